package app.battery;

/**
 * The animation shown when a loaded resource of type R is put in its target.
 */
public interface TransitionEffect<R> {
}
