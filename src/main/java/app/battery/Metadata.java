package app.battery;

/**
 * Extra data delivered with a loaded resource.
 */
public interface Metadata<T> {
}
