// Stand-in for the Baidu banner ad SDK: a plain strip marked "AD"; a click on it is reported to the
// listener as an ad click.
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BDBannerAd extends TextView {

	public interface BannerAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}

	private BannerAdListener listener;

	/**
	 * Ignores appKey and adTag and never sends load or show callbacks, which the Baidu SDK sends.
	 */
	public BDBannerAd(Activity activity, String appKey, String adTag) {
		super(activity);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight(50);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (listener != null) {
					listener.onAdvertisementViewDidClick();
				}
			}
		});
	}

	public void setAdListener(BannerAdListener listener) {
		this.listener = listener;
	}
}
