// Stand-in for the game engine: the board's root image, which the stand-in does not draw.
package com.engine.core.util;

public class ImagePaths {

	public static void setRoot(String path) {
	}
}
