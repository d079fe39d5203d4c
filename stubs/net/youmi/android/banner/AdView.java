/*
 * Stand-in for the youmi ad SDK's banner, which no registry serves: a plain strip across the screen that
 * marks where the banner lies and shows no ad.
 */
package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AdSize size) {
		super(context);
		setText("Ad");
		setWidth(context.getResources().getDisplayMetrics().widthPixels);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
