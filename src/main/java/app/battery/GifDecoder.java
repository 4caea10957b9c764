/*
 * Declares a frame-by-frame decoder working over a ByteBuffer, with frame position, size and
 * bitmap format controls.
 */
package app.battery;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
  /**
   * Lets the decoder borrow, and later hand back, bitmaps and arrays of a requested size.
   */
  interface BitmapProvider {
    Bitmap obtain(int width, int height, Bitmap.Config config);
    void release(Bitmap bitmap);
    byte[] getByteArray(int size);
    void releaseByteArray(byte[] bytes);
    int[] getIntArray(int size);
    void releaseIntArray(int[] array);
  }

  void clear();

  void resetFrameIndex();

  ByteBuffer getBuffer();

  void advance();

  int getCurrentFrameIndex();

  void setBitmapConfig(Bitmap.Config config);

  int getHeight();

  int getWidth();

  int getFrameCount();

  Bitmap getNextFrame();
}
