/*
 * Wraps an already-decoded Bitmap as a Resource without decoding it again. handles accepts every
 * source, and decode ignores width, height and options, so the result is always the same bitmap
 * instance.
 */
package app.battery;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Options;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(Bitmap source, Options options) {
        return true;
    }

    public static final class BitmapResource implements Resource<Bitmap> {

        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // The reported size is the byte count that BitmapUtil.getBitmapByteSize computes for
            // the wrapped bitmap.
            return BitmapUtil.getBitmapByteSize(bitmap);
        }

        /**
         * Recycling the wrapper does nothing to the wrapped bitmap.
         */
        @Override
        public void recycle() {
        }
    }
}
