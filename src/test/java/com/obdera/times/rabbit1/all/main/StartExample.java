/*
 * Prints a timeline and asserts nothing. It resolves the launcher activity through the package
 * manager and builds it with that intent. Then it creates the surface through TalkTest and steps
 * the main looper and real time together, a tenth of a second at a time.
 */
package com.obdera.times.rabbit1.all.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the manifest's launcher activity as Android does, plays the host's part of creating the
 * rabbit's surface, lets it run three seconds and prints what the app shows and logs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Routes the app's log calls to standard output so they interleave with the printed
		// timeline.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity activity = (MainActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		MySurfaceView rabbit = TalkTest.createSurface(activity);
		// Runs 31 tenths, 0 through 30, and prints on every fifth, giving seven lines at 0.0, 0.5
		// and so on up to 3.0 s.
		for (int tenth = 0; tenth <= 30; tenth++) {
			if (tenth % 5 == 0) {
				System.out.println(tenth / 10f + " s: status " + rabbit.mStatus + ", prologue playing "
						+ (rabbit.current == rabbit.petAni_prologue) + ", listening " + activity.mRap.isRunning());
			}
			// Advancing the looper runs the animation frames posted on the main thread; the real
			// sleep gives GameThread, which sleeps in real time on its own thread, the chance to
			// resume and draw.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		print(activity.getWindow().getDecorView(), "");
		// Ends any recording or playback left running so it does not outlive the test.
		activity.mRap.StopRecordOrPlay();
	}

	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
				+ " at y " + view.getTop() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		// The instanceof check comes first in the condition, so the cast runs only on view groups;
		// a plain view prints just its own line.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
