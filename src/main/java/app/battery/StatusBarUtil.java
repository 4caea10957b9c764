package app.battery;

import android.app.Activity;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        ActivityHelper.setStatusBarColor(activity, color);
    }
}
