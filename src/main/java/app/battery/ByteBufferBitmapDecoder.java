/*
 * Adapts a ByteBuffer to a stream-based bitmap decoder: handles asks the wrapped decoder whether
 * it accepts the buffer, and decode turns the buffer into a stream with ByteBufferUtil, then
 * passes on the target size and options.
 */
package app.battery;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final BitmapDecoder decoder;

    public ByteBufferBitmapDecoder(BitmapDecoder bitmapDecoder) {
        this.decoder = bitmapDecoder;
    }

    @Override
    public boolean handles(ByteBuffer byteBuffer, Options options) {
        return decoder.handles(byteBuffer);
    }

    @Override
    public Resource<Bitmap> decode(ByteBuffer byteBuffer, int width, int height, Options options) throws IOException {
        return decoder.decode(ByteBufferUtil.toStream(byteBuffer), width, height, options);
    }
}
