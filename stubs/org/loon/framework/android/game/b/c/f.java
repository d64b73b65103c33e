// Stand-in for the game engine's key event.
package org.loon.framework.android.game.b.c;

public class f {

	private final int code;

	public f(int code) {
		this.code = code;
	}

	/** The Android key code. */
	public int b() {
		return code;
	}
}
