package app.battery;

/**
 * Listens to a ContextRegistry.
 */
public interface ContextListener {
}
