package app.battery;

import android.content.Context;

/**
 * One-time start of the outside services (ads, remote settings) once the main screen is up. None
 * of them is reachable here, so start() has nothing to set up.
 */
public class AppInitializer {
    public static AppInitializer instance;

    public static synchronized AppInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void start() {
    }
}
