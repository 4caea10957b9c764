package app.battery;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion. The forms without a Context use the system display metrics.
 */
public class DensityUtil {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(float dp) {
		return dpToPx(dp);
	}

	public static int dp2pxDefault(float dp) {
		return dpToPx(dp);
	}
}
