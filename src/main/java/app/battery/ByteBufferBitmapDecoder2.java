/*
 * Decodes a Bitmap from a ByteBuffer by wrapping the buffer as an ImageDecoder source and passing
 * it to BitmapImageDecoder with the requested size and options. handles accepts every buffer.
 */
package app.battery;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;

/**
 * Decodes {@link Bitmap}s from a {@link ByteBuffer} input.
 */
public final class ByteBufferBitmapDecoder2 implements ResourceDecoder<ByteBuffer, Bitmap> {
  public final BitmapImageDecoder decoder;

  public ByteBufferBitmapDecoder2() {
    decoder = new BitmapImageDecoder();
  }

  @Override
  public boolean handles(ByteBuffer source, Options options) {
    return true;
  }

  @Override
  public Resource<Bitmap> decode(ByteBuffer source, int width, int height, Options options) throws IOException {
    ImageDecoder.Source src = ImageDecoder.createSource(source);
    return decoder.decode(src, width, height, options);
  }
}
