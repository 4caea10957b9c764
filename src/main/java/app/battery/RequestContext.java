/*
 * Wraps the application context and holds the shared image-loading pieces (pool, registry, target
 * factory, engine factory, transcoders, default listeners and options) for requests to read. The
 * request manager is built lazily on first access and then reused. Transcoder lookup falls back
 * from an exact class to an assignable one, and then to a generic default.
 */
package app.battery;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * A wrapper Context object that contains references to important instances.
 */
@SuppressWarnings("rawtypes")
public class RequestContext extends ContextWrapper {

    @SuppressWarnings("unchecked")
    public static final TranscoderOptions<?, ?> defaultTranscoder =
            new GenericTranscoderOptions<>();
    public final ArrayPool bitmapPool;
    public final Registry registry;

    public final ImageViewTargetFactory targetFactory;
    public final DefaultRequestOptions defaultOptions;
    public final List<RequestListener<Object>> defaultListeners;
    public final Map<Class<?>, TranscoderOptions<?, ?>> transcoders;

    public final ImageEngine.Factory engineFactory;
    public final int logLevel;
    public final boolean loggingEnabled;
    public RequestConfig requestManager;

    public RequestContext(
            @NonNull Context baseContext,
            @NonNull ArrayPool arrayPool,
            @NonNull Registry registry,
            @NonNull ImageViewTargetFactory imageViewTargetFactory,
            @NonNull ImageEngine.Factory engineFactory,
            @NonNull Map<Class<?>, TranscoderOptions<?, ?>> defaultTranscoders,
            @NonNull List<RequestListener<Object>> defaultRequestListeners,
            @NonNull DefaultRequestOptions defaultRequestOptions,
            boolean isLoggingRequestOriginsEnabled,
            int logLevel) {
        // The wrapper is built on the application context, not on the context passed in, so an
        // Activity passed here does not become its base.
        super(baseContext.getApplicationContext());

        this.bitmapPool = arrayPool;
        this.registry = registry;
        this.targetFactory = imageViewTargetFactory;
        this.engineFactory = engineFactory;
        this.defaultListeners = defaultRequestListeners;
        this.transcoders = defaultTranscoders;
        this.defaultOptions = defaultRequestOptions;
        this.loggingEnabled = isLoggingRequestOriginsEnabled;
        this.logLevel = logLevel;
    }

    public List<RequestListener<Object>> getDefaultListeners() {
        return defaultListeners;
    }

    /**
     * Synchronized so that only one instance is built. The engine factory's result is locked and
     * then cast, so the factory must return a RequestConfig or this throws ClassCastException.
     */
    public synchronized RequestConfig getRequestManager() {
        if (requestManager == null) {
            BaseRequestConfig b = engineFactory.build();
            b.lock();
            requestManager = (RequestConfig) b;
        }

        return requestManager;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TranscoderOptions<?, T> getTranscoder(@NonNull Class<T> transcodeClass) {
        TranscoderOptions<?, ?> result = transcoders.get(transcodeClass);
        if (result == null) {
            // The loop has no break, so when several registered classes are supertypes of
            // transcodeClass, the last one in map order wins.
            for (Map.Entry<Class<?>, TranscoderOptions<?, ?>> value : transcoders.entrySet()) {
                if (value.getKey().isAssignableFrom(transcodeClass)) {
                    result = value.getValue();
                }
            }
        }

        return result == null ? (TranscoderOptions<?, T>) defaultTranscoder : (TranscoderOptions<?, T>) result;
    }

    @NonNull
    public <X> ViewTarget<ImageView, X> buildTarget(@NonNull ImageView view,
                                            @NonNull Class<X> transcodeClass) {
        return targetFactory.buildTarget(view, transcodeClass);
    }

    @NonNull
    public DefaultRequestOptions getDefaultOptions() {
        return defaultOptions;
    }

    @NonNull
    public Registry getRegistry() {
        return registry;
    }

    public int getLogLevel() {
        return logLevel;
    }

    @NonNull
    public ArrayPool getBitmapPool() {
        return bitmapPool;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

}
