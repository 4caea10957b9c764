package app.battery;

import android.content.Context;

/** Holds the application context the 2048 game's settings are stored through. */
public class GameConfig {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Remembers the menu entry (game slot) last played. */
    public static void saveMode(Context ctx, int mode) {
        ctx.getSharedPreferences(GameSettings.FILE, Context.MODE_PRIVATE).edit().putInt("mode", mode).apply();
    }
}
