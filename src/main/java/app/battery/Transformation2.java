package app.battery;

/**
 * A transformation of a resource of type T, part of an EngineKey.
 */
public interface Transformation2<T> {
}
