// Stand-in for the game engine's animated effect sprite; the game never creates one, so it has
// nothing to animate or release.
package org.loon.framework.android.game.a.d.a;

public class f {

	/** Advances the animation. */
	public void a(long ms) {
	}

	/** Disposes it. */
	public void c() {
	}
}
