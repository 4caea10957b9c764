package app.battery;

/**
 * Marks a view that shows a number which rises by animation (RiseNumberTextView).
 */
public interface AnimatedNumberView {
}
