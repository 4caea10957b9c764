/*
 * Wraps one object as a Glide Key, so equality and hash code follow the wrapped value and the disk
 * cache digest is fed from the value's text.
 */
package app.battery;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A key made of one value: equal values give equal keys.
 */
public final class ValueKey implements Key {
    public final Object value;

    public ValueKey(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueKey && value.equals(((ValueKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest uses toString, not equals, so two values that print the same share a disk
        // cache entry. CHARSET is the charset from Glide's Key interface.
        messageDigest.update(value.toString().getBytes(CHARSET));
    }
}
