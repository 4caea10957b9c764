/*
 * Bitmap transformation that scales through BitmapTransforms.fitCenter. All instances compare
 * equal, and their hash and disk-cache key come from the same fixed id string. A result cached for
 * one instance therefore matches any other.
 */
package app.battery;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;

public class FitCenterTransformation extends BaseBitmapTransform {
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

  @Override
  public Bitmap transform(
      BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight) {
    return BitmapTransforms.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FitCenterTransformation;
  }

  @Override
  public int hashCode() {
    return "com.bumptech.glide.load.resource.bitmap.FitCenter".hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
