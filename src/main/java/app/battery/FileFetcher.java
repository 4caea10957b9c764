package app.battery;

import java.io.File;

/** Holds a {@link File}. */
public class FileFetcher extends SimpleResource<File> {
  /**
   * @param file The file to hold.
   */
  public FileFetcher(File file) {
    super(file);
  }
}
