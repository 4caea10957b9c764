package app.battery;

/**
 * Identifies a request kept by a RequestDispatcher.
 */
public interface RequestId {
}
