package app.battery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/**
 * SIM state and the mobile data switch. The switch goes through ConnectivityManager's hidden
 * methods, which only old releases (API 19 and below) have; elsewhere they throw and the callers
 * open the system settings instead.
 */
public class SimHelper {

	public static boolean hasSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static boolean isMobileDataEnabled(Context context) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (Boolean) ConnectivityManager.class.getMethod("getMobileDataEnabled").invoke(cm);
	}

	public static void setMobileDataEnabled(Context context, boolean enabled) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		ConnectivityManager.class.getMethod("setMobileDataEnabled", boolean.class).invoke(cm, enabled);
	}
}
