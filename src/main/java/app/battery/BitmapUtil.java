package app.battery;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

/**
 * Bitmap sizes and equality for the bitmap pools, by Glide's Util.
 */
public final class BitmapUtil {
    public static int getBitmapByteSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        return Util.getBitmapByteSize(width, height, config);
    }

    public static boolean bothNullOrEqual(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }
}
