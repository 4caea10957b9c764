/*
 * Static helpers that format timestamps with SimpleDateFormat; formatClockSpannable builds a clock
 * label following the device's 12- or 24-hour setting and sizes it with spans.
 */
package app.battery;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;

import com.valvora.antivirus.batterysaver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatter {


	/**
	 * Takes epoch milliseconds in the default time zone; two in the afternoon prints as 14:00.
	 */
	public static String formatHourMinute(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(time);
	}

	/**
	 * "EEE" gives the short weekday name in the default locale.
	 */
	public static String formatWeekday(long time) {
		Date date = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat("EEE");
		return formatter.format(date);
	}

	public static boolean is24HourClock(Context context){
		return DateFormat.is24HourFormat(context);
	}

	/**
	 * timeStamp is in seconds and is multiplied by 1000, e.g. 90 becomes 90,000 ms. In 12-hour
	 * mode the pattern "h" shows only the hour, followed by the afternoon or forenoon string.
	 */
	public static SpannableString formatClockSpannable(long timeStamp,Context context){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = new Date(timeStamp * 1000);
		String pattern = "h";
		if(is24HourClock(context)){
			pattern = "HH:mm";
		}
		SimpleDateFormat formatter2 = new SimpleDateFormat(pattern);
		formatter2.setTimeZone(TimeZone.getDefault());
		String formatText = formatter2.format(date);
		if(!is24HourClock(context)){
			// Uses the default time zone, like formatter2; 12:00 and later get the afternoon
			// label.
			if(date.getHours() >= 12){
				formatText += " " + context.getString(R.string.afternoon);
			}else{
				formatText += " " + context.getString(R.string.forenoon);
			}
		}
		SpannableString spanString = new SpannableString(formatText);
		// Both branches set a 14 dp span over the whole text; the 12-hour branch adds a second,
		// zero-length span at its end.
		if(!is24HourClock(context)){
			AbsoluteSizeSpan span = new AbsoluteSizeSpan(14,true);
			spanString.setSpan(span, 0, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = new AbsoluteSizeSpan(14,true);
			spanString.setSpan(span, formatText.length(), formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else{
			AbsoluteSizeSpan span = new AbsoluteSizeSpan(14,true);
			spanString.setSpan(span, 0, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}
}
