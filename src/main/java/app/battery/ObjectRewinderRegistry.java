/*
 * Chooses a rewinder factory for a data object: first an exact class match, then any registered
 * factory whose class is a supertype, and finally DEFAULT_FACTORY, which returns the object
 * untouched. Both methods are synchronized, so registration and lookup can run on different
 * threads.
 */
package app.battery;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import com.bumptech.glide.util.Preconditions;

@SuppressWarnings("rawtypes")
public class ObjectRewinderRegistry {

    public final Map<Class<?>, Recyclable.Factory<?>> factories = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Recyclable.Factory<?> DEFAULT_FACTORY = new Recyclable.Factory<Object>() {
        @Override
        public Recyclable<Object> create(@NonNull Object data) {
            return new DirectRewinder(data);
        }

        @NonNull
        @Override
        public Class<Object> getObjectClass() {
            // DEFAULT_FACTORY must never be passed to register, because register calls
            // getObjectClass and this throws.
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T> Recyclable<T> rewinderFor(@NonNull T data) {
        Recyclable.Factory<T> result = null;

        Preconditions.checkNotNull(data);
        result = (Recyclable.Factory<T>) factories.get(data.getClass());
        if (result == null) {
            // The supertype search stops at the first match in HashMap order. When two registered
            // supertypes both match, which one is picked is not fixed.
            for (Recyclable.Factory<?> u :
                    factories.values()) {
                if (u.getObjectClass().isAssignableFrom(data.getClass())) {
                    result = (Recyclable.Factory<T>) u;
                    break;
                }
            }
        }
        if (result == null) {
            result = (Recyclable.Factory<T>) DEFAULT_FACTORY;
        }

        return result.create(data);
    }

    public synchronized void register(@NonNull Recyclable.Factory<?> factory) {
        // Keyed by the factory's class, so registering a second factory for the same class
        // replaces the first.
        factories.put(factory.getObjectClass(), factory);
    }

    /**
     * Hands back the original object and releases nothing, for data that needs no rewinding.
     */
    public static final class DirectRewinder implements Recyclable<Object> {
        public final Object data;

        public DirectRewinder(@NonNull Object data) {
            this.data = data;
        }

        @NonNull
        @Override
        public Object acquire() {
            return data;
        }

        @Override
        public void release() {
            // Do nothing.
        }
    }
}
