package app.battery;

import android.app.Activity;
import android.view.WindowManager;

import com.valvora.antivirus.batterysaver.R;

public class ActivityHelper {

    /** Gives the screen's status bar the app's dark primary colour. */
    public static void init(Activity activity) {
        setStatusBarColor(activity, activity.getResources().getColor(R.color.colorPrimaryDark));
    }

    /** The status bar is drawn by the window in the given colour (API 21 and up). */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
