package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The weather cache and its settings, in the "weather" preferences file. Readers with no writer in
 * the app (refresh type, interval, delay, auto refresh) keep their defaults.
 */
public class WeatherPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    public static String getWeatherJson(Context context) {
        return prefs(context).getString("weather_json", "");
    }

    public static void saveWeatherJson(Context context, String json) {
        prefs(context).edit().putString("weather_json", json).apply();
    }

    /** Saved when a refresh starts; getLastRefreshTime reads it back. */
    public static void saveWeatherTime(Context context, long time) {
        prefs(context).edit().putLong("weather_time", time).apply();
    }

    public static long getLastRefreshTime(Context context) {
        return prefs(context).getLong("weather_time", 0L);
    }

    public static String getCityName(Context context) {
        return prefs(context).getString("city_name", "");
    }

    public static void saveCityName(Context context, String name) {
        prefs(context).edit().putString("city_name", name).apply();
    }

    /** The city id doubles as the city position: 5 is the located city (see WeatherManager). */
    public static void saveCityId(Context context, int id) {
        prefs(context).edit().putInt("city_pos", id).apply();
    }

    public static int getCityPos(Context context) {
        return prefs(context).getInt("city_pos", -1);
    }

    public static void saveIpCity(Context context, String city) {
        prefs(context).edit().putString("ip_city", city).apply();
    }

    public static void setIpLocated(Context context, boolean located) {
        prefs(context).edit().putBoolean("ip_located", located).apply();
    }

    public static void saveLocation(Context context, double lat, double lon) {
        prefs(context).edit().putString("lat", String.valueOf(lat)).putString("lon", String.valueOf(lon)).apply();
    }

    public static boolean isLocationRequested(Context context) {
        return prefs(context).getBoolean("location_requested", false);
    }

    public static void setLocationRequested(Context context, boolean requested) {
        prefs(context).edit().putBoolean("location_requested", requested).apply();
    }

    /** First launch of the weather: no forecast has been stored yet. */
    public static boolean isFirstLaunch(Context context) {
        return "".equals(getWeatherJson(context));
    }

    public static void setUsCountry(Context context, boolean us) {
        prefs(context).edit().putBoolean("us_country", us).apply();
    }

    /** Fahrenheit in the US, Celsius elsewhere. */
    public static boolean isCelsius(Context context) {
        return !prefs(context).getBoolean("us_country", false);
    }

    /** The city position a timed refresh asks for; 5, the located city, by default. */
    public static int getRefreshType(Context context) {
        return prefs(context).getInt("refresh_type", 5);
    }

    public static long getRefreshInterval(Context context) {
        return prefs(context).getLong("refresh_interval", 60 * 60 * 1000L);
    }

    public static long getRefreshDelay(Context context) {
        return prefs(context).getLong("refresh_delay", 0L);
    }

    public static boolean isRefreshing(Context context) {
        return prefs(context).getBoolean("refreshing", false);
    }

    public static boolean isAutoRefreshEnabled(Context context) {
        return prefs(context).getBoolean("auto_refresh", true);
    }

    public static void setNeedRefresh(Context context, boolean need) {
        prefs(context).edit().putBoolean("need_refresh", need).apply();
    }

    public static long getLastShowTime(Context context) {
        return prefs(context).getLong("last_show_time", 0L);
    }

    public static void setLastShowTime(Context context, long time) {
        prefs(context).edit().putLong("last_show_time", time).apply();
    }

    public static long getLastClickTime(Context context) {
        return prefs(context).getLong("last_click_time", 0L);
    }

    public static void setLastClickTime(Context context, long time) {
        prefs(context).edit().putLong("last_click_time", time).apply();
    }
}
