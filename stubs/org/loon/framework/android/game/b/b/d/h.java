// Stand-in for the game engine's colours.
package org.loon.framework.android.game.b.b.d;

public class h {

	public static final h b = new h(0xFFFFFFFF);

	final int argb;

	public h(int argb) {
		this.argb = argb;
	}
}
