/*
 * Robolectric tests that open WeatherActivity and wait until it shows a city, then compare the
 * screen with the forecast stored in WeatherPrefs. One test locates by IP lookup and also pulls to
 * refresh. The other grants fine location, gives a GPS fix and runs MyLocationService by hand.
 * Each wait sleeps real time for network threads while idling the main looper. Each test changes
 * the default locale, and @After restores it.
 */
package com.valvora.antivirus.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.service.MyLocationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.battery.WeatherPrefs;
import app.battery.WeatherReport;
import app.battery.WeatherUtils;

/**
 * The weather refresh against the stand-in of stubs/weather-server, which .ci/run starts; the
 * surefire setting weather.server points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {

    /**
     * JUnit makes a new instance for each test, so this holds the locale in force before that test
     * changed it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static boolean showsCity(WeatherActivity a) {
        String city = WeatherPrefs.getCityName(a);
        // The empty check keeps startsWith from matching before a city has been stored.
        return !city.isEmpty() && a.mTimeTextView.getText().toString().startsWith(city);
    }

    /** Lets the OkHttp threads answer and runs the main looper until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is 20 s of wall-clock time in 20 ms steps. Each idle runs the main-looper
        // tasks that are due. A timeout does not fail, so callers assert afterwards.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitForCity(WeatherActivity a) throws InterruptedException {
        waitFor(() -> showsCity(a));
    }

    /**
     * A finger drags the list down by 600 px and lets go. Robolectric steps the spinner's view
     * animation but never calls the view's onAnimationEnd, where the layout calls its refresh
     * listener; the test makes that call.
     */
    private static void pull(ViewGroup layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // All four events are at x = 200, with each event 50 ms after the one before. y goes 100,
        // 200, 700 and 700, so the finger travels 600 px down before it is lifted.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, step[0], 200, step[1], 0));
        }
        // One second of looper time lets the spinner animation run its steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onAnimationEnd is protected in View, so it is reached by reflection and made accessible.
        // Child index 1 is taken to be the spinner.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(layout.getChildAt(1));
    }

    private static Intent startedService(Application app, Class<?> service) {
        Intent next = shadowOf(app).getNextStartedService();
        // Started services of other classes are read and dropped. The result is null if no service
        // of the given class was started.
        while (next != null && !next.getComponent().getClassName().equals(service.getName())) {
            next = shadowOf(app).getNextStartedService();
        }
        return next;
    }

    /** The stored forecast, after checking the screen shows its city and temperature. */
    private static WeatherReport assertShown(WeatherActivity a, String city) {
        // The stored JSON must parse to a report, and that report supplies the expected
        // temperature text.
        WeatherReport stored = new Gson().fromJson(WeatherPrefs.getWeatherJson(a), WeatherReport.class);
        assertNotNull(stored);
        assertEquals(city, WeatherPrefs.getCityName(a));
        // The time text begins with the city, followed by two spaces, so the part before those
        // spaces is compared.
        assertEquals(city, a.mTimeTextView.getText().toString().split("  ")[0]);
        assertEquals(WeatherUtils.formatTemp(a, stored.currently.temperature), a.mTemp.getText().toString());
        return stored;
    }

    @Test
    public void screenStartLocatesByIpAndShowsForecast() throws Exception {
        String server = System.getProperty("weather.server");
        assertNotNull("weather.server (the stand-in) is not set", server);
        // The expected city and latitude are read straight from the server's /json answer, so the
        // test is not tied to fixed values.
        JsonObject ip = new Gson().fromJson(new InputStreamReader(new URL(server + "/json").openStream()), JsonObject.class);
        Locale.setDefault(Locale.US);
        WeatherPrefs.setLocationRequested(RuntimeEnvironment.getApplication(), true);

        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitForCity(a);

        WeatherReport stored = assertShown(a, ip.get("city").getAsString());
        // The stored forecast's latitude must match the IP lookup to within 0.001.
        assertEquals(ip.get("lat").getAsDouble(), stored.getLatitude(), 0.001);

        pull(a.mRefreshLayout);
        String updated = a.getString(R.string.refresh_success);
        // The refresh counts as done only once the refresh_success toast is the latest toast.
        waitFor(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(updated, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenStartLocatesByDeviceAndGeocodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.GERMANY);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7);
        fix.setLongitude(139.7);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled, and its last known location is a fresh fix at 35.7, 139.7.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Building the activity must have started MyLocationService. Its intent is used below to
        // run the service.
        Intent request = startedService(app, MyLocationService.class);
        assertNotNull(request);
        // The service is created and given one start command, with flags 0 and start id 1, because
        // a queued start does not run it.
        Robolectric.buildService(MyLocationService.class, request).create().startCommand(0, 1);
        waitForCity(a);

        WeatherReport stored = assertShown(a, "Tokyo");
        assertEquals(35.7, stored.getLatitude(), 0.001);
    }
}
