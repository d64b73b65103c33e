// Stand-in for the game engine's log (see com.b.a.f.r).
package com.gamekit.core.util;

public class LogUtils {

	public static void debug(String message) {
		com.b.a.f.r.b(message);
	}
}
