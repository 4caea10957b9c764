/*
 * Holds one RequestDispatcher reference in a public, mutable field that starts as null.
 */
package app.battery;

public final class DispatcherHolder {
    public RequestDispatcher dispatcher;
}
