package app.battery;

import android.graphics.Bitmap;

/**
 * How pooled bitmaps are stored and matched to requests.
 */
public interface BitmapPool {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String describe(Bitmap bitmap);

    String describe(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
