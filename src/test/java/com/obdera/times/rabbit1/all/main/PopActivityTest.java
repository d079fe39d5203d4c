/*
 * Robolectric tests of PopActivity, opened with a picture path in "bmpValue". Saving hands the
 * shown bitmap and the path to the application and opens the puzzle, and closing finishes. Sharing
 * writes the picture through the content resolver and sends it through a chooser, and a failed
 * write keeps the screen open.
 */
package com.obdera.times.rabbit1.all.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bririnix.talkingrabbit.ApplicationBitmap;
import com.obdera.times.rabbit1.all.R;
import com.obdera.times.rabbit1.all.puzzle.PuzzleActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopActivityTest {

	/**
	 * A new instance per test gives each test its own activity, built, started and resumed.
	 */
	private final PopActivity pop = Robolectric.buildActivity(PopActivity.class,
			new Intent().putExtra("bmpValue", "pictures/rabbit.png")).setup().get();

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) pop.findViewById(R.id.image)).getDrawable()).getBitmap();
	}

	@Test
	public void saveHandsThePictureToThePuzzle() {
		assertEquals(240, shown().getWidth());
		pop.findViewById(R.id.saveto).performClick();
		ApplicationBitmap application = (ApplicationBitmap) pop.getApplication();
		// assertSame requires the very object on screen, not an equal copy.
		assertSame(shown(), application.getmBitmap());
		assertEquals("pictures/rabbit.png", application.getFileName());
		assertEquals(PuzzleActivity.class.getName(),
				shadowOf(pop).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void closeFinishes() {
		pop.findViewById(R.id.closeto).performClick();
		assertTrue(pop.isFinishing());
	}

	@Test
	public void shareSendsThePictureAndFinishes() {
		ByteArrayOutputStream stored = new ByteArrayOutputStream();
		// The share is expected to insert into the external images table and get row 1 back; the
		// shadow then supplies the in-memory buffer as that row's output stream.
		Uri inserted = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
		shadowOf(pop.getContentResolver()).registerOutputStreamSupplier(inserted, () -> stored);
		pop.findViewById(R.id.shareto).performClick();
		Intent chooser = shadowOf(pop).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(inserted, send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A non-empty buffer shows the picture's bytes were written before sending.
		assertTrue(stored.size() > 0);
		assertTrue(pop.isFinishing());
	}

	@Test
	public void failedShareKeepsTheScreen() {
		// A supplier that gives null makes the write fail; PopActivity must then neither send nor
		// finish.
		shadowOf(pop.getContentResolver()).registerOutputStreamSupplier(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> null);
		pop.findViewById(R.id.shareto).performClick();
		assertFalse(pop.isFinishing());
	}
}
