/*
 * Formats and rounds epoch milliseconds using the device's default time zone.
 */
package app.battery;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {
  public static String formatDate(long date){
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
         return simpleDateFormat.format(date);
  }

    /**
     * 25200000 ms is 7 × 3600 × 1000. Formatting and then parsing with a date-only pattern drops
     * the time of day; a parse failure yields 0.
     */
    public static long toDayStart(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // start of the day plus seven hours
            return simpleDateFormat.parse(simpleDateFormat.format(milliseconds)).getTime() + 25200000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
