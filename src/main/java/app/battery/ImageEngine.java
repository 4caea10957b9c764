package app.battery;

/**
 * The image engine's parts that a RequestContext is given.
 */
public interface ImageEngine {
    /** Builds the default request options. */
    interface Factory {
        BaseRequestConfig build();
    }
}
