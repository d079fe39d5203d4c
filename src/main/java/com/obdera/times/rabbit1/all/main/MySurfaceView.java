package com.obdera.times.rabbit1.all.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obdera.times.rabbit1.all.R;

/**
 * The rabbit's surface: the background with the idle rabbit, drawn by the game thread, or with the
 * frame of the running pet animation. Art is placed on the 320x480 base layout and scaled by
 * GameUtil's factors.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final float RABBIT_X = 80;
	private static final float RABBIT_Y = 160;

	final MainActivity activity;

	private final Bitmap background;

	public GameThread gThread;

	public PetAnimation petAni_prologue;
	public PetAnimation petAni_listen;
	public PetAnimation petAni_speak;

	/** The animation on show, or null; written and read under this view's lock. */
	PetAnimation current;

	/** 12 while the prologue plays, 13 while the rabbit speaks. */
	public volatile int mStatus;

	public MySurfaceView(MainActivity activity, DisplayMetrics metrics) {
		super(activity);
		this.activity = activity;
		getHolder().addCallback(this);
		background = BitmapFactory.decodeResource(getResources(), R.drawable.default_background);
		petAni_prologue = new PetAnimation(this, false, R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4);
		petAni_listen = new PetAnimation(this, true, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8);
		petAni_speak = new PetAnimation(this, true, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12);
		gThread = new GameThread(this, petAni_prologue.frames[0]);
		gThread.start();
	}

	public synchronized void stopAnimation() {
		current = null;
	}

	/**
	 * Called when the prologue has played once: the rabbit starts listening, as after playback.
	 */
	void prologueEnded() {
		if (mStatus == 12) {
			gThread.isIdle = false;
			gThread.setResume();
		}
	}

	/**
	 * Draws the background and one rabbit frame; skipped while there is no surface to draw on.
	 */
	void drawRabbit(Bitmap rabbit) {
		SurfaceHolder holder = getHolder();
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			canvas.scale(GameUtil.bitmapScaleX, GameUtil.bitmapScaleY);
			canvas.drawBitmap(background, 0, 0, null);
			canvas.drawBitmap(rabbit, RABBIT_X, RABBIT_Y, null);
		} finally {
			holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		gThread.setStopFlag();
		petAni_prologue.start();
		mStatus = 12;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimation();
		gThread.interrupt();
	}
}
