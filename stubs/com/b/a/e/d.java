// Stand-in for the game engine's stage manager: ticks the registered stages each frame.
package com.b.a.e;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.loon.framework.android.game.b.f_2;

public class d {

	private static final d instance = new d();

	private final List<c> stages = new CopyOnWriteArrayList<c>();

	public static d a() {
		return instance;
	}

	public void a(c stage) {
		stages.add(stage);
	}

	public void tick(long ms) {
		for (c stage : stages) {
			stage.tick(ms);
		}
	}

	/** Disposes the stages' actions. */
	public void clear() {
		for (c stage : stages) {
			stage.dispose();
		}
		stages.clear();
	}

	/** Disposes the stages' actions and finishes the activity. */
	public void destroy() {
		clear();
		final Activity activity = f_2.F();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.finish();
			}
		});
	}
}
