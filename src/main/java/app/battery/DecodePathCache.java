/*
 * Caches the decode-class list for each data, resource and transcode class triple in a map guarded
 * by its own lock.
 */
package app.battery;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

public class DecodePathCache {

	public final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<MultiClassKey>();
	public final ArrayMap<MultiClassKey, List<Class<?>>> classCache=new ArrayMap<MultiClassKey, List<Class<?>>>();

	public List<Class<?>> getDecodeClasses(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
		// One MultiClassKey is reused for lookups. getAndSet(null) takes it, so no two threads
		// change the same instance, and a thread that finds it taken builds a fresh key. A miss
		// returns null. putDecodeClasses stores under a new key, so the reused key never ends up
		// inside the map.
		MultiClassKey key = cachedKey.getAndSet(null);
		if (key == null) {
			key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
		} else {
			key.set(dataClass, resourceClass, transcodeClass);
		}

		final List<Class<?>> decodeClasses;
		synchronized (classCache) {
			decodeClasses = classCache.get(key);
		}
		cachedKey.set(key);
		return decodeClasses;
	}

	public void putDecodeClasses(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
								 List<Class<?>> decodeClasses) {
		synchronized (classCache) {
			classCache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodeClasses);
		}
	}
}
