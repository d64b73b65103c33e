/*
 * Interstitial callback that acts only on a click, where it calls BaiduAds.rewardDailyCoins, so
 * clicks on either ad type share the same three-per-day limit.
 */
package com.mirorix.platform;

import com.baidu.appx.BDInterstitialAd;

class BaiduInterstitialListener implements BDInterstitialAd.InterstitialAdListener {
	public void onAdvertisementDataDidLoadFailure() {
	}

	public void onAdvertisementDataDidLoadSuccess() {
	}

	public void onAdvertisementViewDidClick() {
		BaiduAds.rewardDailyCoins();
	}

	public void onAdvertisementViewDidHide() {
	}

	public void onAdvertisementViewDidShow() {
	}

	public void onAdvertisementViewWillStartNewIntent() {
	}
}
