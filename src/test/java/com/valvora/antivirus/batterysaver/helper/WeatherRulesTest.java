/*
 * Tests WeatherManager directly. One test checks how base rewrites service addresses when the
 * weather.server property is set, and the rest check that failed refreshes clean up. Each failure
 * test starts with refreshing set to true and then checks that it is cleared. It also checks which
 * broadcasts starting with "weather_" were sent and, where relevant, that cached data, the city,
 * the refresh time and the location request were left alone. served starts a local HTTP server
 * that gives one fixed answer to every request and points weather.server at it for a single call.
 */
package com.valvora.antivirus.batterysaver.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.battery.WeatherPrefs;
import com.valvora.antivirus.batterysaver.service.MyLocationService;

/** The service addresses and the refresh's failure paths, which the weather screen relies on. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    private static List<String> broadcasts(Application app) {
        // The shadow keeps every broadcast sent so far in the test, so the list is cumulative, in
        // send order.
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (i.getAction() != null && i.getAction().startsWith("weather_")) {
                actions.add(i.getAction());
            }
        }
        return actions;
    }

    private static boolean locationServiceStarted(Application app) {
        // The started-service queue is drained until a MyLocationService intent turns up, so a
        // second call sees only services started later.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(MyLocationService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void baseSwapsSchemeAndHostOnlyWhenTheServerIsSet() {
        String saved = System.getProperty("weather.server");
        try {
            // With the property cleared, base must return the URL unchanged.
            System.clearProperty("weather.server");
            String url = "https://api.darksky.net/forecast/KEY/1.0,2.0?lang=en";
            assertEquals(url, WeatherManager.base(url));

            System.setProperty("weather.server", "http://localhost:9");
            // Only the scheme and host are replaced. Path, path parameters and query stay as they
            // were, for example /forecast/KEY/1.0,2.0?lang=en.
            assertEquals("http://localhost:9/forecast/KEY/1.0,2.0?lang=en", WeatherManager.base(url));
            assertEquals("http://localhost:9/json", WeatherManager.base("http://ip-api.com/json"));
            assertEquals("http://localhost:9/maps/api/geocode/json?latlng=1,2",
                    WeatherManager.base("https://maps.googleapis.com/maps/api/geocode/json?latlng=1,2"));
        } finally {
            // setProperty rejects a null value, so an unset property is restored by clearing it.
            if (saved == null) {
                System.clearProperty("weather.server");
            } else {
                System.setProperty("weather.server", saved);
            }
        }
    }

    @Test
    public void refreshWithoutNetworkFailsAndClearsRefreshing() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the refresh must fail before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);

        // refreshing is set first so the assertion below shows that the failure path cleared it.
        WeatherManager.setRefreshing(true);
        WeatherManager.refreshWeather(app, 3);
        assertFalse(WeatherManager.getRefreshing());
        // Exactly one broadcast is expected, and the location service must not have been started.
        assertEquals(List.of("weather_fail_action"), broadcasts(app));
        assertFalse(locationServiceStarted(app));
        assertFalse(WeatherPrefs.isLocationRequested(app));

        WeatherManager.setRefreshing(true);
        // The same no-network check is run for a single forecast load, with latitude 1, longitude
        // 2 and the flag true.
        WeatherManager.getInstance().loadWeather(1, 2, app, true, 3, "X");
        assertFalse(WeatherManager.getRefreshing());
        // The list still holds the first failure at index 0, so this load's broadcast is at index
        // 1.
        assertEquals("weather_single_fail_action", broadcasts(app).get(1));
    }

    /** Runs call against a local server that answers every request with status and body, until a weather broadcast. */
    private static void served(Application app, int status, String body, Runnable call) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes();
            // The length is given in bytes, so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String saved = System.getProperty("weather.server");
        System.setProperty("weather.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            call.run();
            // The loop waits up to 100 × 50 ms = 5 s of wall-clock time for any weather broadcast.
            // It does not fail on timeout, so callers assert afterwards.
            for (int i = 0; i < 100 && broadcasts(app).isEmpty(); i++) Thread.sleep(50);
        } finally {
            if (saved == null) {
                System.clearProperty("weather.server");
            } else {
                System.setProperty("weather.server", saved);
            }
            // Stopping with delay 0 closes the server at once, after the property has been
            // restored.
            server.stop(0);
        }
    }

    @Test
    public void forecastErrorStatusKeepsTheCacheAndFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The cache is seeded so the test can show that a failed load leaves it untouched.
        WeatherPrefs.saveWeatherJson(app, "{\"latitude\":1.0}");
        WeatherManager.setRefreshing(true);
        // A 403 with a JSON body is still a failed status, and it must produce
        // weather_fail_action.
        served(app, 403, "{\"error\":\"daily usage limit exceeded\"}",
                () -> WeatherManager.getInstance().loadWeather(1, 2, app, false, 3, "X"));
        assertEquals(List.of("weather_fail_action"), broadcasts(app));
        assertEquals("{\"latitude\":1.0}", WeatherPrefs.getWeatherJson(app));
        assertFalse(WeatherManager.getRefreshing());
    }

    @Test
    public void cityLookupWithUnreadableBodyFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherManager.setRefreshing(true);
        // A 200 answer whose body is not JSON must still fail, and it must store no city.
        served(app, 200, "not json [", () -> WeatherManager.getInstance().requestWeatherAt(1, 2, app));
        assertEquals(List.of("weather_fail_action"), broadcasts(app));
        assertEquals("", WeatherPrefs.getCityName(app));
        assertFalse(WeatherManager.getRefreshing());
    }

    @Test
    public void refreshOfAnotherCityWithUnreadableCacheFails() {
        Application app = RuntimeEnvironment.getApplication();
        // The cached forecast cannot be parsed, so the refresh has no cached coordinates to use.
        WeatherPrefs.saveWeatherJson(app, "not json [");
        WeatherManager.setRefreshing(true);
        WeatherManager.refreshWeather(app, 3);
        // The last refresh time stays at 0, so a failed refresh is never recorded as a refresh.
        assertEquals(0, WeatherPrefs.getLastRefreshTime(app));
        assertFalse(WeatherManager.getRefreshing());
        assertEquals(List.of("weather_fail_action"), broadcasts(app));
        assertFalse(locationServiceStarted(app));
        assertFalse(WeatherPrefs.isLocationRequested(app));
    }
}
