/*
 * Robolectric tests of the jigsaw. Tapping two places swaps them as one step, and two taps on one
 * place make no step. Swapping back the last misplaced pair solves the puzzle and stops further
 * taps, and a fresh shuffle is never solved.
 */
package com.obdera.times.rabbit1.all.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bririnix.talkingrabbit.ApplicationBitmap;
import com.obdera.times.rabbit1.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	private final PuzzleActivity puzzle;

	private final JigsawView jigsaw;

	private final TextView steps;

	public PuzzleTest() {
		ApplicationBitmap application = (ApplicationBitmap) RuntimeEnvironment.getApplication();
		// The bitmap must be in the application before the activity starts, because PuzzleActivity
		// reads it in onCreate.
		application.setmBitmap(BitmapFactory.decodeResource(application.getResources(), R.drawable.image1));
		puzzle = Robolectric.setupActivity(PuzzleActivity.class);
		jigsaw = (JigsawView) puzzle.findViewById(R.id.main_JigsawView);
		steps = (TextView) puzzle.findViewById(R.id.jigsaw_stepNum_tv);
	}

	/**
	 * Taps the centre of a place; for place 5 on a 300x300 view, column 2 and row 1 give x = 250
	 * and y = 150, which JigsawView maps back to place 5.
	 */
	private void tap(int place) {
		float x = (place % 3 + 0.5f) * jigsaw.getWidth() / 3;
		float y = (place / 3 + 0.5f) * jigsaw.getHeight() / 3;
		// JigsawView acts only on ACTION_UP; the down comes first to complete the gesture.
		jigsaw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		jigsaw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void tappingTwoTilesSwapsThemInOneStep() {
		assertEquals("Steps: 0", steps.getText().toString());
		int first = jigsaw.tiles[0];
		int last = jigsaw.tiles[8];
		tap(0);
		tap(8);
		assertEquals(last, jigsaw.tiles[0]);
		assertEquals(first, jigsaw.tiles[8]);
		assertEquals("Steps: 1", steps.getText().toString());
		// A second tap on the same place drops the pick without a swap, so the count stays at one.
		tap(4);
		tap(4);
		assertEquals("Steps: 1", steps.getText().toString());
	}

	@Test
	public void puttingTheLastTilesBackSolvesIt() {
		// Places 7 and 8 hold each other's pieces, so a single swap solves the puzzle and the text
		// switches to the success string with one step.
		System.arraycopy(new int[] { 0, 1, 2, 3, 4, 5, 6, 8, 7 }, 0, jigsaw.tiles, 0, 9);
		tap(7);
		tap(8);
		assertEquals(puzzle.getString(R.string.success, 1), steps.getText().toString());
		// Once solved, onTouchEvent ignores taps, so tapping 0 and 1 leaves the tiles in order.
		tap(0);
		tap(1);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, jigsaw.tiles);
	}

	@Test
	public void freshShuffleIsNeverSolved() {
		for (int i = 0; i < 200; i++) {
			// A null bitmap is enough because only the shuffle is checked; 200 runs test that the
			// reshuffle loop never leaves the solved order.
			jigsaw.start(null, steps);
			assertFalse(jigsaw.isSolved());
		}
	}
}
