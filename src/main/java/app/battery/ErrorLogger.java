/*
 * Sends error messages, with or without a throwable, to Android's error log under one tag.
 */
package app.battery;

import android.util.Log;

/** Writes errors to the local log only. */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void logError(String msg) {
        log(msg);
    }
}
