/*
 * Interface for a pool of Bitmaps that hands out bitmaps by size and config, takes them back, and
 * can be cleared or trimmed.
 */
package app.battery;

import android.graphics.Bitmap;

public interface BitmapPool2 {

	Bitmap get(int width, int height, Bitmap.Config config);

	Bitmap getDirty(int width, int height, Bitmap.Config config);

	void put(Bitmap bmp);

	void clearMemory();

	void trimMemory(int level);

}
