// Stand-in for the game engine's helpers.
package com.b.a.f;

import java.util.Hashtable;

import org.loon.framework.android.game.b.b.d.o;

public class m {

	/** The offset that centres size in total. */
	public static float a(float total, float size) {
		return (total - size) / 2;
	}

	/** A snapshot of the table's int keys. */
	public static int[] a(Hashtable table) {
		Object[] keys = table.keySet().toArray();
		int[] result = new int[keys.length];
		for (int k = 0; k < keys.length; k++) {
			result[k] = (Integer) keys[k];
		}
		return result;
	}

	public static o b(String path) {
		return o.load(path);
	}
}
