// Stand-in for the game engine: the game view's size in pixels.
package com.gamekit.core.util;

public class ScreenConfig {

	public static int screenWidth;
	public static int screenHeight;
}
