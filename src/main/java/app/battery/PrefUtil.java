package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvora.antivirus.batterysaver.common.MainApplication;

/**
 * One SharedPreferences file, "prefs", read and written by every form below. The forms without a
 * Context use MainApplication.instance, so a key written in one form is read in the other.
 */
public class PrefUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** Stores a Boolean, Integer or Long under its own type, anything else as its String. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void put(String key, Object value) {
        put(MainApplication.instance, key, value);
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putValue(String key, Object value) {
        put(MainApplication.instance, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(MainApplication.instance, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(MainApplication.instance, key, value);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void putPrefBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    public static void putPrefBoolean(String key, boolean value) {
        put(MainApplication.instance, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getInt(MainApplication.instance, key, defValue);
    }

    public static void putInt(String key, int value) {
        put(MainApplication.instance, key, value);
    }

    public static Long getLong(Context context, String key, Long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static Long getLong(String key, Long defValue) {
        return getLong(MainApplication.instance, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        put(context, key, value);
    }

    public static void putLong(String key, long value) {
        put(MainApplication.instance, key, value);
    }

    public static void putPrefLong(String key, long value) {
        put(MainApplication.instance, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
