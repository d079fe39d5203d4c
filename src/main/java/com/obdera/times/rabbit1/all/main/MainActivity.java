/*
 * Hosts the talking-pet screen: onCreate scales graphics to the display, lays an ad banner over
 * the layout and puts a MySurfaceView with a touch listener into it. A RecordAndPlay object
 * reports its events through the RP_ callbacks, which switch the view's animations and stop or
 * resume its game thread. The view, its thread and the recorder are shared state driven from here.
 * A screen-bright wake lock is acquired in onResume and released in onPause or onUserLeaveHint,
 * and any recording or playback is stopped on pause. The back key asks for confirmation before
 * ending the process.
 */
package com.obdera.times.rabbit1.all.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bririnix.commons.MyCallBack;
import com.obdera.times.rabbit1.all.CandroidActivity;
import com.obdera.times.rabbit1.all.R;
import com.soundtouch.RecordAndPlay;

import java.util.Random;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.spot.SpotManager;

public class MainActivity extends CandroidActivity implements
		RecordAndPlay.RPListener {

	/**
	 * Created in onCreate; the lifecycle and RP_ methods use it without a null check, so they rely
	 * on onCreate having run first.
	 */
	private MySurfaceView myView;
	private InfoDialog infoDialog;
	private AboutDialog aboutDialog;

	public RecordAndPlay mRap;

	private WakeLock wLock = null;

	private Random generator = new Random();

	/**
	 * True when a random int divides evenly by odds. Java's % keeps the sign of the int, so
	 * negative multiples count too and odds 3 hits about one time in three. odds 0 throws
	 * ArithmeticException.
	 */
	public boolean chance(int odds) {
		return generator.nextInt() % odds == 0;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the screen stops the game thread and replays the prologue animation, with
		// status code 12 written to the view.
		myView.gThread.setStopFlag();
		myView.petAni_prologue.start();
		myView.mStatus = 12;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mRap = new RecordAndPlay(this);

		// Fills the metrics object supplied by the base class; it must be filled before
		// MySurfaceView receives it below.
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(getDisplayMetrics());

		float width = getWindowManager().getDefaultDisplay().getWidth();
		float height = getWindowManager().getDefaultDisplay().getHeight();

		// Scale factors are relative to a 320 by 480 layout, so X and Y can differ: a 720 by 1280
		// display gives 2.25 and about 2.67.
		GameUtil.bitmapScaleX = width / 320;
		GameUtil.bitmapScaleY = height / 480;

		setFullscreen(true);
		setContentView(R.layout.main);

		MyCallBack.init(this);
		SpotManager.getInstance(this).setSpotTimeout(5000);

		// share to yoummi!
		AdManager.getInstance(this).setUserDataCollect(true);
		AdManager.getInstance(this).asyncGetOnlineConfig("haha",
				new MyCallBack(this));

		// show ad banner
		AdView adView = new AdView(this, AdSize.FIT_SCREEN);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// addContentView layers the banner over the layout set by setContentView, anchored
		// bottom-centre, so it has to come after that call.
		this.addContentView(adView, params);

		// load ui
		LinearLayout layout = (LinearLayout) findViewById(R.id.BgLayout);
		myView = new MySurfaceView(this, getDisplayMetrics()); // Create
																// mySurfaceView

		layout.addView(myView);
		myView.setOnTouchListener(GlideScreen
				.getTouchListener(myView, this));
		chance(3);
	}

	/**
	 * A session starts only when the recorder is not already running, so repeated calls during a
	 * session do nothing.
	 */
	public void startRecord() {
		if (mRap != null) {
			if (!mRap.isRunning()) {
				mRap.ReadyRecordAndPlay();
			}
		}
	}

	public void stopRecord() {
		if (mRap != null)
			mRap.StopRecordOrPlay();
	}

	/**
	 * Makes the same call as stopRecord; both stop whichever of recording or playback is active.
	 */
	public void stopAudioRecord() {
		if (mRap != null)
			mRap.StopRecordOrPlay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// release a lock still held from an earlier resume
		if (wLock != null) {
			wLock.release();
			wLock = null;
		}
		// Keeps the screen bright while in the foreground; the lock is dropped in onPause.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "LW");
		wLock.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops recording or playback so that audio does not keep going while the screen is
		// hidden.
		if (mRap != null)
			mRap.StopRecordOrPlay();
		if (wLock != null) {
			wLock.release();
			wLock = null;
		}
	}

	@Override
	protected void onUserLeaveHint() {
		// Drops the lock when the user leaves by the home key; nulling the field turns the later
		// release in onPause into a no-op.
		if (wLock != null) {
			wLock.release();
			wLock = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each selection builds a fresh dialog and replaces the one held in the field; super still
		// runs afterwards for every item.
		switch (item.getItemId()) {
		case R.id.info:
			infoDialog = new InfoDialog(this);
			infoDialog.show();
			break;

		case R.id.about:
			aboutDialog = new AboutDialog(this, R.layout.about);
			aboutDialog.show();
			break;
		}

		return (super.onOptionsItemSelected(item));

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key is consumed, opening the exit prompt; every other key returns false
		// without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ret = true;
			backDialog();
		}
		return ret;
	}

	public void backDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(getResources().getText(R.string.dialog_title))
				.setIcon(R.drawable.info)
				.setMessage(getResources().getText(R.string.dialog_message))
				.setPositiveButton(
						getResources().getText(R.string.dialog_positive),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Ends the whole process rather than just finishing the activity.
								System.exit(0);
							}
						}).setNegativeButton(
						getResources().getText(R.string.dialog_negative),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	@Override
	public void RP_OnError() {

	}

	@Override
	public void RP_OnStartPlay() {
		// When playback starts, the speaking animation runs, status 13 is written to the view and
		// the game thread is stopped.
		myView.stopAnimation();
		myView.petAni_speak.start();
		myView.mStatus = 13;
		myView.gThread.setStopFlag();
	}

	@Override
	public void RP_OnStartRecord() {
		myView.stopAnimation();
		myView.petAni_listen.start();
		myView.gThread.setStopFlag();
	}

	@Override
	public void RP_OnStopPlay() {
		// The end of playback is where the game thread restarts and is marked as not idle.
		myView.stopAnimation();
		myView.gThread.setResume();
		myView.gThread.isIdle = false;
	}

	@Override
	public void RP_OnStopRecord() {
		// The end of recording only stops the animation; the game thread stopped when recording
		// began stays stopped until playback ends.
		myView.stopAnimation();

	}

}
