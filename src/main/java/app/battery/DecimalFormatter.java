/*
 * Formats a float to two decimals between a prefix and postfix; "#.00" drops a leading zero, so
 * 0.5 becomes ".50".
 */
package app.battery;

import java.text.DecimalFormat;

public class DecimalFormatter implements ValueFormatter {

  private final DecimalFormat decimalFormat = new DecimalFormat("#.00");

  @Override
  public String formatValue(String prefix, String postfix, float value) {
    String formattedValue = decimalFormat.format(value);
    return prefix + formattedValue + postfix;
  }
}
