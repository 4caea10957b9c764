/*
 * Formats a float value into display text using the given text and unit.
 */
package app.battery;

public interface ValueFormatter {
    String formatValue(String text, String unit, float value);

}
