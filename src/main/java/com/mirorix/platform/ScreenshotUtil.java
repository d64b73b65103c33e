/*
 * Builds a timestamped PNG path under /sdcard and passes it to the framework call in
 * saveScreenshot. It returns that path when the call succeeds and null when it throws.
 */
package com.mirorix.platform;

import com.gamekit.core.util.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotUtil {
	public static String saveScreenshot() {
		String screenshotPath = getScreenshotPath();
		try {
			org.loon.framework.android.game.e.e.a(org.loon.framework.android.game.e.j.a(), screenshotPath);
			LogUtils.debug("save ok");
			return screenshotPath;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
	public static String getTimestamp() {
		String str = "";
		try {
			// The pattern has no year and stops at seconds, so two saves in the same second get
			// the same name, and names recur from one year to the next.
			DateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
			str = dateFormat.format(new Date());
		} catch (Exception exception) {
		}
		return str;
	}
	public static String getScreenshotPath() {
		String path = "kt_" + getTimestamp() + ".png";
		return "/sdcard/" + path;
	}
}
