package app.battery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups values by key; get and put make a key the most recently used, and removeLast takes a
 * value of the least recently used key. Keys already in the map are offered back to their pool.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    public final LinkedHashMap<K, List<V>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public void put(K key, V value) {
        List<V> values = groups.get(key);
        if (values == null) {
            values = new ArrayList<>();
            groups.put(key, values);
        } else {
            key.offer();
        }
        values.add(value);
    }

    public V get(K key) {
        List<V> values = groups.get(key);
        if (values == null) {
            return null;
        }
        key.offer();
        return values.isEmpty() ? null : values.remove(values.size() - 1);
    }

    public V removeLast() {
        Iterator<Map.Entry<K, List<V>>> it = groups.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, List<V>> entry = it.next();
            List<V> values = entry.getValue();
            if (!values.isEmpty()) {
                return values.remove(values.size() - 1);
            }
            it.remove();
            entry.getKey().offer();
        }
        return null;
    }

    @Override
    public String toString() {
        return "GroupedLinkedMap( " + groups + " )";
    }
}
