/*
 * Builds an in-memory cache key from everything that identifies one load: model, signature, target
 * size, resource and transcode classes, transformations and options. equals compares all eight
 * parts. hashCode combines the same parts and caches the result in hash. updateDiskCacheKey always
 * throws, so this key can only be used for in-memory lookups and not for disk cache entries.
 */
package app.battery;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Map;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

/**
 * A non-cryptographic class used as a multi-part key representing all signature components of a
 * unique load ID.
 */
@SuppressWarnings("rawtypes")
public class EngineKey implements Key {
    public final Object model;
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    @SuppressWarnings("PMD.LooseCoupling")
    public final Map<Class<?>, Transformation2<?>> transformations;
    public final Key signature;
    public final Options options;

    /**
     * Zero means the hash has not been computed yet. A key whose combined hash really is 0
     * recomputes it on every call, with the same result.
     */
    public int hash;

    /**
     * Every reference part is checked for null here, so equals and hashCode can dereference them
     * without null checks.
     */
    public EngineKey(
            Object model,
            Key signature,
            int width,
            int height,
            Map<Class<?>, Transformation2<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @NonNull Options options) {
        this.model = Preconditions.checkNotNull(model);
        this.signature = Preconditions.checkNotNull(signature, "Signature must not be null");
        this.width = width;
        this.height = height;
        this.transformations = Preconditions.checkNotNull(transformations);
        this.resourceClass = Preconditions.checkNotNull(resourceClass, "Resource class must not be null");
        this.transcodeClass =
                Preconditions.checkNotNull(transcodeClass, "Transcode class must not be null");
        this.options = Preconditions.checkNotNull(options);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EngineKey) {
            EngineKey other = (EngineKey) o;
            return model.equals(other.model)
                    && signature.equals(other.signature)
                    && height == other.height
                    && width == other.width
                    && transformations.equals(other.transformations)
                    && resourceClass.equals(other.resourceClass)
                    && transcodeClass.equals(other.transcodeClass)
                    && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier fold over the same fields that equals compares, so equal keys
        // always produce equal hashes.
        if (hash == 0) {
            hash = model.hashCode();
            hash = 31 * hash + signature.hashCode();
            hash = 31 * hash + width;
            hash = 31 * hash + height;
            hash = 31 * hash + transformations.hashCode();
            hash = 31 * hash + resourceClass.hashCode();
            hash = 31 * hash + transcodeClass.hashCode();
            hash = 31 * hash + options.hashCode();
        }
        return hash;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // The printed hashCode is the cached field, so it shows 0 until hashCode has been called.
        return "EngineKey{"
                + "model="
                + model
                + ", width="
                + width
                + ", height="
                + height
                + ", resourceClass="
                + resourceClass
                + ", transcodeClass="
                + transcodeClass
                + ", signature="
                + signature
                + ", hashCode="
                + hash
                + ", transformations="
                + transformations
                + ", options="
                + options
                + '}';
    }
}
