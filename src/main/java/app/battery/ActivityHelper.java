package app.battery;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.valvora.antivirus.batterysaver.R;

/**
 * Status bar colouring for the screens. init, initActivity and register give a toolbar screen
 * the theme's dark primary colour; setStatusBarColor sets any colour.
 */
public class ActivityHelper {

	public static void init(Activity activity) {
		setStatusBarColor(activity, activity.getResources().getColor(R.color.colorPrimaryDark));
	}

	public static void initActivity(Activity activity) {
		init(activity);
	}

	public static void register(Activity activity) {
		init(activity);
	}

	public static void setStatusBarColor(Activity activity, int color) {
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
	}
}
