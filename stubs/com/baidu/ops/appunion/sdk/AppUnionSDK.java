// Stand-in for the Baidu AppUnion SDK (app list, interstitials): each call is only logged.
package com.baidu.ops.appunion.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppUnionSDK {

	private static final String TAG = "AppUnionSDK";
	private static final AppUnionSDK instance = new AppUnionSDK();

	public static AppUnionSDK getInstance(Context context) {
		return instance;
	}

	public void initSdk() {
		Log.d(TAG, "initSdk");
	}

	public void showAppList() {
		Log.d(TAG, "showAppList");
	}

	public void showInterstitialAd(Activity activity) {
		Log.d(TAG, "showInterstitialAd");
	}

	public void quitSdk() {
		Log.d(TAG, "quitSdk");
	}
}
