/*
 * Stand-in for the youmi ad SDK's online config callback, which no registry serves.
 */
package net.youmi.android.dev;

public interface OnlineConfigCallBack {

	void onGetOnlineConfigSuccessful(String key, String value);

	void onGetOnlineConfigFailed(String key);
}
