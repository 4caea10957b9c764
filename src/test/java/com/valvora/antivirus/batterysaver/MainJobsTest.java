/*
 * Exercises the app's main screens under Robolectric one at a time. They are the splash, the
 * battery dashboard, settings, the saver-mode list and editor, smart power, the battery center,
 * the usage rank list, the process list and the 2048 game. Each test first resets click debouncing
 * and the static stores. It then feeds battery state through sticky broadcasts and drives views
 * with clicks or synthetic swipes. Finally it checks started intents, preferences, system settings
 * or saved state.
 */
package com.valvora.antivirus.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.valvora.antivirus.batterysaver.activity.OptimizeActivity;
import com.valvora.antivirus.batterysaver.activity.RealTimeProcessInfoActivity;
import com.valvora.antivirus.batterysaver.activity.SettingActivity;
import com.valvora.antivirus.batterysaver.activity.SplashActivity;
import com.valvora.antivirus.batterysaver.activity.TVCActivity;
import com.valvora.antivirus.batterysaver.activity.csr.BT_Advance_Customized_Mode;
import com.valvora.antivirus.batterysaver.activity.csr.RankListActivity;
import com.valvora.antivirus.batterysaver.activity.csr.SaverModeActivity;
import com.valvora.antivirus.batterysaver.activity.csr.SmartPowerActivity;
import com.valvora.antivirus.batterysaver.game2048.Main2048Activity;
import com.valvora.antivirus.batterysaver.game2048.MainView;
import com.valvora.antivirus.batterysaver.service.BatteryService;

import app.battery.AppCache;
import app.battery.AppPrefs;
import app.battery.AppUsageAdapter;
import app.battery.AppUsageInfo;
import app.battery.ModeSettings;
import app.battery.PowerModeHelper;
import app.battery.PrefUtil;
import app.battery.SettingsStore;
import app.battery.Tile;

