package app.battery;

/**
 * A target that a loaded resource of type R is delivered to.
 */
public interface Target2<R> {
}
