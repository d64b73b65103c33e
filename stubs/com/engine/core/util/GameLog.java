// Stand-in for the game engine's log (see com.b.a.f.r).
package com.engine.core.util;

public class GameLog {

	public static void debug(String message) {
		com.b.a.f.r.b(message);
	}
}
