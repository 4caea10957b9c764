package app.battery;

import java.io.File;
import com.bumptech.glide.load.Key;

/** An interface for an on disk cache that can store keys and provide access to File objects. */
public interface DiskCache {

  /**
   * Builds the DiskCache instance when it is needed.
   */
  interface Factory {
    DiskCache create();
  }

  interface CacheWriter {
    boolean write(File file);
  }

  /** Returns the cached file for the given key. */
  File getFile(Key key);

  /** Adds the given key and data to the cache. */
  void putEntry(Key key, CacheWriter writer);
}
