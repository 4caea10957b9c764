package app.battery;

/** Shared constants: animation lengths and delays (ms), alert thresholds, package names. */
public class AnimConstants {
    public static final int DURATION = 1000;
    public static final int ANIM_DURATION = 1000;
    public static final int animDuration = 1000;
    /** Row-delete animation of the process grids. */
    public static final int DELETE_DURATION = 1000;
    /** Pause between opening one app's settings page and the next. */
    public static final int DELAY = 1500;
    /** After this long the battery repair shows "not good" again. */
    public static final long REPAIR_TIPS_INTERVAL = 24 * 60 * 60 * 1000L;

    /** Used memory percent from which the memory alert shows. */
    public static final int memoryAlertPercent = 80;
    /** Battery temperature (Celsius) from which the high-temperature alert shows. */
    public static final int highTemperature = 38;
    /** Hour of day at which the daily report shows, besides 22 and 23. */
    public static final int reportHour = 21;

    /** Process names containing this (the app itself) are never listed for cleaning. */
    public static final String FILTER = "com.valvora.antivirus.batterysaver";
    /** Package opened by the flashlight buttons. */
    public static final String FLASHLIGHT = "com.android.flashlight";
    public static final String flashlightApp = FLASHLIGHT;

    /** No ad SDK here: ad reports stay off. */
    public static boolean adEnabled = false;
}
