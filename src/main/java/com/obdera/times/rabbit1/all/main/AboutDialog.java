package com.obdera.times.rabbit1.all.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without title that shows the given layout.
 */
public class AboutDialog extends Dialog {

	public AboutDialog(Context context, int layout) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}
}
