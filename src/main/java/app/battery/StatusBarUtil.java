package app.battery;

import android.app.Activity;

/**
 * Sets the status bar colour of a screen.
 */
public class StatusBarUtil {

	public static void setColor(Activity activity, int color) {
		ActivityHelper.setStatusBarColor(activity, color);
	}
}
