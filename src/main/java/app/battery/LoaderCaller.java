package app.battery;

/**
 * Loads a foreign entity lazily; EntityLoader.CallTracker keeps the entity cache for calls made
 * from this class.
 */
public final class LoaderCaller {
}
