package app.battery;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * SIM and mobile data state. Switching mobile data goes through the hidden TelephonyManager
 * setter, which only a privileged app may call; elsewhere the call fails and is logged.
 */
public class SimHelper {

    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isMobileDataEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
    }

    public static void setMobileDataEnabled(Context context, boolean enabled) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method setter = TelephonyManager.class.getMethod("setDataEnabled", boolean.class);
            setter.invoke(tm, enabled);
        } catch (Exception e) {
            ErrorLogger.log("setDataEnabled", e);
        }
    }
}
