package app.battery;

/**
 * Told the size a load target wants.
 */
public interface SizeCallback {
}
