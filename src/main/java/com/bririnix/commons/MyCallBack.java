/*
 * Receives online-config results from the ad SDK and shows an interstitial ad when a fetched value
 * is "on", ignoring the key; the static init sets up the SDK, and failed lookups do nothing.
 */
package com.bririnix.commons;

import android.content.Context;
import android.util.Log;

import net.youmi.android.AdManager;
import net.youmi.android.dev.OnlineConfigCallBack;
import net.youmi.android.spot.SpotManager;

public class MyCallBack implements OnlineConfigCallBack {

	Context mContext = null;

	public MyCallBack(Context context) {

		mContext = context;

	}

	/**
	 * 初始化
	 */
	public static void init(Context mContext) {
		AdManager.getInstance(mContext).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", false);

	}

	@Override
	public void onGetOnlineConfigSuccessful(String key, String value) {
		// Calling equals on the literal means a null value just skips the ad instead of throwing.
		if ("on".equals(value)) {
			Log.d("StartGameActivity", "haha is on");
			SpotManager.getInstance(mContext).showSpotAds(mContext);// 展示插屏广告
		}

	}

	@Override
	public void onGetOnlineConfigFailed(String key) {

	}
}
