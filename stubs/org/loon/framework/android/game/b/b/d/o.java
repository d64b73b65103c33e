// Stand-in for the game engine's image: a Bitmap read from the assets and cached by path.
package org.loon.framework.android.game.b.b.d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.loon.framework.android.game.b.f_2;

public class o {

	private static final Map<String, o> cache = new ConcurrentHashMap<String, o>();

	private final Bitmap bitmap;

	public o(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** A path with no extension names a .png asset. */
	public static o load(String path) {
		String file = path.lastIndexOf('.') > path.lastIndexOf('/') ? path : path + ".png";
		o image = cache.get(file);
		if (image == null) {
			try (InputStream in = f_2.F().getAssets().open(file)) {
				image = new o(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + file, e);
			}
			cache.put(file, image);
		}
		return image;
	}

	public void dispose() {
		cache.values().remove(this);
	}

	public static void clearCache() {
		cache.clear();
	}
}
