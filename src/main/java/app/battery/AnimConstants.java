package app.battery;

/** Durations, delays and thresholds shared by the screens and the battery service. */
public class AnimConstants {
    /** Result and slide animations, ms. */
    public static final int DURATION = 500;
    /** Optimize screen: panel slides and grid row deletion, ms. */
    public static final int ANIM_DURATION = 800;
    /** Repair screen: grid row deletion, ms. */
    public static final int DELETE_DURATION = 600;
    /** Repair force-stop walk: pause between apps, ms. */
    public static final int DELAY = 1500;
    /** Repair overlay icon: the icon animates for animDuration - 300 ms. */
    public static final int animDuration = 1000;
    /** The repair tip returns this long after a repair, ms. */
    public static final long REPAIR_TIPS_INTERVAL = 24 * 60 * 60 * 1000L;
    /** Process names containing this (the app itself) are never listed for killing. */
    public static final String FILTER = "com.valvora.antivirus.batterysaver";
    /** The flashlight app the panels open. */
    public static final String FLASHLIGHT = "com.android.flashlight";
    /** No ads are shown. */
    public static final boolean adEnabled = false;
    /** Battery temperature alert threshold, °C. */
    public static final float highTemperature = 38f;
    /** Memory alert threshold, percent of RAM in use. */
    public static final int memoryAlertPercent = 80;
    /** Hour of day for the daily report, besides 22 and 23. */
    public static final int reportHour = 21;
}
