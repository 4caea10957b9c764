package app.battery;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Hands out pooled objects, creating one when the pool is empty; keeps at most 20 offered ones.
 */
public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool = new ArrayDeque<>(20);

    public abstract T create();

    public T get() {
        T result = pool.poll();
        return result != null ? result : create();
    }

    public void offer(T key) {
        if (pool.size() < 20) {
            pool.offer(key);
        }
    }
}
