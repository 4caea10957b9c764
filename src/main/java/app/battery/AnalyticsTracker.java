/*
 * Sends analytics events through Firebase Analytics from one instance that is created lazily and
 * shared across the process. The static helpers fetch that instance with the application context
 * and call logEvent. logEvent cleans the event name, caps the action value and logs it as an
 * "action" parameter. The FirebaseAnalytics client is also created on first use and cached. A
 * failure while creating it is swallowed, which leaves the field null.
 */
package app.battery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    public static AnalyticsTracker instance;
    public Context context;
    public FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the process; later calls ignore their
     * argument and return the same object.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            } catch (Exception e) {}
        }

        return firebaseAnalytics;
    }

    public static void logScreen(String screenName) {
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent("screen_view", screenName);
    }

    public static void logEventStatic(String artifact, String action) {
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent(artifact, action);
    }

    /**
     * Uses the shared instance's client rather than this object's. Example: logEvent("1-tap", "x")
     * logs event "K1_tap" with action "x".
     */
    public void logEvent(String artifact, String action) {
        FirebaseAnalytics analytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("action", truncateValue(action));
        analytics.logEvent(sanitizeEventName(artifact), bundle);
    }

    public void setUserProperty(String key, String value) {
        FirebaseAnalytics analytics = instance.getFirebaseAnalytics();
        analytics.setUserProperty(key, value);
    }

    public void logEventWithParam(String event, String key, String paramValue) {
        FirebaseAnalytics analytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString(sanitizeEventName(key), truncateValue(paramValue));
        analytics.logEvent(sanitizeEventName(event), bundle);
    }

    /**
     * A leading non-letter gets a "K" prefix, the result is cut to 40 characters, then every
     * character other than a letter, digit or underscore becomes '_'. Example: "3d view!" becomes
     * "K3d view!" and then "K3d_view_". Null or empty input comes back unchanged.
     */
    public final String sanitizeEventName(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            // check for invalid first char
            char c = eventName.charAt(0);
            if (!Character.isLetter(c)) {
                eventName = "K" + eventName;
            }
            if (eventName.length() > 40)
                eventName = eventName.substring(0, 40);
            for (int i = 0; i < eventName.length(); i++) {
                c = eventName.charAt(i);
                if (!(Character.isLetterOrDigit(c) || '_' == c)) {
                    eventName = eventName.replace(c, '_');
                }
            }
        }
        return eventName;
    }

    /**
     * Keeps the first 100 characters of a longer value; shorter, empty or null values pass through
     * as given.
     */
    public final String truncateValue(String value) {
        if (!TextUtils.isEmpty(value) && value.length() > 100) {
            return value.substring(0, 100);
        }
        return value;
    }

    /** An event with no action of its own. */
    public static void logSingleEvent(String event) {
        logEventStatic(event, "");
    }

    public static void logCategoryEvent(String category, String action) {
        logEventStatic(category, action);
    }
}
