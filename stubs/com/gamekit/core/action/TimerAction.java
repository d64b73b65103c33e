// Stand-in for the game engine's timed action, ticked each frame by its stage.
package com.gamekit.core.action;

public abstract class TimerAction {

	public abstract void update(long delta);

	public abstract void dispose();
}
