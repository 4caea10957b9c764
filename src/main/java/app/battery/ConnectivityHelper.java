package app.battery;

import android.content.Context;

import com.valvora.antivirus.batterysaver.helper.WeatherManager;

/**
 * Network status handling of the battery service: once a network is up, weather that is older
 * than the background refresh period (e.g. after a refresh failed offline) is fetched again,
 * under the same gates the weather screen uses.
 */
public class ConnectivityHelper {

	public static void refresh(Context context) {
		long now = System.currentTimeMillis();
		if (PackageChecker.isNetworkAvailable(context) && WeatherPrefs.isAutoRefreshEnabled(context)
				&& WeatherPrefs.getRefreshDelay(context) == 0L && !WeatherPrefs.isRefreshing(context)
				&& now - WeatherPrefs.getLastRefreshTime(context) > WeatherPrefs.getRefreshInterval(context)) {
			// Saved first, so the next broadcasts do not start the same refresh again.
			WeatherPrefs.saveWeatherTime(context, now);
			WeatherManager.refreshWeather(context, WeatherPrefs.getRefreshType(context));
		}
	}
}
