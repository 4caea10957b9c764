package app.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Package checks for the app lists. Excluded (ignored) packages are system apps, which the
 * usage rankings leave out; stopApp ends an app's background processes.
 */
public class PackageUtil {

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** True for a system app; unknown packages are not excluded. */
	public static boolean isExcluded(Context context, String packageName) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
			return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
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
