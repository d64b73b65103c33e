/*
 * Banner callback that pays the click reward through BaiduAds.rewardDailyCoins and ignores every
 * other banner event.
 */
package com.mirorix.platform;

import com.baidu.appx.BDBannerAd;

class BaiduBannerListener implements BDBannerAd.BannerAdListener {
	public void onAdvertisementDataDidLoadFailure() {
	}

	public void onAdvertisementDataDidLoadSuccess() {
	}

	public void onAdvertisementViewDidClick() {
		BaiduAds.rewardDailyCoins();
	}

	public void onAdvertisementViewDidShow() {
	}

	public void onAdvertisementViewWillStartNewIntent() {
	}
}
