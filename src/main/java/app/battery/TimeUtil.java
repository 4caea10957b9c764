package app.battery;

/** Clock text for the lock screen. */
public class TimeUtil {
    /** The current time as "HH:mm". */
    public static String getTimeText() {
        return TimeFormatter.formatHourMinute(System.currentTimeMillis());
    }
}
