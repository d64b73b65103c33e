// Stand-in for the game engine: the screen's input state, of which the game uses nothing.
package org.loon.framework.android.game.b.c;

public class j {

	private static final j instance = new j();

	public static j i() {
		return instance;
	}
}
