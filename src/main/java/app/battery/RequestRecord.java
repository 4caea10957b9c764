package app.battery;

/**
 * A request kept by a RequestDispatcher.
 */
public interface RequestRecord {
}
