/*
 * Decodes with the platform ImageDecoder, scaled to the requested size, and wraps the bitmap in a
 * BitmapResource.
 */
package app.battery;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

import java.io.IOException;

/**
 * Decodes an ImageDecoder source to a bitmap of the requested size (API 28 and later).
 */
public final class BitmapImageDecoder {
    public Resource<Bitmap> decode(ImageDecoder.Source source, final int width, final int height, Options options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                // Called after the header is read and before pixels decode, so the target size
                // applies to this decode. The options argument is never read.
                decoder.setTargetSize(width, height);
            }
        });
        return new BitmapResourceDecoder.BitmapResource(bitmap);
    }
}
