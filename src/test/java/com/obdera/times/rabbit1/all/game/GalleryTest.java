/*
 * Robolectric tests of the picture path. The gallery offers twelve pictures with reflections, a
 * tap on one opens TransfActivity with its drawable id and stores a bitmap in the application, and
 * a tap on the chosen picture opens the puzzle.
 */
package com.obdera.times.rabbit1.all.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bririnix.talkingrabbit.ApplicationBitmap;
import com.obdera.times.rabbit1.all.R;
import com.obdera.times.rabbit1.all.puzzle.PuzzleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void tappingThirdPictureOpensItWithItsBitmap() {
		GameActivity gallery = Robolectric.setupActivity(GameActivity.class);
		GalleryFlow flow = (GalleryFlow) gallery.findViewById(R.id.pic_gallery);
		assertEquals(12, flow.getAdapter().getCount());
		Drawable third = ((ImageView) flow.getAdapter().getView(2, null, flow)).getDrawable();
		Drawable picture = gallery.getResources().getDrawable(R.drawable.image3);
		// A drawable taller than the raw resource shows that the gap and reflection were added
		// below the picture.
		assertTrue(third.getIntrinsicHeight() > picture.getIntrinsicHeight());

		// The id passed is the adapter's, which ImageAdapter sets equal to the position, so both
		// name the third picture.
		flow.performItemClick(null, 2, flow.getAdapter().getItemId(2));
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(TransfActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(R.drawable.image3, opened.getIntExtra("PIC", 0));
		assertNotNull(((ApplicationBitmap) gallery.getApplication()).getmBitmap());
	}

	@Test
	public void tapOnChosenPictureOpensPuzzle() {
		// TransfActivity reads its picture only from the "PIC" extra, so the test builds the
		// launching intent itself instead of going through the gallery.
		Intent intent = new Intent().putExtra("PIC", R.drawable.image3);
		TransfActivity chosen = Robolectric.buildActivity(TransfActivity.class, intent).setup().get();
		ImageView image = (ImageView) chosen.findViewById(R.id.ViewImages);
		// The shadow records which resource the drawable came from, which shows the extra was
		// applied.
		assertEquals(R.drawable.image3, shadowOf(image.getDrawable()).getCreatedFromResId());
		image.performClick();
		assertEquals(PuzzleActivity.class.getName(),
				shadowOf(chosen).getNextStartedActivity().getComponent().getClassName());
	}
}
