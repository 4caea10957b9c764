package app.battery;

import java.util.HashMap;

/**
 * One cursor row as column name to text value.
 */
public class RowMap extends HashMap<String, String> {
}
