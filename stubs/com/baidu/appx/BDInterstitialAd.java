// Stand-in for the Baidu interstitial ad SDK: loading marks the ad loaded and tells the listener;
// showing logs it and tells the listener it was shown. No real ad is fetched or drawn.
package com.baidu.appx;

import android.app.Activity;
import android.util.Log;

public class BDInterstitialAd {

	public interface InterstitialAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidHide();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}

	private InterstitialAdListener listener;
	private boolean loaded;

	public BDInterstitialAd(Activity activity, String appKey, String adTag) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
		if (listener != null) {
			listener.onAdvertisementDataDidLoadSuccess();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows nothing and never sends the hide callback, which the Baidu SDK sends when its ad
	 * closes.
	 */
	public void showAd() {
		Log.d("BDInterstitialAd", "showAd");
		if (listener != null) {
			listener.onAdvertisementViewDidShow();
		}
	}
}
