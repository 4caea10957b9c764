/*
 * fitCenter goes straight to Glide's TransformationUtils, which scales the bitmap to fit width by
 * height, drawing output bitmaps from the pool.
 */
package app.battery;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Bitmap transformations, done by Glide's TransformationUtils.
 */
public final class BitmapTransforms {
    public static Bitmap fitCenter(BitmapCache pool, Bitmap inBitmap, int width, int height) {
        return TransformationUtils.fitCenter(pool, inBitmap, width, height);
    }
}
