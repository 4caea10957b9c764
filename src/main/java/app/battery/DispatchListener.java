package app.battery;

/**
 * Listens to a RequestDispatcher.
 */
public interface DispatchListener {
}
