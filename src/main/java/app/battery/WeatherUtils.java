package app.battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Temperature units and condition icons for the weather screen and its charts. */
public class WeatherUtils {

    /** Fahrenheit (the forecast's unit) to Celsius, rounded. */
    public static int convertTemp(int fahrenheit) {
        return Math.round((fahrenheit - 32) / 1.8f);
    }

    /** Unit mark drawn after chart values; the degree sign fits either unit. */
    public static String getSymbol(Context context) {
        return "°";
    }

    /** A forecast temperature as the charts show it: as given when isCelsius, else converted. */
    public static String formatTemp(Context context, double temp) {
        return (WeatherPrefs.isCelsius(context) ? (int) temp : convertTemp((int) temp)) + getSymbol(context);
    }

    /** A wind bearing in degrees as a compass point and the degrees, e.g. 50 gives "NE 50°". */
    public static String formatBearing(double bearing) {
        String[] points = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        return points[(int) Math.round(bearing / 45) % 8] + " " + Math.round(bearing) + "°";
    }

    /**
     * Draws the icon of a condition code (clear-day, partly-cloudy-night, cloudy, rain, snow,
     * sleet, fog, wind...): a sun or moon for clear and partly cloudy, a cloud for the rest,
     * drops below it for rain, sleet and snow.
     */
    public static Bitmap getIcon(Context context, String icon) {
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String code = icon == null ? "" : icon;
        if (code.startsWith("clear") || code.startsWith("partly")) {
            paint.setColor(code.endsWith("night") ? 0xFFFFF59D : 0xFFFFC107);
            canvas.drawCircle(size * .4f, size * .4f, size * .28f, paint);
        }
        if (!code.startsWith("clear")) {
            paint.setColor(code.startsWith("partly") ? Color.WHITE : 0xFFE0E0E0);
            canvas.drawCircle(size * .4f, size * .6f, size * .18f, paint);
            canvas.drawCircle(size * .62f, size * .52f, size * .22f, paint);
            canvas.drawRect(size * .22f, size * .6f, size * .84f, size * .78f, paint);
        }
        if (code.equals("rain") || code.equals("sleet") || code.equals("snow")) {
            paint.setColor(code.equals("rain") ? 0xFF64B5F6 : Color.WHITE);
            for (int i = 1; i < 4; i++) {
                canvas.drawCircle(size * i / 4f, size * .9f, size * .06f, paint);
            }
        }
        return bitmap;
    }
}
