// Stand-in for the game engine's view: runs one screen on the main thread's Handler, updating and
// drawing it into a bitmap each frame and passing touches to it.
package org.loon.framework.android.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.o;

class GameView extends View implements Runnable {

	private static final long FRAME_MS = 40;

	private final o screen;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Bitmap buffer;
	private boolean started;
	private long lastFrame;

	GameView(Context context, o screen) {
		super(context);
		this.screen = screen;
	}

	o screen() {
		return screen;
	}

	boolean isStarted() {
		return started;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w <= 0 || h <= 0) {
			return;
		}
		com.b.a.f.c.Q = w;
		com.b.a.f.c.R = h;
		com.engine.core.util.Screen.width = w;
		com.engine.core.util.Screen.height = h;
		com.gamekit.core.util.ScreenConfig.screenWidth = w;
		com.gamekit.core.util.ScreenConfig.screenHeight = h;
		buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (!started) {
			started = true;
			screen.g();
			lastFrame = SystemClock.uptimeMillis();
			handler.post(this);
		}
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		final long elapsed = now - lastFrame;
		lastFrame = now;
		if (!screen.isLocked()) {
			screen.a(new org.loon.framework.android.game.b.g.b(elapsed));
			com.b.a.e.d.a().tick(elapsed);
			render();
			invalidate();
		}
		handler.postDelayed(this, FRAME_MS);
	}

	void stop() {
		handler.removeCallbacks(this);
	}

	private void render() {
		Canvas canvas = new Canvas(buffer);
		canvas.drawColor(Color.BLACK);
		i g = new i(canvas);
		if (screen.getBackground() != null) {
			g.a(screen.getBackground(), 0, 0, buffer.getWidth(), buffer.getHeight());
		}
		screen.a(g);
	}

	Bitmap snapshot() {
		return buffer.copy(Bitmap.Config.ARGB_8888, false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (buffer != null) {
			canvas.drawBitmap(buffer, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!started) {
			return true;
		}
		org.loon.framework.android.game.b.c.i touch = new org.loon.framework.android.game.b.c.i(
				(int) event.getX(), (int) event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			screen.a(touch);
			break;
		case MotionEvent.ACTION_MOVE:
			screen.c(touch);
			break;
		case MotionEvent.ACTION_UP:
			screen.d(touch);
			break;
		default:
			break;
		}
		return true;
	}
}
