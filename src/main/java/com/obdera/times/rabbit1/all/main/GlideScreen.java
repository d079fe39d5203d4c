package com.obdera.times.rabbit1.all.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.obdera.times.rabbit1.all.game.GameActivity;

/**
 * Touch on the rabbit's screen: a glide to the left over more than a third of its width opens the
 * picture gallery.
 */
public class GlideScreen {

	public static View.OnTouchListener getTouchListener(final MySurfaceView view,
			final MainActivity activity) {
		return new View.OnTouchListener() {

			private float downX;

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					if (downX - event.getX() > view.getWidth() / 3f) {
						activity.startActivity(new Intent(activity, GameActivity.class));
					}
					break;
				}
				return true;
			}
		};
	}
}
