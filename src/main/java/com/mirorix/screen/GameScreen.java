/*
 * Runs a menu-driven screen: each menu is a sprite cached in spriteMap under an integer id, and
 * menuState picks the one that gets every timer tick, draw call, touch and key event. switchMenu
 * either exits (id 2) or starts a SetupThread for the new id, and changeMenu installs a new id,
 * remembers the old one and evicts every other cached sprite. getSprite resolves an id through the
 * one-entry currentSprite cache, then the map, then the onLoad hook. Text tips queued by addTip
 * count down on timer ticks that pass frameTimer and are drawn rising and centred above the lower
 * part of the screen. The pause and resume hooks toggle active, which gates both updating and
 * drawing.
 */
package com.mirorix.screen;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.b.a.c.d;
import com.b.a.f.e;
import com.b.a.f.m;
import com.b.a.f.r;
import com.mirorix.config.GameTexts;
import com.mirorix.merge.model.BoardSprite;
import com.mirorix.platform.PlatformController;
import com.mirorix.runtime.GameTimer;
import com.mirorix.runtime.SetupThread;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.loon.framework.android.game.b.b.d.n;
import org.loon.framework.android.game.b.b.f;
import org.loon.framework.android.game.b.b.o;

public class GameScreen extends o implements
		DialogInterface.OnClickListener {

	protected org.loon.framework.android.game.b.b.d.o background;
	protected com.b.a.e.c stage;
	protected Hashtable<Integer, com.b.a.a.b> spriteMap;
	protected com.b.a.a.b currentSprite;
	protected List<BoardSprite> tips;
	protected f font = f.a(25);
	protected boolean paused = false;
	protected boolean smoothing = true;
	protected boolean busy = false;
	/**
	 * Last menu id returned by the current sprite's hit test in handleTouch.
	 */
	int touchResult = 0;
	private boolean initialized = false;
	protected boolean active = true;
	protected int lastTouchX;
	protected int lastTouchY;
	protected org.loon.framework.android.game.b.g.a frameTimer;

	/**
	 * -2 means no menu has been entered yet (isIdle tests it); -1 is the root menu that back
	 * leaves the game from; id 2 never maps to a sprite.
	 */
	protected int menuState = -2;
	protected int prevMenuState = -1;

	public void setSmoothing(boolean on) {
		smoothing = on;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isIdle() {
		return menuState == -2;
	}

	public void addTip(String tip) {
		tips.add(new BoardSprite(tip));
	}

	/**
	 * Repeating the current id does nothing; for ids other than 2, menuState is not changed here
	 * but left to the started SetupThread.
	 */
	public void switchMenu(int menuId) {
		if (menuId != menuState) {
			if (menuId == 2) {
				menuState = menuId;
				exitGame();
			} else {
				r.b("switch menu=" + menuId);
				(new SetupThread(this, menuId)).start();
				PlatformController.hideAdBanner();
				if (menuId == 10) {
					PlatformController.refreshBannerState();
				}
			}
		}
	}

	/**
	 * refreshSprite runs before the state changes, prevMenuState is captured before menuState is
	 * overwritten, and eviction runs last so that only the new id's sprite survives.
	 */
	public void changeMenu(int newState) {
		refreshSprite(newState);
		prevMenuState = menuState;
		System.gc();
		menuState = newState;
		removeUnusedSprites();
	}

	public int getPrevMenuState() {
		return prevMenuState;
	}

	/**
	 * No-op when no sprite exists for the id; the sprite calls are bracketed by stage.a(true) and
	 * stage.a(false).
	 */
	public void refreshSprite(int newState) {
		com.b.a.a.b sprite = getSprite(newState);
		if (sprite != null) {
			stage.a(true);
			sprite.h(1);
			sprite.W();
			sprite.X();
			sprite.h(2);
			stage.a(false);
		}
	}

	public void setTouchOrigin(int x, int y) {
		lastTouchX = x;
		lastTouchY = y;
	}

	/**
	 * The map, list and stage are created before switchMenu(-1), because getSprite, addSprite and
	 * the tick and draw paths all dereference them.
	 */
	@Override
	public void g() {
		try {
			d.j();
		} catch (Exception e) {
		}
		spriteMap = new Hashtable<>();
		tips = new ArrayList<>();
		stage = new com.b.a.e.c();
		stage.a(new GameTimer(this));
		frameTimer = new org.loon.framework.android.game.b.g.a(100L);
		com.b.a.e.d.a().a(stage);
		loadBackground();
		switchMenu(-1);
	}

	public void loadBackground() {
		background = m
				.b("ui/backgroud.jpg");
		c(background);
	}

	public void addSprite(com.b.a.a.b sprite) {
		spriteMap.put(sprite.G, sprite);
	}

	public void onSwitch(boolean v) {

	}

	public void onEnter() {

	}

	public void onExit() {

	}

	@Override
	public void a(org.loon.framework.android.game.b.g.b timer) {
		// The step handed to the sprite is the smaller of frameTimer.e() and timer.a(); a sprite
		// whose S() is true is stepped only while its T() returns 2.
		if (!paused && active && frameTimer.a(timer)) {
			com.b.a.a.b currentSprite = getSprite(menuState);
			long delay = frameTimer.e();
			long time = timer.a();
			if (delay > time) {
				delay = time;
			}
			if (currentSprite != null) {
				if (currentSprite.S()) {
					if (currentSprite.T() == 2) {
						currentSprite.a(delay);
					}
				} else {
					currentSprite.a(delay);
				}
			}
			for (int i = 0; i < tips.size(); i++) {
				BoardSprite e = tips.get(i);
				if (e.countdown > 0) {
					e.countdown--;
				}
				if (e.countdown == 0) {
					// The index is stepped back after removal so that the tip shifted into slot i
					// is not skipped.
					tips.remove(i);
					i--;
				}
			}
		}
	}

	@Override
	public void a(org.loon.framework.android.game.b.b.d.i g) {
		if (!paused && active) {
			g.d(smoothing);

			try {
				// The sprite is drawn only when N() is true, and the stage is drawn after it in
				// both branches; a draw exception is logged so that the tips below still render.
				com.b.a.a.b currentSprite = getSprite(menuState);
				if (currentSprite != null) {
					if (currentSprite.N()) {
						currentSprite.a(g);
					}
					stage.a(g);
				} else {
					stage.a(g);
				}
			} catch (Exception e) {
				r.c("draw error " + e.toString());
				e.printStackTrace();
			}
			if (tips.size() > 0) {
				int x = com.b.a.f.c.Q;
				float originY = com.b.a.f.c.R * 0.8F;

				g.Y();
				g.a(font);
				g.e(org.loon.framework.android.game.b.b.d.h.b);
				// Tips are centred on the width com.b.a.f.c.Q. With font.r() of 20, shift is 60,
				// so tickY runs from 22 at countdown 40 to 52 at 20 and 82 at 0, and each tip is
				// drawn that far above 80% of com.b.a.f.c.R.
				float shift = font.r() * 3;
				for (int i = 0; i < tips.size(); i++) {
					BoardSprite e = tips.get(i);
					int textwidth = font.b(e.text);
					// tips rise upwards as their countdown runs out
					float tickY = font.r() + 2
							+ shift * (40 - e.countdown)
							/ 40.0F;
					int drawX = (x - textwidth) / 2;
					float drawY = originY - tickY;
					g.a(e.text, drawX, drawY);
				}

				g.Z();
			}
		}
	}

	/**
	 * Menus 23 and 24 return to menu 10, every other menu returns to the root -1, and the root
	 * exits.
	 */
	public void onBack() {
		r.b("curmenu=" + menuState);
		if (menuState == -1) {
			exitGame();
		} else if (menuState == 23) {
			switchMenu(10);
		} else if (menuState == 24) {
			switchMenu(10);
		} else {
			switchMenu(-1);
		}
	}

	public void onLoad(int sprite) {

	}

	/**
	 * After onLoad the map is read again, so a sprite registered there through addSprite is picked
	 * up; because onLoad is empty here, the lookup yields null, and that null is cached in
	 * currentSprite.
	 */
	public com.b.a.a.b getSprite(int newState) {
		if (newState == 2)
			return null;
		else if (currentSprite != null && currentSprite.G == newState)
			return currentSprite;
		else if (spriteMap.containsKey(newState)) {
			currentSprite = spriteMap.get(newState);
			return currentSprite;
		} else {
			onLoad(newState);
		}
		currentSprite = spriteMap.get(newState);
		return currentSprite;
	}

	@Override
	public void a(org.loon.framework.android.game.b.c.i e) {
		if (!paused) {
			// handleTouch may switch menus first; the touch origin is then recorded so that later
			// drag events measure from this point.
			handleTouch(e);
			com.b.a.a.b currentSprite = getSprite(menuState);
			if (currentSprite != null) {
				currentSprite.c(e);
			}
			setTouchOrigin(e.d(), e.e());
		}
	}

	public void handleTouch(org.loon.framework.android.game.b.c.i e) {
		int x = e.d();
		int y = e.e();
		try {
			com.b.a.a.b currentSprite = getSprite(menuState);
			if (currentSprite != null) {
				touchResult = currentSprite.b(x, y);
				// A hit result equal to the current id means stay; any other value is treated as a
				// menu id to switch to.
				if (menuState != touchResult) {
					switchMenu(touchResult);
				}
			}
		} catch (Exception ex) {
			r.b("touch " + ex.toString());
		}
	}

	public void cleanup() {
		com.b.a.b.a.b();
		d.j();
		System.gc();
	}

	/**
	 * Sprites are still in the map when c() runs refreshSprites(true), so they are processed
	 * before spriteMap.clear empties it.
	 */
	public void exitGame() {
		h(true);
		paused = true;
		com.b.a.e.d.a().destroy();
		c();
		spriteMap.clear();
		cleanup();
	}

	public Activity getActivity() {
		return org.loon.framework.android.game.b.f_2.F();
	}

	/**
	 * Forwards the event to the current sprite, then lets moveSprite scroll it; moveSprite itself
	 * ignores a null sprite.
	 */
	@Override
	public void c(org.loon.framework.android.game.b.c.i e) {
		if (!paused) {
			com.b.a.a.b currentSprite = getSprite(menuState);
			if (currentSprite != null) {
				currentSprite.b(e);
			}
			moveSprite(e.d(), e.e(), currentSprite);
		}
	}

	/**
	 * Sprites whose R() is false are never scrolled. From an origin of (100,100), a move to
	 * (103,108) gives dy 8, which exceeds 5, so the sprite is shifted by (-3,-8) and the origin
	 * resets to (103,108).
	 */
	public void moveSprite(int x, int y, com.b.a.a.b currentSprite) {
		try {
			if (currentSprite == null)
				return;
			if (!currentSprite.R())
				return;
			int dx = x - lastTouchX;
			int dy = y - lastTouchY;
			if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
				currentSprite.e(-dx, -dy);
				currentSprite.a(lastTouchX, lastTouchY, -dx, -dy);
				// The origin moves only with a scroll, so slow steps of 5 px or less add up.
				setTouchOrigin(x, y);
			}
		} catch (Exception e) {
			e.printStackTrace();
			r.b("move " + e.toString());
		}
	}

	@Override
	public void d(org.loon.framework.android.game.b.c.i e) {
		com.b.a.a.b currentSprite = getSprite(menuState);
		if (currentSprite != null) {
			currentSprite.a(e);
			moveSprite(e.d(), e.e(), currentSprite);
		}
	}

	@Override
	public void a(org.loon.framework.android.game.b.c.f event) {
		// Back from the root ends the process, and back from menu 10 sets the state to -1 directly
		// without SetupThread; back in other menus does nothing here, while its release goes
		// through onBack.
		if (event.b() == KeyEvent.KEYCODE_BACK)
			switch (menuState) {

			case -1:
				r.b("exit!");
				System.exit(0);
				break;
			case 10:
				menuState = -1;
				break;
			}
		else
			super.a(event);
	}

	@Override
	public void m() {
		com.b.a.a.b sprite = getSprite(menuState);
		if (sprite != null) {
			sprite.k();
		}
		r.b("onResume");
		h(false);
		// Setting active here lets ticks and drawing resume after a releasing pause.
		active = true;
	}

	@Override
	public void k() {
		r.b("onPause");
		com.b.a.a.b sprite = getSprite(menuState);
		if (sprite != null) {
			sprite.l();
		}
		// consecutive pauses alternate between releasing resources and reactivating
		if (active) {
			h(true);
			n.j();
			com.b.a.b.a.b();
			d.j();
			org.loon.framework.android.game.b.b.d.k.a();
			System.gc();
			// While active is false, both the tick and draw handlers skip all work.
			active = false;
		} else {
			active = true;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		// Reached from the Home-key confirmation raised in b(); only the positive button exits.
		if (button == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
			exitGame();
		}
	}

	@Override
	public void c() {
		SoundManager.getInstance().release();
		refreshSprites(true);
	}

	/**
	 * Evicts every cached sprite except the one for menuState.
	 */
	public void removeUnusedSprites() {
		int keys[] = m.a(spriteMap);
		for (int i = 0; i < keys.length; i++) {
			if (menuState != keys[i]) {
				spriteMap.remove(keys[i]);
			}
		}
	}

	/**
	 * With ignoreActive true, Z() is called on every cached sprite; otherwise only on sprites that
	 * are not current and whose U() and Q() are both true.
	 */
	public void refreshSprites(boolean ignoreActive) {
		int keys[] = m.a(spriteMap);
		for (int i = 0; keys != null && i < keys.length; i++) {
			com.b.a.a.b sprite = spriteMap.get(keys[i]);

			if (sprite == null) {
				continue;
			}
			if (ignoreActive) {
				sprite.Z();
				continue;
			}
			if (menuState != sprite.G && sprite.U() && sprite.Q()) {
				sprite.Z();
			}
		}
	}

	@Override
	public void b(org.loon.framework.android.game.b.c.f event) {
		int code = event.b();
		// Home asks for confirmation, with this screen as the listener whose onClick exits; back
		// is handled by onBack.
		if (code == KeyEvent.KEYCODE_HOME)
			e.a(GameTexts.getConfirmLabel(),
					GameTexts.getQuitConfirmText(), this);
		else if (code == KeyEvent.KEYCODE_BACK)
			onBack();
		else
			super.b(event);
	}

	@Override
	public org.loon.framework.android.game.b.c.j s() {
		return org.loon.framework.android.game.b.c.j.i();
	}
}
