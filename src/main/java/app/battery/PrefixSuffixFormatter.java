/*
 * Surrounds the value with the prefix and suffix, using US digit grouping: "$", 1234.5 and "" give
 * "$1,234.5".
 */
package app.battery;

import java.text.NumberFormat;
import java.util.Locale;

public class PrefixSuffixFormatter implements ValueFormatter{



    @Override
    public String formatValue(String prefix, String suffix, float value) {
        return prefix + NumberFormat.getNumberInstance(Locale.US).format(value) + suffix;
    }
}
