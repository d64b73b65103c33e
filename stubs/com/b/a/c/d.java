// Stand-in for the game engine's UI container: lays its components out in its own space (320x480)
// and draws them scaled to the screen; touches arrive in screen pixels and are scaled back.
package com.b.a.c;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.loon.framework.android.game.b.b.d.i;

public class d {

	private final int width;
	private final int height;
	private final List<b> items = new CopyOnWriteArrayList<b>();
	private boolean flag;

	public d(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Releases the cached images. */
	public static void j() {
		org.loon.framework.android.game.b.b.d.o.clearCache();
	}

	public void i() {
		items.clear();
	}

	/** A flag of the container; it does not stop drawing. */
	public void a(boolean value) {
		flag = value;
	}

	public boolean a() {
		return flag;
	}

	public int c() {
		return width;
	}

	public int d() {
		return height;
	}

	public void b(b item) {
		items.add(item);
	}

	public void a(i g) {
		Canvas canvas = g.getCanvas();
		canvas.save();
		canvas.scale(com.b.a.f.c.Q / (float) width, com.b.a.f.c.R / (float) height);
		for (b item : items) {
			item.draw(g);
		}
		canvas.restore();
	}

	public void a(long ms) {
	}

	/** Show. */
	public void g() {
	}

	/** The component under a point given in screen pixels; of overlapping ones the first added. */
	public b a(int x, int y) {
		float cx = x * width / (float) com.b.a.f.c.Q;
		float cy = y * height / (float) com.b.a.f.c.R;
		for (b item : items) {
			b found = item.hit(cx, cy);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Every component of that name, children included. */
	public List<b> f(String name) {
		List<b> found = new ArrayList<b>();
		for (b item : items) {
			item.collect(name, found);
		}
		return found;
	}

	/** Every component of that name with that index. */
	public List<b> f(String name, int index) {
		List<b> found = new ArrayList<b>();
		for (b item : f(name)) {
			if (item.p == index) {
				found.add(item);
			}
		}
		return found;
	}

	public b g(String name) {
		List<b> found = f(name);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The first component. */
	public b f() {
		return items.isEmpty() ? null : items.get(0);
	}

	public void b(String name, String text) {
		for (b item : f(name)) {
			item.setText(text);
		}
	}

	public void a(String name, int index, String text) {
		for (b item : f(name, index)) {
			item.setText(text);
		}
	}

	/** Checks the one of that name with that index and unchecks the others. */
	public void b(String name, int index) {
		for (b item : f(name)) {
			item.l(item.p == index);
		}
	}

	public void c(String name) {
		for (b item : f(name)) {
			item.l(false);
		}
	}

	public void a(String name, boolean hidden) {
		for (b item : f(name)) {
			item.setHidden(hidden);
		}
	}
}
