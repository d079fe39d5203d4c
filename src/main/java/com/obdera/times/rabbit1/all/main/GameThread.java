package com.obdera.times.rabbit1.all.main;

import android.graphics.Bitmap;

/**
 * Draws the idle rabbit about ten times a second while it is not halted, and each time isIdle is
 * false sets it and asks MainActivity to listen. Interrupting it ends it.
 */
public class GameThread extends Thread {

	private final MySurfaceView view;

	private final Bitmap idleRabbit;

	/** True once the rabbit has been asked to listen; cleared to make it listen again. */
	public volatile boolean isIdle;

	/** Halted until the prologue or a playback has ended. */
	private volatile boolean stopped = true;

	GameThread(MySurfaceView view, Bitmap idleRabbit) {
		super("GameThread");
		this.view = view;
		this.idleRabbit = idleRabbit;
	}

	public void setStopFlag() {
		stopped = true;
	}

	public void setResume() {
		stopped = false;
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				if (!stopped) {
					view.drawRabbit(idleRabbit);
					if (!isIdle) {
						isIdle = true;
						view.activity.startRecord();
					}
				}
				sleep(100);
			}
		} catch (InterruptedException e) {
			// the view has left its window
		}
	}
}
