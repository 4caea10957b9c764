/*
 * Robolectric tests, at SDK 35, of the battery app's startup presets, ongoing battery
 * notification, charge screen, weather bubble, repair screens and night-shift panel. Each test
 * builds its component with Robolectric and feeds it broadcasts, touches or clicks. It then idles
 * the main looper so posted work runs, and reads the started activities and services from the
 * application's shadow or checks views and stored preferences. The helpers consume those queues as
 * they search, so any start they pass over is gone for later checks.
 */
package com.valvora.antivirus.batterysaver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.WeatherActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepairFinishActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepariBatteryLifeActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepariBatteryLifeRelaActivity;
import com.valvora.antivirus.batterysaver.activity.screen.ScreenChargActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import butterknife.internal.ClickDebounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.TimeUnit;

import app.battery.AppPrefs;
import app.battery.BatteryData;
import app.battery.PrefUtil;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BatteryServiceTest {

    @Before
    public void enableClicks() {
        // ClickDebounce is reset statically before every test, so click state left by one test
        // does not carry into the next.
        ClickDebounce.reset();
    }


    /**
     * Scale 100 makes the level the percentage itself. Temperature is in tenths of a degree, so
     * 315 gives the 31.5℃ the notification test reads. Health 2 is
     * BatteryManager.BATTERY_HEALTH_GOOD.
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("status", status).putExtra("health", 2).putExtra("temperature", 315);
    }

    /**
     * Pops the next started activity and returns its class name, or null once the queue is empty.
     */
    private static String nextActivity(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * Discards started activities until one matches. A second call therefore sees only later
     * starts, and false means the queue ran dry without a match.
     */
    private static boolean started(Application app, Class<?> activity) {
        for (String name = nextActivity(app); name != null; name = nextActivity(app)) {
            if (name.equals(activity.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like started but on the started-services queue, returning the matching intent so its
     * extras can be read, or null.
     */
    private static Intent startedService(Application app, Class<?> service) {
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent().getClassName().equals(service.getName())) {
                return next;
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs anything the click posted to the main looper before the
        // caller checks for started components.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startFillsPresetsAndCapacityFromDeviceTable() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 3");
        // The manufacturer and model are set before waiting up to ten seconds on modelTask. A
        // failure or timeout throws and fails the test.
        app.modelTask.get(10, TimeUnit.SECONDS);
        // Lets work posted to the main looper while the task ran take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.power_save), MainApplication.getPowerSaveProfile().getName());
        assertEquals(50, MainApplication.getPowerSaveProfile().getBrightness());
        assertEquals(-5, MainApplication.getNormalProfile().getRowId());
        // The battery details are stored as Gson JSON of BatteryData, and the capacity field must
        // hold the device table's value for this model.
        assertEquals("2915", new Gson().fromJson(AppPrefs.getBatteryDetails(app), BatteryData.class).getCapacity());
        assertNotNull(startedService(app, BatteryService.class));
    }

    @Test
    public void batteryBroadcastPostsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created and started before the broadcast is sent, since the test expects
        // it to react to battery-changed.
        Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
        app.sendBroadcast(battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is expected to post under notification id 100, and the shadow keeps posted
        // notifications by id.
        Notification notification = shadowOf(nm).getNotification(100);
        assertNotNull(notification);
        // apply inflates the RemoteViews into real views, so their texts can be read.
        View content = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("45%", ((TextView) content.findViewById(R.id.tv_item_battery)).getText().toString());
        assertEquals("31.5℃", ((TextView) content.findViewById(R.id.tv_item_temp)).getText().toString());

        app.sendBroadcast(battery(82, BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra("temperature", 287));
        shadowOf(Looper.getMainLooper()).idle();
        notification = shadowOf(nm).getNotification(100);
        content = notification.contentView.apply(app, new FrameLayout(app));
        // 82 % is 119272 s: 33 h and 7 whole minutes
        assertEquals("07", ((TextView) content.findViewById(R.id.tv_item_time_minute)).getText().toString());
        // The content intent carries the newest temperature as a float in degrees (287 tenths
        // gives 28.7), so the second broadcast replaced the first one's data.
        assertEquals(28.7f, shadowOf(notification.contentIntent).getSavedIntent().getFloatExtra("temperature", 0), 0.001f);
    }

    @Test
    public void plugInShowsTheChargeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // These flags are static fields, so they are set to a known value rather than left as an
        // earlier test may have left them.
        BatteryService.statusChange = false;
        BatteryService.statusDate = false;
        AppPrefs.setStartFlag(app, true);
        // Both settings are switched on, so the plug-in path is allowed to open the charge screen.
        AppPrefs.setStartAppOnCharging(app, true);
        Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
        app.sendBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(battery(41, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        int starts = 0;
        for (String name = nextActivity(app); name != null; name = nextActivity(app)) {
            starts += name.equals(ScreenChargActivity.class.getName()) ? 1 : 0;
        }
        // Discharging then charging at 41 % is one plug-in. The further charging broadcast at 42 %
        // must not open the screen again, so exactly one start is counted.
        assertEquals(1, starts);
    }

    @Test
    public void weatherBubbleTapOpensWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemindService service = Robolectric.buildService(RemindService.class).create().get();
        // Only create() has run, and the bubble is shown by calling showFloatView directly rather
        // than through a start command.
        service.showFloatView();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RemindService.floatView.isAttachedToWindow());

        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point, with no move between them, form a tap on
        // the static floatView.
        RemindService.floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        RemindService.floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(started(app, WeatherActivity.class));

        // The manifest names the alarm receiver, so the system must be able to create it.
        Object receiver = Class.forName(RemindService.class.getName() + "$AlarmReceiver").getDeclaredConstructor().newInstance();
        ((android.content.BroadcastReceiver) receiver).onReceive(app, new Intent());
        // The alarm receiver, created by reflection from its nested-class name with its
        // no-argument constructor, must start RemindService when it fires.
        assertNotNull(startedService(app, RemindService.class));
    }

    @Test
    public void repairFlowOpensItsNextScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        RepariBatteryLifeActivity first = Robolectric.buildActivity(RepariBatteryLifeActivity.class).setup().get();
        click(first.btArbl);
        assertTrue(started(app, RepariBatteryLifeRelaActivity.class));

        // The second screen is built on its own, not from the started intent, so only its button's
        // effect is checked.
        RepariBatteryLifeRelaActivity second = Robolectric.buildActivity(RepariBatteryLifeRelaActivity.class).setup().get();
        click(second.findViewById(R.id.bt_arblr));
        assertTrue(started(app, RepairFinishActivity.class));
    }

    @Test
    public void quickPanelTogglesNightShift() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<NightShiftService> controller = Robolectric.buildService(NightShiftService.class).create();
        NightShiftService service = controller.get();
        assertTrue(service.panelView.isAttachedToWindow());
        // The panel is attached after create() alone, and its slider must have a maximum of 255.
        assertEquals(255, service.panelView.tbProgress.getMax());

        click(service.panelView.llTbLight);
        // The toggle does not show the overlay itself. It sends a start request to the same
        // service with EXTRA_SHOW true, read here from the started-services queue.
        Intent request = startedService(app, NightShiftService.class);
        assertTrue(request.getBooleanExtra(NightShiftService.EXTRA_SHOW, false));

        // Delivering that request as start id 2 is what turns the overlay on: the flag is stored,
        // the night-shift view is attached and the toggle label changes to the close text.
        controller.withIntent(request).startCommand(0, 2);
        assertTrue(PrefUtil.getBoolean(app, NightShiftService.EXTRA_SHOW, false));
        assertTrue(service.nightShiftView.isAttachedToWindow());
        assertEquals(app.getString(R.string.shift_night_close), service.panelView.tvTbLightToogle.getText().toString());
    }
}
