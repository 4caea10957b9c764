package app.battery;

import android.content.Context;

/** Ad and crash-report SDK set-up. No SDK is contacted: the kits are not started. */
public class AdInitializer {

    public static void init(Context context, Object... kits) {
    }
}
