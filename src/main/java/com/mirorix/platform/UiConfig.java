/*
 * Fixed UI switches and asset paths. The only state-dependent entry is getMenuItemPath, which
 * returns ui/menu/item0 while PlatformController reports popupOff and null otherwise, so callers
 * must handle null.
 */
package com.mirorix.platform;

public class UiConfig {
	public static boolean isOptionOneEnabled() {
		return false;
	}
	public static boolean isOptionTwoEnabled() {
		return false;
	}

	public static String getMenuItemPath() {
		return PlatformController.isPopupOff() ? "ui/menu/item0" : null;
	}

	public static int getStartIndex() {
		return 1;
	}
	public static int defaultIndex = 0;

	public static String getWebNamePath() {
		return "ui/web/wcpname";
	}

	public static String getMenuNamePath() {
		return "ui/menu/menu_name";
	}
}
