// Stand-in for the game engine's drawing helpers under their readable names (see com.b.a.f.h).
package com.engine.core.util;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class DrawUtils {

	public static o getImage(String path) {
		return com.b.a.f.h.a(path);
	}

	public static void drawImage(i g, o image, l rect) {
		com.b.a.f.h.a(g, image, rect);
	}
}
