/*
 * Robolectric tests of the rabbit's main screen: scale factors, the menu dialogs, the back-key
 * question, pause and restart, the wake lock, the online-config callback and the left glide to the
 * gallery. JUnit makes a new instance for each test, so the field initialisers give every test a
 * freshly created, started and resumed activity.
 */
package com.obdera.times.rabbit1.all.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.bririnix.commons.MyCallBack;
import com.obdera.times.rabbit1.all.R;
import com.obdera.times.rabbit1.all.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Must be declared before the activity field, whose initialiser uses it.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	private final MainActivity activity = controller.setup().get();

	/**
	 * Takes the surface view as the first child of BgLayout; the cast fails if the layout puts
	 * anything else first.
	 */
	private MySurfaceView rabbit() {
		return (MySurfaceView) ((LinearLayout) activity.findViewById(R.id.BgLayout)).getChildAt(0);
	}

	@Test
	public void startShowsTheRabbitScaledFromTheBaseLayout() {
		assertTrue(rabbit().isShown());
		// Scale is display size over the 320x480 base; a 480x800 display gives 1.5 and about
		// 1.667.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 320f, GameUtil.bitmapScaleX, 0.001);
		assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 480f, GameUtil.bitmapScaleY, 0.001);
	}

	@Test
	public void menuOpensInfoAndAbout() {
		shadowOf(activity).clickMenuItem(R.id.info);
		assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(activity).clickMenuItem(R.id.about);
		assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backAsksAndNoKeepsTheRabbit() {
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the queued dismissal on the main looper before the dialog's state is checked.
		shadowOf(activity.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseStopsRecordingAndRestartReplaysThePrologue() {
		// Recording is started by hand: Robolectric never creates the surface here, so the game
		// thread stays halted and would never ask for it.
		activity.startRecord();
		controller.pause();
		assertFalse(activity.mRap.isRunning());
		controller.stop().restart();
		// Restart is expected to make the prologue current again with status 12, the same state
		// surfaceCreated sets.
		assertSame(rabbit().petAni_prologue, rabbit().current);
		assertEquals(12, rabbit().mStatus);
	}

	@Test
	public void wakeLockHeldWhileInFront() {
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
		// After coming back to the front, leaving by user action must release the newest wake lock
		// too.
		controller.resume().userLeaving();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void onlyOnShowsTheSpotAd() {
		MyCallBack callBack = new MyCallBack(activity);
		// The first argument appears in the logged message; only the value "on" is expected to log
		// under the StartGameActivity tag.
		callBack.onGetOnlineConfigSuccessful("haha", "off");
		assertTrue(ShadowLog.getLogsForTag("StartGameActivity").isEmpty());
		callBack.onGetOnlineConfigSuccessful("haha", "on");
		assertEquals("haha is on", ShadowLog.getLogsForTag("StartGameActivity").get(0).msg);
	}

	/**
	 * Sends down, move and up at one height; GlideScreen's listener compares only the x of down
	 * and up, and the move is ignored.
	 */
	private void glide(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		rabbit().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		rabbit().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		rabbit().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void glideLeftOpensTheGallery() {
		int width = rabbit().getWidth();
		// A leftward glide of 0.2 of the width stays under the one-third threshold and starts
		// nothing; on a 300-wide view that is 60 against 100, while 0.8 gives 240 and opens the
		// gallery.
		glide(width * 0.6f, width * 0.4f);
		assertNull(shadowOf(activity).getNextStartedActivity());
		glide(width * 0.9f, width * 0.1f);
		assertEquals(GameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
