package app.battery;

import android.content.Context;

import com.valvora.antivirus.batterysaver.helper.WeatherManager;

public class ConnectivityHelper {
    /** The network state seen by the last refresh; null before the first. */
    public static Boolean connected;

    /**
     * Follows the network state. When the network comes back and no forecast has been stored
     * yet, the weather is fetched.
     */
    public static void refresh(Context context) {
        boolean now = NetworkUtil.isNetworkAvailable(context);
        boolean reconnected = now && Boolean.FALSE.equals(connected);
        connected = now;
        if (reconnected && WeatherPrefs.isFirstLaunch(context)) {
            WeatherManager.refreshWeather(context, WeatherPrefs.getRefreshType(context));
        }
    }
}
