package app.battery;

import android.util.Log;

/** Writes errors to the device log only. */
public class ErrorLogger {
    public static final String TAG = "BatterySaver";

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void logError(String message) {
        log(message);
    }
}
