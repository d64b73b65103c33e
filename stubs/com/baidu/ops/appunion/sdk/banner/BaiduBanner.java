// Stand-in for the Baidu AppUnion banner: a plain strip marked "AD".
package com.baidu.ops.appunion.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BaiduBanner extends TextView {

	public BaiduBanner(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight(50);
	}

	/** The stand-in shows no new banners, so the interval changes nothing. */
	public void setBannerInterval(int ms) {
	}
}
