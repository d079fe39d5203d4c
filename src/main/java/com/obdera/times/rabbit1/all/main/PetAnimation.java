package com.obdera.times.rabbit1.all.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * Frames of the rabbit drawn in turn, about ten a second, on the main thread. A looping animation
 * runs until another one starts or the view stops it; the prologue plays once.
 */
public class PetAnimation implements Runnable {

	private final MySurfaceView view;

	private final boolean loop;

	final Bitmap[] frames;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private int frame;

	PetAnimation(MySurfaceView view, boolean loop, int... frameIds) {
		this.view = view;
		this.loop = loop;
		frames = new Bitmap[frameIds.length];
		for (int i = 0; i < frameIds.length; i++) {
			frames[i] = BitmapFactory.decodeResource(view.getResources(), frameIds[i]);
		}
	}

	/**
	 * Plays from the first frame; safe to call from any thread.
	 */
	public void start() {
		synchronized (view) {
			view.current = this;
			frame = 0;
			handler.removeCallbacks(this);
			handler.post(this);
		}
	}

	@Override
	public void run() {
		synchronized (view) {
			if (view.current != this) {
				return;
			}
			view.drawRabbit(frames[frame]);
			if (++frame < frames.length || loop) {
				frame %= frames.length;
				handler.postDelayed(this, 100);
				return;
			}
			view.current = null;
		}
		view.prologueEnded();
	}
}
