package app.battery;

import com.bumptech.glide.load.Options;

import java.io.IOException;

/**
 * Decodes a source of type T into a Resource of type Z.
 */
public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
