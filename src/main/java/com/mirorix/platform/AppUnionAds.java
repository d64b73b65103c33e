/*
 * Drives the app-union SDK: SDK start and quit, an app list, interstitials and a bottom banner,
 * with every SDK call wrapped so exceptions are dropped silently. The banner is built on its first
 * show inside a new LinearLayout added to the FrameLayout from getMainActivity().g(). After that
 * it is only switched between visible and invisible. bannerVisible tracks that switch, so
 * showBanner does nothing while the banner is already up.
 */
package com.mirorix.platform;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.banner.BaiduBanner;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.b.f_2;

public class AppUnionAds {
	private static boolean bannerVisible = false;
	private static BaiduBanner banner;

	public static void initAppUnion() {
		try {
			AppUnionSDK.getInstance(f_2.F()).initSdk();
		} catch (Exception ignored) {
		}
	}

	public static void showAppList() {
		try {
			AppUnionSDK.getInstance(f_2.F()).showAppList();
			// The host's pending-exit flag is set only after showAppList returns normally; an
			// exception skips this line.
			PlatformController.getGameHost().setPendingExit(true);
		} catch (Exception ignored) {
		}
	}

	public static void showInterstitialAd() {
		try {
			LGameAndroid2DActivity activity = f_2.F();
			AppUnionSDK.getInstance(activity).showInterstitialAd(activity);
		} catch (Exception ignored) {
		}
	}

	public static void quitAppUnion() {
		try {
			AppUnionSDK.getInstance(f_2.F()).quitSdk();
		} catch (Exception ignored) {
		}
	}

	public static void onAdStatus(int status) {
	}

	public static void showBanner() {
		if (!bannerVisible)
			createBanner();
	}

	public static void createBanner() {
		try {
			if (banner == null) {
				FrameLayout contentView = PlatformController.getMainActivity().g();
				LinearLayout linearLayout = new LinearLayout(contentView.getContext());
				// The wrapper spans the full parent height and uses BOTTOM gravity, which pushes
				// the banner to the bottom edge of the frame.
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				linearLayout.setGravity(Gravity.BOTTOM);
				banner = new BaiduBanner(linearLayout.getContext());
				banner.setBannerInterval(20000);
				linearLayout.addView(banner);
				contentView.addView(linearLayout);
			} else {
				banner.setVisibility(View.VISIBLE);
			}
			// Set on both the create path and the re-show path, so later showBanner calls are
			// skipped until hideBanner clears the flag.
			bannerVisible = true;
		} catch (Exception ignored) {
		}
	}

	public static void hideBanner() {
		try {
			// INVISIBLE hides it and keeps its space, and bannerVisible lets showBanner reuse
			// the view.
			if (banner != null)
				banner.setVisibility(View.INVISIBLE);
			bannerVisible = false;
		} catch (Exception ignored) {
		}
	}
}
