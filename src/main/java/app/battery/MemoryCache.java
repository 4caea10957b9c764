/*
 * Key-to-Resource memory cache that can be cleared or trimmed by level and reports removed
 * resources to the listener that was set.
 */
package app.battery;

import com.bumptech.glide.load.Key;

public interface MemoryCache {
    void setResourceRemovedListener(ResourceRemovedListener listener);

    Resource<?> get(Key key);

    Resource<?> put(Key key, Resource<?> resource);

    void clearMemory();

    void trimMemory(int level);

    interface ResourceRemovedListener {
        void onResourceRemoved(Resource<?> removed);
    }
}
