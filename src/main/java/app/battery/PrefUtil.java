/*
 * Reads and writes app settings in one private SharedPreferences file. Every accessor goes through
 * sp(context), which switches to the application context before opening the file. The overloads
 * without a Context pass in MainApplication.getAppContext(). Writes use apply(), so a read right
 * after a write sees the new value. The Pref-named and putValue methods only forward to the plain
 * ones.
 */
package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvora.antivirus.batterysaver.common.MainApplication;

/**
 * One SharedPreferences file ("config") behind every form: the forms without a Context use the
 * application, so a key written in one form is read in the other.
 */
public class PrefUtil {
    private static final String FILE = "config";

    private static SharedPreferences sp(Context context) {
        // getApplicationContext makes every caller open the same file, whichever component's
        // Context it passes.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        // Depends on MainApplication.getAppContext() returning a Context when any overload without
        // a Context is called.
        return sp(MainApplication.getAppContext());
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    /**
     * The boxed Long default is unboxed for SharedPreferences.getLong, so a null default throws
     * NullPointerException.
     */
    public static Long getLong(Context context, String key, Long def) {
        return sp(context).getLong(key, def);
    }

    public static Long getLong(String key, Long def) {
        return sp().getLong(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    /**
     * Alias of getBoolean: it reads the same key from the same file.
     */
    public static boolean getPrefBoolean(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putPrefBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putPrefBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putPrefLong(String key, long value) {
        putLong(key, value);
    }

    /** Stores the value under its own type: Boolean, Integer, Long, Float or String. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A value is written with the putter for its type, so it must be read back with the
        // matching getter. A Boolean stored here is read with getBoolean, not getString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as text: null becomes "null", and a Double
            // 2.5 becomes "2.5".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void put(String key, Object value) {
        // Uses the application context, so it writes to the same file as the put that takes a
        // Context.
        put(MainApplication.getAppContext(), key, value);
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }
}
