// Stand-in for the game engine's host activity (the engine itself is not available): a full-screen
// activity whose content frame holds one GameView running the screen that the subclass hands over.
package org.loon.framework.android.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.loon.framework.android.game.b.b.o;
import org.loon.framework.android.game.b.f_2;

public abstract class LGameAndroid2DActivity extends Activity {

	private FrameLayout frame;
	private GameView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		f_2.set(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		frame = new FrameLayout(this);
		setContentView(frame);
		onMain();
	}

	/** The subclass builds its screen here and hands it over with a(screen). */
	public abstract void onMain();

	public void a(o screen) {
		view = new GameView(this, screen);
		frame.addView(view, 0, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/** The content frame that holds the game view. */
	public FrameLayout g() {
		return frame;
	}

	/** A copy of the last frame drawn. */
	public Bitmap snapshot() {
		return view.snapshot();
	}

	// The screen's pause, k(), is called when the activity pauses and its resume, m(), when it
	// resumes.
	@Override
	protected void onResume() {
		super.onResume();
		if (view != null && view.isStarted()) {
			view.screen().m();
		}
	}

	@Override
	protected void onPause() {
		if (view != null && view.isStarted()) {
			view.screen().k();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (view != null) {
			view.stop();
		}
		com.b.a.e.d.a().clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (view != null && view.isStarted()) {
			view.screen().a(new org.loon.framework.android.game.b.c.f(keyCode));
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (view != null && view.isStarted()) {
			view.screen().b(new org.loon.framework.android.game.b.c.f(keyCode));
		}
		return true;
	}
}