import butterknife.internal.ClickDebounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Before
    public void enableClicks() {
        ClickDebounce.reset();
    }


    @Before
    public void freshStores() {
        // the store keeps the first context's preferences in a static
        SettingsStore.instance = null;
        // The cached app list is cleared for the same reason, so each test loads the apps
        // installed by its own setup.
        AppCache.cachedAppList = null;
    }

    /**
     * Polls the condition, and each round advances the main looper 50 ms and sleeps 2 ms of real
     * time so work on other threads can progress and post back. maxMs counts looper time, so 60000
     * allows up to 1200 rounds, and callers check the result themselves afterwards.
     */
    private static void runUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
    }

    /**
     * Temperature is in tenths of a degree and voltage in millivolts, as the dashboard figures
     * below show; the broadcast is sticky, so screens and services built later read it when they
     * register.
     */
    private static void sendBattery(int level, int temperature, int voltage) {
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(i);
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so repeated calls walk
     * through all starts in order and end with null.
     */
    private static Intent nextStarted(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashOpensMain() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The lambda keeps what it polled, because every poll consumes the intent it returns.
        runUntil(() -> (started[0] = nextStarted(a)) != null, 60000);
        assertNotNull(started[0]);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dashboardShowsBatteryBroadcastAndOptimizeOpens() throws Exception {
        sendBattery(45, 312, 4185);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("45", a.tvAmProgressText.getText().toString());
        // 312 tenths read as 31.2℃, and 4185 mV read as 4.2V when rounded to one decimal.
        assertEquals("31.2℃", a.tvAmTemperature.getText().toString());
        assertEquals("4.2V", a.tvAmVoltage.getText().toString());
        // 3600 * 45 * 40 / 99 s = 65454 s: 18 h and 10 whole minutes
        assertEquals("18 h 10 m", a.tvAmBatterDescription.getText().toString());
        // the location client that onResume connects reports back to the screen
        assertTrue(a.googleApiClient.isConnectionCallbacksRegistered(a));
        // Earlier starts are drained so that the next intent read is the one the optimize click
        // started.
        while (nextStarted(a) != null) { }
        a.tvAmTxtoptimize.performClick();
        Intent started = nextStarted(a);
        assertNotNull(started);
        assertEquals(OptimizeActivity.class.getName(), started.getComponent().getClassName());
        // The time extra carries the same 65454 seconds that the description was built from.
        assertEquals(65454, started.getIntExtra("time", 0));
    }

    @Test
    public void settingsSwitchTogglesItsPref() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The install switch starts on when the preference is absent, and each click flips both
        // the switch and the stored mSpToogleAppInstall value.
        assertTrue(a.switchAppinstall.isChecked());
        a.switchAppinstall.performClick();
        assertFalse(PrefUtil.getPrefBoolean(a, "mSpToogleAppInstall", true));
        assertFalse(a.switchAppinstall.isChecked());
        a.switchAppinstall.performClick();
        assertTrue(PrefUtil.getPrefBoolean(a, "mSpToogleAppInstall", false));
    }

    @Test
    public void saverModesListsPresetsAndStoredModes() {
        PowerModeHelper.mAudioManager = null;   // as in a fresh process
        ModeSettings mine = new ModeSettings();
        mine.setName("Mine");
        mine.setVibrate(true);
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).save(mine);
        SaverModeActivity a = Robolectric.buildActivity(SaverModeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // a header row, the four presets and the stored mode
        assertEquals(6, list.getAdapter().getItemCount());
        // each preset's subtitle names its own kind: the second is the performance mode
        TextView kind = ((AppUsageAdapter.BaseViewHolder) list.findViewHolderForAdapterPosition(2)).statusView;
        assertEquals(a.getString(R.string.performance), kind.getText().toString());
        // applying the stored mode from its details dialog sets the ringer to vibrate
        list.scrollToPosition(5);
        // Idling after the scroll lets the list bind the holder at position 5, so it can be
        // clicked.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        a.findViewById(R.id.fab).performClick();
        Intent started = nextStarted(a);
        assertEquals(BT_Advance_Customized_Mode.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void customModeSaveStoresNamedMode() {
        // the applied mode is the editor's starting point; saving adds a mode beside it
        ModeSettings trip = new ModeSettings();
        trip.setName("Trip");
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).save(trip);
        // The applied mode is stored as the Gson JSON of a ModeSettings.
        AppPrefs.setAdModeData(RuntimeEnvironment.getApplication(), new Gson().toJson(trip));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BT_Advance_Customized_Mode.class)
                .putExtra("Mode", "Advance_Customized_Mode");
        BT_Advance_Customized_Mode a = Robolectric.buildActivity(BT_Advance_Customized_Mode.class, in).setup().get();
        // The sync switch is toggled before saving; the save button opens a MaterialDialog whose
        // input field gives the new mode's name.
        a.syncSwitch.performClick();
        a.saveButton.performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText("Night");
        d.getActionButton(DialogAction.POSITIVE).performClick();
        ArrayList<ModeSettings> stored = SettingsStore.getInstance(a).getStoredModes();
        // Trip keeps its place and the named mode is appended after it rather than overwriting the
        // applied one.
        assertEquals(2, stored.size());
        assertEquals("Trip", stored.get(0).getName());
        assertEquals("Night", stored.get(1).getName());
        assertTrue(stored.get(1).isWifi());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void smartPowerSwitchStoresAndNamesModesUnderTheirLabels() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The expected brightness traces from these modes: level 20 is below the threshold, so the
        // lower mode gives 255 * 10 / 100 = 25 after truncation, and level 60 gives the higher
        // mode's 50 %, which is 127.
        AppPrefs.setSmartPowerLowerModeId(c, -2);    // ultra saving: brightness 10 %
        AppPrefs.setSmartPowerHigherModeId(c, -3);   // power saving: brightness 50 %
        SmartPowerActivity a = Robolectric.buildActivity(SmartPowerActivity.class).setup().get();
        SettingsStore store = SettingsStore.getInstance(c);
        assertEquals(store.getMode(-2).getName(), a.lowLevelText.getText().toString());
        assertEquals(store.getMode(-3).getName(), a.highLevelText.getText().toString());
        assertFalse(AppPrefs.isSmartPowerEnable(c));
        // Smart power starts disabled, and the switch click is what stores it as enabled.
        a.powerSwitch.performClick();
        assertTrue(AppPrefs.isSmartPowerEnable(c));
        // the service switches the system brightness across the 30 % threshold without any window
        PowerModeHelper.mWindow = null;
        Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        // The service is created and given a start command before the broadcasts, so it is already
        // registered when each battery intent is sent.
        Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
        sendBattery(20, 300, 3900);
        ShadowLooper.idleMainLooper();
        assertEquals(25, Settings.System.getInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        sendBattery(60, 300, 3900);
        ShadowLooper.idleMainLooper();
        assertEquals(127, Settings.System.getInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void batteryCenterBuildsPagesFromBroadcast() {
        sendBattery(60, 250, 3900);
        // Tab 3 is expected to open on the last of the three pages, which is index 2.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TVCActivity.class).putExtra("tab", 3);
        TVCActivity a = Robolectric.buildActivity(TVCActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(60, a.batteryPercent);
        // The helper's shared settings store also records the level from the broadcast.
        assertEquals(60, PowerModeHelper.settingsStore.getLevel());
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertEquals(2, a.viewPager.getCurrentItem());
    }

    /** The day's stats in the order given (a device's order is its own, not by use). */
    @Implements(UsageStatsManager.class)
    public static class TodayUsage extends ShadowUsageStatsManager {
        /**
         * The list is static so a test can fill it before the activity queries it, and every
         * shadow instance shares it; it is cleared before each fill.
         */
        static final List<UsageStats> stats = new ArrayList<>();

        /**
         * Returns the same list whatever interval or time range is asked for.
         */
        @Implementation
        protected List<UsageStats> queryUsageStats(int interval, long begin, long end) {
            return stats;
        }
    }

    @Test
    @Config(shadows = TodayUsage.class)
    public void rankListShowsUsageByUseWithoutThisApp() throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        for (String label : new String[]{"Alpha", "Beta"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.example." + label.toLowerCase();
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.nonLocalizedLabel = label;
            Shadows.shadowOf(c.getPackageManager()).installPackage(p);
        }
        // minutes in front today; the last app has usage but is no longer installed
        String[] pkgs = {c.getPackageName(), "com.example.alpha", "com.example.beta", "com.example.gone"};
        // The app's own package has the most use and is expected to be left out, and
        // com.example.gone is dropped as uninstalled, which leaves Beta at 40 minutes ahead of
        // Alpha at 10.
        int[] minutes = {60, 10, 40, 30};
        TodayUsage.stats.clear();
        for (int i = 0; i < pkgs.length; i++) {
            TodayUsage.stats.add(ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkgs[i]).setTotalTimeInForeground(minutes[i] * 60000L).build());
        }
        RankListActivity a = Robolectric.buildActivity(RankListActivity.class).setup().get();
        // The adapter may appear only after setup returns, so the test polls for it for up to 5
        // seconds of looper time before reading items.
        runUntil(() -> a.rankRecycler.getAdapter() != null, 5000);
        List<AppUsageInfo> rows = a.adapter.items;
        assertEquals(2, rows.size());
        assertEquals("Beta", rows.get(0).getLabel());
        assertEquals("Alpha", rows.get(1).getLabel());
    }

    @Test
    public void realTimeProcessesShowCpuPercent() throws Exception {
        RealTimeProcessInfoActivity a = Robolectric.buildActivity(RealTimeProcessInfoActivity.class).setup().get();
        // The test waits up to 2 seconds of looper time for a trailing %, and then requires a
        // whole number with an optional minus sign before it.
        runUntil(() -> a.tvLrtpitPersent.getText().toString().endsWith("%"), 2000);
        assertTrue(a.tvLrtpitPersent.getText().toString().matches("-?\\d+%"));
    }

    @Test
    public void game2048PlaysASlotAndSavesTheBoard() {
        Main2048Activity a = Robolectric.buildActivity(Main2048Activity.class).setup().visible().get();
        View menu = a.findViewById(R.id.menuView);
        // The menu height is split into the item count plus two equal rows; a swipe of zero
        // distance at 1.5 rows down is a tap in the middle of the second row.
        int rows = a.getResources().getStringArray(R.array.game_menu_items).length + 2;
        swipe(menu, menu.getWidth() / 2f, menu.getHeight() * 1.5f / rows, 0, 0);
        ShadowLooper.idleMainLooper();
        MainView game = (MainView) ((ViewGroup) a.findViewById(R.id.gameLayout)).getChildAt(0);
        // A new game shows exactly two tiles.
        assertEquals(2, tiles(game.game.grid.cells.cells));
        String undoTo = null;
        float cx = game.getWidth() / 2f, cy = game.getHeight() / 2f, d = game.getWidth() / 3f;
        // The moves are right, down and left swipes of a third of the view's width from the
        // centre. The board text from before each move that changed the board is kept, so undoTo
        // ends as the board before the last move that changed it.
        float[][] moves = {{d, 0}, {0, d}, {-d, 0}};
        for (float[] m : moves) {
            String was = board(game.game.grid.cells.cells);
            swipe(game, cx, cy, m[0], m[1]);
            if (!was.equals(board(game.game.grid.cells.cells))) undoTo = was;
        }
        assertNotNull(undoTo);
        // back undoes the last move, saves the board to the slot and shows the menu again
        a.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The slot is stored in preferences file state_0 under the key size, with one string per
        // row under keys "0" to "3"; joined with '/', the rows must equal board()'s text, with 0
        // for an empty cell and '|' between cells.
        android.content.SharedPreferences saved = a.getSharedPreferences("state_0", 0);
        assertEquals(4, saved.getInt("size", 0));
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(saved.getString("" + i, "")).append('/');
        assertEquals(undoTo, b.toString());
    }

    /**
     * Renders each row as cell values separated by '|', with 0 for an empty cell and '/' ending
     * the row, matching the saved slot format asserted above.
     */
    private static String board(Tile[][] cells) {
        StringBuilder b = new StringBuilder();
        for (Tile[] row : cells) {
            for (int j = 0; j < row.length; j++) b.append(j > 0 ? "|" : "").append(row[j] == null ? 0 : row[j].getValue());
            b.append('/');
        }
        return b.toString();
    }

    private static int tiles(Tile[][] cells) {
        int n = 0;
        for (Tile[] row : cells) for (Tile t : row) if (t != null) n++;
        return n;
    }

    /**
     * Sends only a down event and an up event 50 ms apart, with no move events in between; a zero
     * offset makes it a tap.
     */
    private static void swipe(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
