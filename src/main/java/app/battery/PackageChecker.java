package app.battery;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

    /** Pages are reported only while a network is up. */
    public static boolean check(Context context) {
        return isNetworkAvailable(context);
    }

    /** True on the first call after install (or data clear), false on every later call. */
    public static boolean isFirstLaunch(Context context) {
        boolean first = !PrefUtil.getBoolean(context, "first_launch_done", false);
        if (first) {
            PrefUtil.putBoolean(context, "first_launch_done", true);
        }
        return first;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
