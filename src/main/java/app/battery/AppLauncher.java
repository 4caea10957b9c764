package app.battery;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Page tracking, ad slots and launching other apps. No ad network or analytics service is
 * reached: pages are only logged, and an ad slot is left as its layout made it (no ad loads).
 */
public class AppLauncher {
    private static final String TAG = "AppLauncher";

    /** Notes that a page was shown; sends nothing anywhere. */
    public static void trackPage(String page, int kind) {
        Log.d(TAG, "page " + page + " (" + kind + ")");
    }

    /** Native ad slot with a title: no ad loads, the slot stays as it is. */
    public static void shakeAndReportTitle(FrameLayout slot, int place, String title) {
    }

    /** Ad slot inside a page: no ad loads, the slot stays as it is. */
    public static void shakeAndReportPage(FrameLayout slot, int place) {
    }

    /** Result-screen ad slot: no ad loads, the slot stays as it is. */
    public static void shakeAndReportAd(FrameLayout slot, String page) {
    }

    /** Panel ad slot: no ad loads, the slot stays as it is. */
    public static void shakeAd(FrameLayout slot, String page) {
    }

    /** Report-screen ad slot: no ad loads, the slot stays as it is. */
    public static void hintAd(FrameLayout slot, String page) {
    }

    /** Starts the installed app with this package name; does nothing when it has no launcher entry. */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
