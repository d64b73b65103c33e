// Stand-in for the AppConnect ad SDK: no pop ad is ever ready, and the online parameters are read
// from the Java system properties appconnect.<key> (null when unset).
package com.mirorix.icegame;

import android.content.Context;
import android.util.Log;

public class AppConnect {

	private static final String TAG = "AppConnect";
	private static final AppConnect instance = new AppConnect();

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void initPopAd(Context context) {
		Log.d(TAG, "initPopAd");
	}

	public boolean hasPopAd(Context context) {
		Log.d(TAG, "hasPopAd");
		return false;
	}

	public void setPopAdBack(boolean back) {
	}

	public void showPopAd(Context context) {
		Log.d(TAG, "showPopAd");
	}

	public String getConfig_Sync(String key) {
		return System.getProperty("appconnect." + key);
	}
}
