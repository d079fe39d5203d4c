/*
 * Stand-in for the youmi ad SDK's AdManager, which no registry serves: only the members that the
 * app calls. There is no ad server, so online config always fails.
 */
package net.youmi.android;

import android.content.Context;

import net.youmi.android.dev.OnlineConfigCallBack;

public class AdManager {

	private static final AdManager INSTANCE = new AdManager();

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}

	public void setUserDataCollect(boolean collect) {
	}

	public void asyncGetOnlineConfig(String key, OnlineConfigCallBack callBack) {
		callBack.onGetOnlineConfigFailed(key);
	}
}
