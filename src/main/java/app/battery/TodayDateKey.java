/*
 * Turns the current local date into an eight-digit yyyyMMdd number and stores it as the day of the
 * last junk clean.
 */
package app.battery;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayDateKey {
    public static int getTodayKey() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date d = new Date(System.currentTimeMillis()); // 系统当前时间
        String str = dateFormat.format(d);
        int ret = 0;
        try {
            // Parsing the formatted digits gives one int per day that sorts in date order; if
            // parsing fails, the key stays 0.
            ret = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /** Records today as the day of the last junk clean. */
    public static void update() {
        PrefUtil.putInt("junk_clean_day", getTodayKey());
    }
}
