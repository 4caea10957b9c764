package app.battery;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Package checks for the app lists. The lists' loops ask isInstalled/isExcluded for the entry to
 * leave out, which is this app (its package or one of its "package:name" processes); every other
 * app stays listed. stopApp ends an app's background processes.
 */
public class PackageUtil {

	public static boolean isInstalled(Context context, String packageName) {
		return isExcluded(context, packageName);
	}

	/** True for this app's own package or process name. */
	public static boolean isExcluded(Context context, String packageName) {
		return packageName.equals(context.getPackageName()) || packageName.startsWith(context.getPackageName() + ":");
	}

	public static boolean isExcludedPackage(Context context, String packageName) {
		return isExcluded(context, packageName);
	}

	public static boolean isIgnoredPackage(Context context, String packageName) {
		return isExcluded(context, packageName);
	}

	/** Needs KILL_BACKGROUND_PROCESSES. */
	public static void stopApp(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(packageName);
	}
}
