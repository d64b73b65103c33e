// Stand-in for the game engine: writes an image to a PNG file.
package org.loon.framework.android.game.e;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.loon.framework.android.game.b.b.d.o;

public class e {

	public static void a(o image, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
