/*
 * Pools bitmaps for reuse, keyed by byte size and config, so a request can take a pooled bitmap
 * that is large enough and reconfigure it. Bitmaps live in groupedMap under a Key, while
 * sortedSizes counts, per config, the pooled bitmaps at each byte size; put increments those
 * counts and get and removeLast decrement them, so the two must change together. Key objects are
 * recycled through KeyPool.
 */
package app.battery;

import android.graphics.Bitmap;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class SizeConfigStrategy implements BitmapPool {
    public final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<>();
    public final KeyPool keyPool = new KeyPool();

    public static class KeyPool extends ObjectPool<Key> {

        /**
         * Reuses a pooled Key when there is one and overwrites its size and config, so a key must
         * not be held after it is offered back.
         */
        public Key get(int size, Bitmap.Config config) {
            Key key = get();
            key.init(size, config);
            return key;
        }

        @Override
        public Key create() {
            return new Key(this);
        }
    }

    public static final class Key implements Poolable {
        public Bitmap.Config config;
        public final KeyPool pool;
        public int size;

        public Key(KeyPool keyPool) {
            this.pool = keyPool;
        }

        public void init(int i, Bitmap.Config config) {
            this.size = i;
            this.config = config;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Key)) {
                return false;
            }
            Key key = (Key)obj;
            if (this.size != key.size || !BitmapUtil.bothNullOrEqual(this.config, key.config)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Bitmap.Config config = this.config;
            // A null config adds 0; size 100 with a null config hashes to 3100.
            return (config != null ? config.hashCode() : 0) + (this.size * 31);
        }

        @Override
        public String toString() {
            return SizeConfigStrategy.describeKey(this.size, this.config);
        }

        @Override
        public void offer() {
            this.pool.offer(this);
        }
    }

    /**
     * TreeMap order lets findKey take the next size up with ceilingKey.
     */
    public final Map<Bitmap.Config, NavigableMap<Integer, Integer>> sortedSizes = new HashMap<>();

    @Override
    public void put(Bitmap bitmap) {
        int size = BitmapUtil.getBitmapByteSize(bitmap);
        Key key = this.keyPool.get(size, bitmap.getConfig());
        this.groupedMap.put(key, bitmap);
        NavigableMap<Integer, Integer> sizesFor = getSizesFor(bitmap.getConfig());
        Integer num = sizesFor.get(Integer.valueOf(key.size));
        Integer keySize = Integer.valueOf(key.size);
        // A new size starts at 1; if size 4096 already has 2, it becomes 3.
        int count = 1;
        if (num != null) {
            count = 1 + num.intValue();
        }
        sizesFor.put(keySize, count);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SizeConfigStrategy{groupedMap=");
        sb.append(this.groupedMap);
        sb.append(", sortedSizes=(");
        for (Map.Entry<Bitmap.Config, NavigableMap<Integer, Integer>> entry : sortedSizes.entrySet()) {
            sb.append(entry.getKey());
            sb.append('[');
            sb.append(entry.getValue());
            sb.append("], ");
        }
        if (!sortedSizes.isEmpty()) {
            sb.replace(sb.length() - 2, sb.length(), "");
        }
        sb.append(")}");
        return sb.toString();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        int size = BitmapUtil.getBitmapByteSize(width, height, config);
        Key bestKey = findKey(size, config);
        Bitmap bitmap = this.groupedMap.get(bestKey);
        if (bitmap != null) {
            // The count is decremented under the pooled size, which can exceed the requested one,
            // and the bitmap is then reconfigured to the requested width, height and config.
            decrementSize(Integer.valueOf(bestKey.size), bitmap);
            bitmap.reconfigure(width, height, config);
        }
        return bitmap;
    }

    // Takes the smallest pooled size, at most 8 times the requested one, among the configs allowed for the request.
    public final Key findKey(int size, Bitmap.Config config) {
        // The request's own key is returned when no allowed config holds a size from size up to
        // size*8.
        Key key = this.keyPool.get(size, config);
        // Configs are tried in array order and the first with a fitting size wins. A 1000-byte
        // ARGB_8888 request with ARGB_8888 sizes {9000} and null-config sizes {1200} skips
        // ARGB_8888, as 9000 exceeds 8000, and gets a key for 1200 with a null config.
        for (Bitmap.Config allowedConfig : getAllowedConfigs(config)) {
            Integer num = (Integer)getSizesFor(allowedConfig).ceilingKey(Integer.valueOf(size));
            if (num != null && num.intValue() <= size * 8) {
                // When the size or config differs, the request key goes back to the pool and a new
                // key is taken; on an exact match the request key is reused.
                if (num.intValue() != size || (allowedConfig == null ? config != null : !allowedConfig.equals(config))) {
                    this.keyPool.offer(key);
                    return this.keyPool.get(num.intValue(), allowedConfig);
                }
                return key;
            }
        }
        return key;
    }

    @Override
    public Bitmap removeLast() {
        Bitmap bitmap = this.groupedMap.removeLast();
        if (bitmap != null) {
            decrementSize(Integer.valueOf(BitmapUtil.getBitmapByteSize(bitmap)), bitmap);
        }
        return bitmap;
    }

    public final void decrementSize(Integer num, Bitmap bitmap) {
        NavigableMap<Integer, Integer> sizesFor = getSizesFor(bitmap.getConfig());
        Integer current = sizesFor.get(num);
        // A missing count means sortedSizes and groupedMap disagree. The last bitmap of a size
        // removes its entry so ceilingKey never finds a size with no bitmaps.
        if (current == null) {
            throw new NullPointerException("Tried to decrement empty size, size: " + num + ", removed: " + describe(bitmap) + ", this: " + this);
        } else if (current.intValue() == 1) {
			sizesFor.remove(num);
        } else {
            sizesFor.put(num, Integer.valueOf(current.intValue() - 1));
        }
    }

    public final NavigableMap<Integer, Integer> getSizesFor(Bitmap.Config config) {
        // Creates an empty TreeMap the first time a config is seen; a null config gets its own
        // entry, since HashMap accepts a null key.
        NavigableMap<Integer, Integer> sizes = this.sortedSizes.get(config);
        if (sizes != null) {
            return sizes;
        }
        TreeMap<Integer, Integer> treeMap = new TreeMap<>();
        this.sortedSizes.put(config, treeMap);
        return treeMap;
    }

    @Override
    public String describe(Bitmap bitmap) {
        return describeKey(BitmapUtil.getBitmapByteSize(bitmap), bitmap.getConfig());
    }

    @Override
    public String describe(int width, int height, Bitmap.Config config) {
        return describeKey(BitmapUtil.getBitmapByteSize(width, height, config), config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return BitmapUtil.getBitmapByteSize(bitmap);
    }

    public static String describeKey(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }

    public static Bitmap.Config[] getAllowedConfigs(Bitmap.Config config) {
        // On API 26 and later, RGBA_F16 requests search the same configs as ARGB_8888.
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(config)) {
            return DEFAULT_CONFIGS;
        }

        // config must not be null here, as switching on a null enum throws NullPointerException;
        // other configs match only themselves.
        switch (config) {
            case ARGB_8888:
                return ARGB_8888_CONFIGS;
            case RGB_565:
                return RGB_565_CONFIGS;
            case ARGB_4444:
                return ARGB_4444_CONFIGS;
            case ALPHA_8:
                return ALPHA_8_CONFIGS;
            default:
                return new Bitmap.Config[]{config};
        }
    }

    public static final Bitmap.Config[] ARGB_8888_CONFIGS;
    public static final Bitmap.Config[] DEFAULT_CONFIGS;
    public static final Bitmap.Config[] RGB_565_CONFIGS = {Bitmap.Config.RGB_565};
    public static final Bitmap.Config[] ARGB_4444_CONFIGS = {Bitmap.Config.ARGB_4444};
    public static final Bitmap.Config[] ALPHA_8_CONFIGS = {Bitmap.Config.ALPHA_8};

    static {
        // ARGB_8888 requests may take bitmaps stored with a null config, and on API 26 and later
        // RGBA_F16 ones, in that order.
        Bitmap.Config[] configArr = {Bitmap.Config.ARGB_8888, null};
        if (Build.VERSION.SDK_INT >= 26) {
			Bitmap.Config[] copyOf = Arrays.copyOf(configArr, configArr.length + 1);
            copyOf[copyOf.length - 1] = Bitmap.Config.RGBA_F16;
            configArr = copyOf;
        }
        ARGB_8888_CONFIGS = configArr;
        DEFAULT_CONFIGS = ARGB_8888_CONFIGS;
    }
}
