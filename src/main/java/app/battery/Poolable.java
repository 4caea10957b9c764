package app.battery;

/**
 * An object that can be handed back to its pool for reuse.
 */
public interface Poolable {
    void offer();
}
