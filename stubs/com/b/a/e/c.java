// Stand-in for the game engine's action stage: timed actions ticked each frame unless locked.
package com.b.a.e;

import com.gamekit.core.action.TimerAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.loon.framework.android.game.b.b.d.i;

public class c {

	private final List<TimerAction> actions = new CopyOnWriteArrayList<TimerAction>();
	private boolean locked;

	public void a(TimerAction action) {
		actions.add(action);
	}

	/** Locks the stage: a locked stage does not tick. */
	public void a(boolean lock) {
		locked = lock;
	}

	/** Draw; timed actions draw nothing. */
	public void a(i g) {
	}

	void tick(long ms) {
		if (!locked) {
			for (TimerAction action : actions) {
				action.update(ms);
			}
		}
	}

	void dispose() {
		for (TimerAction action : actions) {
			action.dispose();
		}
		actions.clear();
	}
}
