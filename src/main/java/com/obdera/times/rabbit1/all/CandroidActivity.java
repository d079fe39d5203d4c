package com.obdera.times.rabbit1.all;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base activity of the full-screen game screens. It holds one DisplayMetrics that subclasses fill
 * in place.
 */
public class CandroidActivity extends Activity {

	private final DisplayMetrics displayMetrics = new DisplayMetrics();

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	/**
	 * Hides the title and the status bar; call it before setContentView.
	 */
	public void setFullscreen(boolean fullscreen) {
		if (fullscreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
