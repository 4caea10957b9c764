package app.battery;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Page tracking, ad slots and app launching. No ads are served: the ad slots stay empty and the
 * ad calls do nothing. Page visits are written to the device log only.
 */
public class AppLauncher {

    public static void trackPage(String page, int type) {
        Log.d("AppLauncher", "page " + page + " (" + type + ")");
    }

    /** Starts the app's launcher activity; nothing happens when the app is not installed. */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void shakeAd(View adContainer, String slot) {
    }

    public static void shakeAndReportAd(View adContainer, String slot) {
    }

    public static void shakeAndReportPage(View adContainer, int slot) {
    }

    public static void shakeAndReportTitle(View adContainer, int slot, String name) {
    }

    public static void hintAd(View adContainer, String slot) {
    }
}
