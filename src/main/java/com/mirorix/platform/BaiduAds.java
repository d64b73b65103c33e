/*
 * Holds the Baidu interstitial and banner ads and the coin reward that their listeners pay on a
 * click. initInterstitialAd must run before showInterstitialAd, because showInterstitialAd
 * dereferences interstitialAd; while it is null, the resulting exception is swallowed. The banner
 * uses the same build-once-then-toggle pattern as AppUnionAds, guarded by bannerVisible.
 * rewardDailyCoins counts its payouts in the save data under a per-user day_ key, the same counter
 * that PlatformController.grantDailyReward uses.
 */
package com.mirorix.platform;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.gamekit.core.util.LogUtils;
import com.mirorix.config.GameTexts;
import com.mirorix.merge.model.Level;
import com.mirorix.screen.SoundManager;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.b.f_2;

public class BaiduAds {
	private static final String appKey = "YOUR_BAIDU_APP_KEY";
	private static final String interstitialKey = "YOUR_BAIDU_INTERSTITIAL_AD_TAG";
	private static final String bannerKey = "YOUR_BAIDU_BANNER_AD_TAG";

	private static BDInterstitialAd interstitialAd;
	private static BDBannerAd bannerAd;
	private static boolean interstitialLoading = false;
	private static boolean bannerVisible = false;

	public static void initInterstitialAd() {
		try {
			LGameAndroid2DActivity activity = f_2.F();
			interstitialAd = new BDInterstitialAd(activity, appKey, interstitialKey);
			interstitialAd.setAdListener(new BaiduInterstitialListener());
			interstitialAd.loadAd();
			interstitialLoading = false;
		} catch (Exception ignored) {
		}
	}

	// Ad clicks pay 30 coins, at most three times per day
	static void rewardDailyCoins() {
		try {
			Level level = PlatformController.getGameHost().getGameData();
			// The key joins day_ with the user tag. grantDailyReward builds the identical key, so
			// ad clicks and the daily reward draw from one shared limit of three.
			String key = "day_" + level.userTag;
			int count = level.getIntValue(key);
			// Counts 0, 1 and 2 pay out, and the third payout stores 3, so every later click is
			// ignored. The count is written before save, so the coins and the count are persisted
			// together.
			if (count < 3) {
				level.addCoins(30);
				count++;
				level.putString(key, String.valueOf(count));
				level.save();
				PlatformController.getGameHost().showMessage(GameTexts.getRewardText(30));
				SoundManager.getInstance().playOnce("coin.ogg");
			}
		} catch (Exception ignored) {
		}
	}

	public static void showInterstitialAd() {
		try {
			// When no ad is loaded, nothing is shown on this call; loadAd only prepares an ad for
			// a later call.
			if (interstitialAd.isLoaded())
				interstitialAd.showAd();
			else
				interstitialAd.loadAd();
		} catch (Exception ignored) {
		}
		// Outside the try, so the pending-exit flag is set whether the ad shows, reloads or
		// throws.
		PlatformController.getGameHost().setPendingExit(true);
	}

	public static void destroyAds() {
		try {
			f_2.F();
		} catch (Exception e) {
			LogUtils.debug("destroy error " + e.toString());
		}
	}

	public static void onAdStatus(int status) {
	}

	public static void showBanner() {
		if (!bannerVisible)
			createBannerAd();
	}

	public static void createBannerAd() {
		try {
			// The ad view and its wrapper are built only once; later calls just make the existing
			// view visible again.
			if (bannerAd == null) {
				LGameAndroid2DActivity activity = f_2.F();
				bannerAd = new BDBannerAd(activity, appKey, bannerKey);
				bannerAd.setAdListener(new BaiduBannerListener());
				FrameLayout contentView = PlatformController.getMainActivity().g();
				LinearLayout linearLayout = new LinearLayout(contentView.getContext());
				// Gravity BOTTOM puts the banner at the screen's foot.
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				linearLayout.setGravity(Gravity.BOTTOM);
				linearLayout.addView(bannerAd);
				contentView.addView(linearLayout);
			} else {
				bannerAd.setVisibility(View.VISIBLE);
			}
			bannerVisible = true;
		} catch (Exception ignored) {
		}
	}

	public static void hideBanner() {
		try {
			if (bannerAd != null)
				bannerAd.setVisibility(View.INVISIBLE);
			bannerVisible = false;
		} catch (Exception ignored) {
		}
	}
}
