package app.battery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Launch, package and network checks. check gates page tracking, which needs a network.
 */
public class PackageChecker {

	public static boolean check(Context context) {
		return isNetworkAvailable(context);
	}

	/** True on the first call after install (or data clear), false afterwards. */
	public static boolean isFirstLaunch(Context context) {
		boolean first = PrefUtil.getBoolean(context, "is_first_launch", true);
		if (first) {
			PrefUtil.putBoolean(context, "is_first_launch", false);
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
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
