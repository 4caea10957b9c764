package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The 2048 settings (grid size as the list index, 0 = 4 x 4; the animation checkbox), kept in a
 * file of their own: the preference screen keeps its own string copy in the default file.
 */
public class GameSettings {
    public static final String KEY_GRID_SIZE = "grid_size";
    public static final String KEY_CHECKBOX = "checkbox";
    public static final String KEY_START_TYPE = "start_type";
    static final String FILE = "game_settings";

    private static SharedPreferences prefs() {
        return GameConfig.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
