/*
 * Accepts every File and wraps it unchanged in a FileFetcher resource, ignoring the requested
 * width, height and options.
 */
package app.battery;

import java.io.File;
import com.bumptech.glide.load.Options;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File file, Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(File file, int width, int height, Options options) {
        return new FileFetcher(file);
    }
}
