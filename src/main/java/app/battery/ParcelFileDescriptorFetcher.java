/*
 * Recyclable wrapper around a ParcelFileDescriptor. Each acquire seeks the descriptor back to
 * offset 0, so every reader starts at the beginning of the file. release does nothing, so closing
 * the descriptor is left to its owner. Factory creates a new wrapper for each descriptor.
 */
package app.battery;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

public final class ParcelFileDescriptorFetcher implements Recyclable<ParcelFileDescriptor> {
  public final Rewinder rewinder;

  /**
   * Os.lseek comes from android.system.Os, which exists from API 21 (Lollipop), the level this
   * check requires.
   */
  public static boolean isSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  public ParcelFileDescriptorFetcher(ParcelFileDescriptor fileDescriptor) {
    rewinder = new Rewinder(fileDescriptor);
  }

  @Override
  public ParcelFileDescriptor acquire() {
    return rewinder.rewind();
  }

  @Override
  public void release() {
    // Nothing.
  }

  public static final class Rewinder {
    public final ParcelFileDescriptor fileDescriptor;

    public Rewinder(ParcelFileDescriptor fileDescriptor) {
      this.fileDescriptor = fileDescriptor;
    }

    public ParcelFileDescriptor rewind() {
      try {
        // SEEK_SET with offset 0 moves the position to the start of the file, whatever earlier
        // reads consumed.
        Os.lseek(
            fileDescriptor.getFileDescriptor(), /*offset=*/ 0, /*whence=*/ OsConstants.SEEK_SET);
      } catch (ErrnoException e) {
        // thrown as a checked exception without declaring it
        throw sneakyThrow(new IOException(e));
      }
      return fileDescriptor;
    }

    /**
     * The cast to T is not checked at runtime, so the IOException propagates unchanged. T is
     * inferred as a runtime exception at the call site, and the leading throw tells the compiler
     * that branch ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  public static final class Factory implements Recyclable.Factory<ParcelFileDescriptor> {
    @Override
    public Recyclable<ParcelFileDescriptor> create(ParcelFileDescriptor fileDescriptor) {
      return new ParcelFileDescriptorFetcher(fileDescriptor);
    }

    @Override
    public Class<ParcelFileDescriptor> getObjectClass() {
      return ParcelFileDescriptor.class;
    }
  }
}
