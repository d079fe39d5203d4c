/*
 * Stand-in for the youmi ad SDK's interstitial ads, which no registry serves: it shows no ad.
 */
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {

	private static final SpotManager INSTANCE = new SpotManager();

	public static SpotManager getInstance(Context context) {
		return INSTANCE;
	}

	public void setSpotTimeout(long timeout) {
	}

	public void showSpotAds(Context context) {
	}
}
