package app.battery;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;

/**
 * A bitmap transformation, identified in the disk cache by its key.
 */
public abstract class BaseBitmapTransform implements Key {
    public abstract Bitmap transform(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight);
}
