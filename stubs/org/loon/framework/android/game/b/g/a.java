// Stand-in for the game engine's interval timer.
package org.loon.framework.android.game.b.g;

public class a {

	private final long delay;
	private long elapsed;

	public a(long delay) {
		this.delay = delay;
	}

	/** Adds ms; once the delay is reached returns true and starts again. */
	public boolean a(long ms) {
		elapsed += ms;
		if (elapsed >= delay) {
			elapsed = 0;
			return true;
		}
		return false;
	}

	public boolean a(b context) {
		return a(context.a());
	}

	public void a() {
		elapsed = 0;
	}

	public long e() {
		return delay;
	}
}
