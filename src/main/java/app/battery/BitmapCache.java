package app.battery;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The pool bitmap transformations take their output bitmaps from (Glide's BitmapPool).
 */
public interface BitmapCache extends BitmapPool {
}
