package app.battery;

/**
 * Where a RequestDispatcher delivers a request's result.
 */
public interface RequestTarget {
}
