package app.battery;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * Contains a key
 * <p/>
 * <p>The key is used in {@link #equals(Object)} and {@link #hashCode()}.
 *
 * @param <T> The type of the object used to modify the digest.
 */
public final class Option<T> {

	public final T defaultValue;
	public final Updater<T> updater;
	public volatile byte[] keyBytes;
	public final String key;

	/**
	 * @param key          An object to use as an identifier.
	 * @param defaultValue An optional default value to use if one is not provided.
	 * @param updater      The Updater used to update the digest.
	 */
	public Option(String key, T defaultValue, Updater<T> updater) {
		// key and updater are checked for null here; defaultValue may be null.
		Preconditions.checkNotNull(key);
		this.key = key;
		this.defaultValue = defaultValue;
		Preconditions.checkNotNull(updater);
		this.updater = updater;
	}

	/**
	 * Returns a {@link Option} that will provide the given default value if a value is not
	 * otherwise provided.
	 * <p/>
	 * <p>Uses an empty {@link Updater} that does not update the bytes of the key. Use this
	 * version when the given object does not uniquely identify the value being updated. For
	 * example, {@link java.io.File} identifies a unique path, but it does not necessarily uniquely
	 * identify the data at that Path.
	 *
	 * @param key          An object uniquely identifying the value.
	 * @param defaultValue An object the provide a default value.
	 * @param <T>          The type of the default value.
	 */
	public static <T> Option<T> withDefault(String key, T defaultValue) {
		// Only the key bytes are available to the empty updater, so option values never enter the
		// digest.
		return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
	}

	/**
	 * No default is set, so getDefaultValue returns null.
	 */
	public static <T> Option<T> keyOnly(String key) {
		return new Option<T>(key, null, Option.<T>emptyUpdater());
	}

	/**
	 * Returns a {@link Option} that will provide the given default value if a value is not
	 * otherwise provided and updates the digest with the given {@link Updater}.
	 *
	 * @param key          An object uniquely identifying the value.
	 * @param defaultValue An object the provide a default value.
	 * @param updater      An object to update the digest with the key and a given Object value.
	 * @param <T>          The type of the default value.
	 */
	public static <T> Option<T> withUpdater(String key, T defaultValue, Updater<T> updater) {
		return new Option<T>(key, defaultValue, updater);
	}

	@SuppressWarnings("unchecked")
	public static <T> Updater<T> emptyUpdater() {
		// The unchecked cast holds because the no-op updater never reads the value.
		return (Updater<T>) NO_OP_UPDATER;
	}

	public static final Updater<Object> NO_OP_UPDATER = new Updater<Object>() {
		@Override
		public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
			// Do nothing.
		}
	};

	public T getDefaultValue() {
		return defaultValue;
	}

	/**
	 * What reaches the digest depends wholly on the updater. It receives the cached key bytes
	 * together with the value.
	 */
	public void update(T value, MessageDigest md) {
		updater.update(getKeyBytes(), value, md);
	}

	/**
	 * Encoded lazily and published through the volatile field. Racing threads may both encode,
	 * which only produces equal arrays.
	 */
	public final byte[] getKeyBytes() {
		if (keyBytes == null) {
			keyBytes = key.getBytes(Key.CHARSET);
		}
		return keyBytes;
	}

	/**
	 * Only the key string takes part in equality and hashing. Options sharing a key but differing
	 * in default or updater are interchangeable in maps.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Option) {
			Option<?> other = (Option<?>) o;
			return key.equals(other.key);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return "Option{" +
				"key='" + key + '\'' +
				'}';
	}

	/**
	 * Allows more efficient digest updates for {@link Option Options} for unique object.
	 * <p/>
	 * <p>Without an update, the full object is hashed on every update. For objects with the same
	 * identity that can be represented by a more efficient id or hash, implement an {@link Updater}
	 * to update the digest for a given key more efficiently.
	 */
	public interface Updater<T> {

		/**
		 * Update the given digest.
		 *
		 * @param keyBytes      The unique identifier for the value represented as bytes.
		 * @param value         The value associated with the unique identifier, may be null.
		 * @param messageDigest The digest that should be updated to include the given Object.
		 */
		void update(byte[] keyBytes, T value, MessageDigest messageDigest);
	}
}
