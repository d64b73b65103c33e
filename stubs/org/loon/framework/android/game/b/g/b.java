// Stand-in for the game engine's frame timing.
package org.loon.framework.android.game.b.g;

public class b {

	private final long elapsed;

	public b(long elapsed) {
		this.elapsed = elapsed;
	}

	/** Milliseconds since the last frame. */
	public long a() {
		return elapsed;
	}
}
