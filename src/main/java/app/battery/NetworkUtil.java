package app.battery;

import android.content.Context;

/**
 * Network state for the weather requests.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return PackageChecker.isNetworkAvailable(context);
	}
}
