package app.battery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The current time of day as the clock shows it, e.g. "08:05". */
    public static String getTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
