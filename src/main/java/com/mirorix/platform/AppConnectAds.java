/*
 * Wraps the AppConnect pop-up ad. initPopAds registers the app and prepares the pop-up, dropping
 * any exception. showPopAds later shows the ad, but only when Main.popAdEnabled is set and the SDK
 * reports that an ad is ready.
 */
package com.mirorix.platform;

import android.app.Activity;
import android.widget.LinearLayout;

import com.mirorix.crazyadd.Main;
import com.mirorix.icegame.AppConnect;

import org.loon.framework.android.game.b.f_2;

public class AppConnectAds {
	public static boolean adsEnabled = false;
	private static boolean sdkStarted = false;
	private static LinearLayout adLayout;
	public static void initPopAds() {
		try {
			Activity activity = getActivity();
			// This is the only call that passes the app id and the channel tag sa1; every later
			// getInstance call passes just the activity.
			AppConnect.getInstance("YOUR_APPCONNECT_APP_ID",
								   "sa1", activity);
			AppConnect.getInstance(activity).initPopAd(activity);
		} catch (Exception ignored) {
		}
	}

	public static Activity getActivity() {
		return f_2.F();
	}
	public static void showPopAds() {
		if (Main.popAdEnabled) {
			Activity activity = getActivity();
			boolean hasPopAd = AppConnect.getInstance(activity).hasPopAd(activity);
			AppConnect.getInstance(activity).setPopAdBack(true);
			if (hasPopAd)
				AppConnect.getInstance(activity).showPopAd(activity);
		}
	}
}
