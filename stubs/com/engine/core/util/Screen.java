// Stand-in for the game engine: the game view's size in pixels.
package com.engine.core.util;

public class Screen {

	public static int width;
	public static int height;
}
