/*
 * Static hub linking the game screen to ads, sharing and network state. initWithHost stores the
 * MainScreen and must run first, because getSaveData, getGameHost and getMainActivity all
 * dereference it. popupOff starts from the channel check, and refreshPopupState overwrites it from
 * the online config. Together with the network flag in Main, it decides which banner is used,
 * whether pop-up ads show at round end and whether the daily reward is granted.
 */
package com.mirorix.platform;

import com.gamekit.core.ui.Container;
import com.gamekit.core.ui.ImageButton;
import com.gamekit.core.util.LogUtils;
import com.gamekit.core.util.MathUtils;
import com.mirorix.config.ChannelConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.crazyadd.Main;
import com.mirorix.merge.model.Level;
import com.mirorix.icegame.AppConnect;
import com.mirorix.screen.MainScreen;
import com.mirorix.screen.SoundManager;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.b.f_2;

public class PlatformController {
	private static MainScreen gameHost;
	private static boolean adsActive = false;

	/**
	 * Starts true for channels where ChannelConfig.isSa1OrXiaomi() is false, and false for the
	 * others until refreshPopupState reads the online value.
	 */
	private static boolean popupOff = !ChannelConfig.isSa1OrXiaomi();

	private static int sessionCount = 1;
	public static boolean isPopupOff() {
		return popupOff;
	}
	public static void initWithHost(MainScreen host) {
		gameHost = host;
		// The busy flag brackets all four SDK setups. Each setup catches its own exceptions, so
		// setBusy(false) is still reached when one of them throws an exception.
		gameHost.setBusy(true);
		AppConnectAds.initPopAds();
		BaiduAds.initInterstitialAd();
		AppUnionAds.initAppUnion();
		WeChatShare.registerWeChat();
		gameHost.setBusy(false);
	}
	public static Level getSaveData() {
		return gameHost.getGameData();
	}

	public static MainScreen getGameHost() {
		return gameHost;
	}

	public static Main getMainActivity() {
		return gameHost.getMainActivity();
	}

	// Reads the popup switch from the AppConnect online config when the channel uses it
	public static void refreshPopupState() {
		// sync runs even offline, but the config read below sits inside the online check, so
		// offline popupOff keeps its last value.
		getSaveData().sync();
		if (isOnline()) {
			LogUtils.debug("show off " + ChannelConfig.isSa1OrXiaomi());
			LGameAndroid2DActivity activity = f_2.F();
			if (ChannelConfig.isSa1OrXiaomi()) {
				// Set to false before the config read, so if getConfig_Sync throws, the method
				// exits with popupOff false.
				popupOff = false;
				String configValue = AppConnect.getInstance(activity)
						.getConfig_Sync(ChannelConfig.getPopupName());
				popupOff = ChannelConfig.parseBoolFlag(configValue);
				LogUtils.debug("value=" + configValue + ",ispopoff=" + popupOff);
			} else {
				popupOff = true;
			}
			// The pop-up ad is prepared again whenever the flag ends true, including for channels
			// forced to true just above.
			if (popupOff)
				AppConnect.getInstance(activity).initPopAd(activity);
		}
	}

	public static void showAppList() {
		AppUnionAds.showAppList();
	}

	public static void grantDailyReward() {
		// The reward needs both the network and popupOff; when either is false, the call does
		// nothing, not even the used-up message.
		if (isOnline() && popupOff) {
			try {
				Level level = getGameHost().getGameData();
				String key = "day_" + level.userTag;
				int count = level.getIntValue(key);
				// This branch shares the day_ counter with BaiduAds.rewardDailyCoins, which pays
				// 30 per click. For example, two ad clicks and then one call here pay 30 + 30 + 20
				// = 80 coins and leave the count at 3, so the next call only shows the used-up
				// text.
				if (count < 3) {
					level.addCoins(20);
					count++;
					level.putString(key, String.valueOf(count));
					level.save();
					getGameHost().showMessage(GameTexts.getRewardText(20));
					SoundManager.getInstance().playOnce("coin.ogg");
					AppUnionAds.showAppList();
				} else {
					gameHost.showMessage(GameTexts.getFreeCoinDoneText());
				}
			} catch (Exception ignored) {
			}
		}
	}

	public static void onRoundEnd() {
		AppUnionAds.showBanner();
		sessionCount = sessionCount + 1;
		try {
			// showPopAds also checks Main.popAdEnabled, so a pop-up needs the network, popupOff
			// and that flag all at once.
			if (isOnline() && popupOff)
				AppConnectAds.showPopAds();
		} catch (Exception e) {
			LogUtils.debug("show error " + e.toString());
		}
	}

	public static void onPause() {
	}

	public static boolean isBaiduBannerActive() {
		// The Baidu banner applies only to channels passing isSa1OrXiaomi whose online switch left
		// popupOff false and for which isNotCurrentSa1 is false.
		return (ChannelConfig.isSa1OrXiaomi())
				&& (!popupOff)
				&& (!ChannelConfig.isNotCurrentSa1());
	}

	public static void refreshBannerState() {
		// The Baidu banner takes precedence. bannerShown is set true on the app-union path, set
		// false when offline and left unchanged on the Baidu path.
		if (isBaiduBannerActive()) {
			BaiduAds.createBannerAd();
		} else if (isOnline()) {
			gameHost.getGameData().bannerShown = true;
			AppUnionAds.createBanner();
		} else {
			gameHost.getGameData().bannerShown = false;
		}
	}

	public static void hideAdBanner() {
		// Uses the same test as refreshBannerState, so it hides the banner type that method would
		// choose now. If popupOff changed in between, the other type's hide runs, which only
		// clears a flag when that banner was never built.
		if (isBaiduBannerActive()) {
			BaiduAds.hideBanner();
		} else {
			AppUnionAds.hideBanner();
		}
	}

	public static void quitAppUnion() {
		try {
			AppUnionAds.quitAppUnion();
		} catch (Exception ignored) {
		}
	}

	/**
	 * The network flag in Main, which GameTimer refreshes every minute.
	 */
	public static boolean isOnline() {
		return Main.networkAvailable;
	}

	public static void setOnline(boolean online) {
		Main.networkAvailable = online;
	}

	public static boolean isSharingDisabled() {
		return false;
	}

	public static boolean isReviewDisabled() {
		return false;
	}

	public static boolean isExtraFeatureDisabled() {
		return false;
	}
	public static void addFirstMenuButton(Container container) {
		if (ChannelConfig.isSa1Channel()) {
			// Only the sa1 channel gets this 100 by 40 button at y 438, with its x taken from
			// MathUtils.center for the container width and 100.
			int width = container.getWidth();
			container.add(new ImageButton(MathUtils.center(width, 100.0F), 438.0F, 100.0F, 40.0F, "ui/menu/first"));
		}
	}
}
