package app.battery;

import android.content.Context;

/** Stored battery details and the time of the last junk clean. */
public class BatteryInfoStore {

    /** The battery details JSON that AppPrefs keeps; "" until stored. */
    public static String getBatteryInfo(Context context) {
        return AppPrefs.getBatteryDetails(context);
    }

    /** Records now as the last junk clean, the time the result cards compare against. */
    public static void saveCleanTime(Context context) {
        PrefUtil.putLong(context, "junkclean_click_time", System.currentTimeMillis());
    }
}
