// Stand-in for the game engine's UI container under its readable names (see com.b.a.c.d).
package com.engine.core.ui;

import java.util.List;

import org.loon.framework.android.game.b.b.d.i;

public class Stage extends com.b.a.c.d {

	public Stage(int width, int height) {
		super(width, height);
	}

	public void clear() {
		i();
	}

	public int getWidth() {
		return c();
	}

	public int getHeight() {
		return d();
	}

	public void add(UiElement element) {
		b(element);
	}

	public void draw(i g) {
		a(g);
	}

	public void show() {
		g();
	}

	public void update(long elapsed) {
		a(elapsed);
	}

	public UiElement hitTest(int x, int y) {
		return (UiElement) a(x, y);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<UiElement> findAll(String name) {
		return (List) f(name);
	}

	public void setText(String name, String text) {
		b(name, text);
	}

	public void checkOnly(String name, int index) {
		b(name, index);
	}

	public void dismiss(String name) {
		a(name, true);
	}

	public void setChecked(String name, int index, boolean checked) {
		for (com.b.a.c.b element : f(name, index)) {
			element.l(checked);
		}
	}

	public void setHidden(String name, int index, boolean hidden) {
		for (com.b.a.c.b element : f(name, index)) {
			element.setHidden(hidden);
		}
	}

	public void setFrame(String name, int frame) {
		for (UiElement element : findAll(name)) {
			element.setFrame(frame);
		}
	}
}
