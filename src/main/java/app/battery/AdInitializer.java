package app.battery;

import android.content.Context;

/**
 * Starts the crash-report kits. The kits here are stand-ins (stubs/) that report nothing, so
 * nothing is set up and nothing is sent anywhere.
 */
public class AdInitializer {
    public static void init(Context context, Object... kits) {
    }
}
