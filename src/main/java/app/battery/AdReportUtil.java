package app.battery;

import android.view.View;

/** The same page tracking and ad slot as AppLauncher. */
public class AdReportUtil {

    public static void trackPage(String page, int type) {
        AppLauncher.trackPage(page, type);
    }

    public static void shakeAndReportAd(View adContainer, String slot) {
        AppLauncher.shakeAndReportAd(adContainer, slot);
    }
}
