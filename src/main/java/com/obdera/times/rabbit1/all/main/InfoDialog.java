package com.obdera.times.rabbit1.all.main;

import android.content.Context;

import com.obdera.times.rabbit1.all.R;

/**
 * Shows how to play, from R.layout.info.
 */
public class InfoDialog extends AboutDialog {

	public InfoDialog(Context context) {
		super(context, R.layout.info);
	}
}
