package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

/** Weather settings and cache, in the private "weather" preferences file. */
public class WeatherPrefs {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    private static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /** The last forecast JSON as received, "" when none is stored. */
    public static String getWeatherJson(Context context) {
        return sp(context).getString("weather_json", "");
    }

    public static void saveWeatherJson(Context context, String json) {
        sp(context).edit().putString("weather_json", json).apply();
    }

    /** True until the first forecast has been stored. */
    public static boolean isFirstLaunch(Context context) {
        return getWeatherJson(context).isEmpty();
    }

    /** Time of the last weather request; the weather screen refreshes 10 minutes after it. */
    public static void saveWeatherTime(Context context, long time) {
        putLong(context, "weather_time", time);
    }

    public static long getLastRefreshTime(Context context) {
        return sp(context).getLong("weather_time", 0L);
    }

    /** The located city's id; geocoding stores 5, the position meaning "current location". */
    public static void saveCityId(Context context, int id) {
        sp(context).edit().putInt("city_id", id).apply();
    }

    public static int getCityPos(Context context) {
        return sp(context).getInt("city_id", 5);
    }

    public static void saveCityName(Context context, String name) {
        sp(context).edit().putString("city_name", name).apply();
    }

    public static String getCityName(Context context) {
        return sp(context).getString("city_name", "");
    }

    public static void saveIpCity(Context context, String city) {
        sp(context).edit().putString("ip_city", city).apply();
    }

    public static void setIpLocated(Context context, boolean located) {
        putBoolean(context, "ip_located", located);
    }

    public static void saveLocation(Context context, double lat, double lon) {
        sp(context).edit().putString("lat", String.valueOf(lat)).putString("lon", String.valueOf(lon)).apply();
    }

    public static boolean isLocationRequested(Context context) {
        return sp(context).getBoolean("location_requested", false);
    }

    public static void setLocationRequested(Context context, boolean requested) {
        putBoolean(context, "location_requested", requested);
    }

    /** Set on first launch from the locale's country. */
    public static void setUsCountry(Context context, boolean us) {
        putBoolean(context, "us_country", us);
    }

    /**
     * True: temperatures are shown as the forecast gives them (US, Fahrenheit); false: the callers
     * convert them to Celsius.
     */
    public static boolean isCelsius(Context context) {
        return sp(context).getBoolean("us_country", false);
    }

    /** City position the periodic refresh asks for; 5 is the current location. */
    public static int getRefreshType(Context context) {
        return sp(context).getInt("refresh_type", 5);
    }

    /** Period of the background refresh, one hour. */
    public static long getRefreshInterval(Context context) {
        return sp(context).getLong("refresh_interval", 60 * 60 * 1000L);
    }

    public static long getRefreshDelay(Context context) {
        return sp(context).getLong("refresh_delay", 0L);
    }

    public static boolean isRefreshing(Context context) {
        return sp(context).getBoolean("refreshing", false);
    }

    public static boolean isAutoRefreshEnabled(Context context) {
        return sp(context).getBoolean("auto_refresh", true);
    }

    public static void setNeedRefresh(Context context, boolean need) {
        putBoolean(context, "need_refresh", need);
    }

    /** Weather bubble: last time shown and last time tapped. */
    public static long getLastShowTime(Context context) {
        return sp(context).getLong("bubble_show_time", 0L);
    }

    public static void setLastShowTime(Context context, long time) {
        putLong(context, "bubble_show_time", time);
    }

    public static long getLastClickTime(Context context) {
        return sp(context).getLong("bubble_click_time", 0L);
    }

    public static void setLastClickTime(Context context, long time) {
        putLong(context, "bubble_click_time", time);
    }
}
