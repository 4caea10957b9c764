/*
 * Null-safe text checks: isEmpty is true for null or zero-length text.
 */
package app.battery;

public class TextChecks {

	public static boolean isEmpty(final CharSequence text) {
		return isNull((Object) text) || text.length() == 0;
	}

	public static boolean isNull(final Object text) {
		return text == null;
	}

}
