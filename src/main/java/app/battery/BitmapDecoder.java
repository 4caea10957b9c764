package app.battery;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes bitmaps from a stream, sized for the requested width and height.
 */
public interface BitmapDecoder {
    boolean handles(ByteBuffer source);

    Resource<Bitmap> decode(InputStream source, int width, int height, Options options) throws IOException;
}
