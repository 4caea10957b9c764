package app.battery;

import android.content.Context;

/** Stored battery record and the junk-clean time. */
public class BatteryInfoStore {
    /** The BatteryData JSON the application stores, "" when none. */
    public static String getBatteryInfo(Context context) {
        return AppPrefs.getBatteryDetails(context);
    }

    /** Records now as the last junk clean, the time the other screens' junk cards check. */
    public static void saveCleanTime(Context context) {
        PrefUtil.putLong(context, "junkclean_click_time", System.currentTimeMillis());
    }
}
