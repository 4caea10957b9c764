/*
 * Robolectric tests that drive the app's screens from start to finish. Each test builds an
 * activity or a service from an intent, with apps added to the shadow package manager first. It
 * then steps the paused main looper through runUntil until a field or a view shows the job has
 * ended, and asserts on that activity's fields and views. Frames advance only with the looper
 * clock and ClickDebounce is reset, both before every test, and the frame clock is reset after it.
 * Two custom shadows, one for the package manager and one for node search, apply only to the tests
 * that name them in @Config.
 */
package com.valvora.antivirus.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.alert.ChargeBoostActivity;
import com.valvora.antivirus.batterysaver.activity.alert.JunkClearAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.ShortCutActivity;
import com.valvora.antivirus.batterysaver.activity.alert.SafetyReportActivity;
import com.valvora.antivirus.batterysaver.activity.alert.TempAlertActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.GoToFinishActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepairFinishActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepariBatteryLifeActivity;
import com.valvora.antivirus.batterysaver.activity.screen.ScreenChargActivity;
import com.valvora.antivirus.batterysaver.bean.MD5Entity;
import com.valvora.antivirus.batterysaver.bean.anti.ScanState;
import com.valvora.antivirus.batterysaver.service.FSAccessibilityService;

import org.junit.After;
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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.battery.AppCache;
import app.battery.AppListAdapter2;
import app.battery.AppUsageInfo;
import app.battery.PrefUtil;

/**
 * Static state is shared by all tests in this class, including ClickDebounce, the Choreographer
 * shadow, AppCache and system properties, so the tests set it and put it back themselves where it
 * matters.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Before
    public void enableClicks() {
        // ClickDebounce is reached through a static call, so its state would otherwise carry over
        // from an earlier test in the same run.
        ClickDebounce.reset();
    }

    /** Frames come with the clock only, so endless animations (pulsing texts) do not hold the looper. */
    @Before
    public void pauseFrames() {
        // With frames paused, a frame runs only when the looper clock passes the frame delay, so
        // one 50 ms runUntil slice gives about three frames (50 / 16 = 3.1).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The frame clock is shared by the test classes of this run. */
    @After
    public void resumeFrames() {
        // This puts the frame clock back to its defaults, so classes that run later do not start
        // with paused frames.
        ShadowChoreographer.reset();
    }

    /** Runs the main looper (and lets worker threads work) until done holds, at most maxMs of app time. */
    private static void runUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        // The condition is checked before each 50 ms slice, so maxMs of 30000 allows at most 600
        // slices. A timeout returns without failing, so a caller that needs the condition asserts
        // it afterwards.
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 50) {
            // This advances the looper clock by 50 ms and runs every task that falls due in that
            // time.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The short real sleep gives background threads wall-clock time, because they do not
            // follow the paused looper clock.
            Thread.sleep(2);
        }
    }

    /**
     * This registers pkg with one activity, pkg + ".Main", that matches MAIN with LAUNCHER, so
     * launcher queries on the shadow package manager return it. A second call for the same pkg
     * adds no second activity.
     */
    private static void addLauncherApp(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        // Double-brace initialisation makes an anonymous IntentFilter subclass, so the category is
        // added while the filter is built.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
    }

    /**
     * This test runs the optimize screen with two launcher apps, checks that one of them is
     * stopped but never the app itself, and checks that the result shows the hours and minutes it
     * was sent.
     */
    @Test
    public void optimizeKillsProviderProcessesAndShowsResult() throws Exception {
        addLauncherApp("com.example.one");
        addLauncherApp("com.example.two");
        // The time extra is 3 * 3600 + 12 * 60 = 11520 seconds, which matches h = 3 and m = 12,
        // the values the result texts are expected to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizeActivity.class)
                .putExtra("m", 12).putExtra("h", 3).putExtra("time", 3 * 3600 + 12 * 60);
        OptimizeActivity a = Robolectric.buildActivity(OptimizeActivity.class, intent).setup().get();
        // scanning is read on each slice, and the scan has up to 30 s of looper time to clear it.
        runUntil(() -> !a.scanning, 30000);
        assertFalse(a.scanning);
        assertEquals(View.VISIBLE, a.llCustomDialogOptimize.getVisibility());
        boolean killedOne = false;
        // killedOne becomes true if any stopped process belongs to com.example.one. The loop also
        // asserts that the app's own package is never in the list.
        for (com.valvora.antivirus.batterysaver.bean.ProcessInfo p : a.killedProcessList) {
            killedOne |= "com.example.one".equals(p.getPackName());
            assertFalse(a.getPackageName().equals(p.getPackName()));
        }
        assertTrue(killedOne);
        assertEquals("3", a.tvAoTimeH3.getText().toString());
        assertEquals("12", a.tvAoTimeM3.getText().toString());
    }

    /** As on a device, an app without CLEAR_APP_CACHE is refused when it asks the system to free storage. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class RefusingPackageManager extends ShadowApplicationPackageManager {
        /**
         * Every call throws SecurityException, so the junk test runs the clean against a package
         * manager that refuses to free storage.
         */
        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            throw new SecurityException("Neither user nor current process has android.permission.CLEAR_APP_CACHE.");
        }
    }

    /**
     * The test writes a 64 KB cache file and a 32 KB log, lets the scan count them, then cleans
     * with the log left out.
     */
    @Test
    @Config(shadows = RefusingPackageManager.class)
    public void junkCleanScansAndDeletesSelected() throws Exception {
        // The cache sits under Download/appCache on external storage, and the log is put in
        // Download, its parent directory.
        File cache = new File(Environment.getExternalStorageDirectory(), "Download/appCache");
        cache.mkdirs();
        File junk = new File(cache, "img.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // The file holds 64 * 1024 = 65536 zero bytes.
            out.write(new byte[64 * 1024]);
        }
        File log = new File(cache.getParentFile(), "app.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write(new byte[32 * 1024]);
        }
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        runUntil(() -> !a.isCleaning, 20000);
        // One extra second of looper time runs the UI updates posted after isCleaning clears,
        // before the counter is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 65536 + 32768 = 98304 bytes, which is 96 KB, so the counter and its unit text together
        // must read "96.00 KB".
        assertEquals("96.00 KB", a.cleanSizeCounter.getText() + " " + a.cleanSizeTypeText.getText());
        assertEquals(View.VISIBLE, a.btnCleanStart.getVisibility());
        // residual files (the log) unticked: only the cache is deleted, and the result states its size
        a.junkItems.get(2).checkBox.setChecked(false);
        a.btnCleanStart.performClick();
        // The wait needs both the deletion and the finish layout, because the file can be gone
        // before the result is shown.
        runUntil(() -> !junk.exists() && a.finishLayout.getVisibility() == View.VISIBLE, 20000);
        assertTrue(log.exists());
        assertEquals(View.VISIBLE, a.finishLayout.getVisibility());
        // 64.00 KB is the cache file alone, so the size reported as cleaned leaves out the
        // unticked log.
        assertTrue(a.tvCleanFinishSize.getText().toString().contains("64.00 KB"));
    }

    /** The system's search of a window's nodes by view id, here over the source node's children. */
    @Implements(AccessibilityNodeInfo.class)
    public static class NodeSearch extends ShadowAccessibilityNodeInfo {
        /**
         * Robolectric injects the real node this shadow belongs to, so the search reads that
         * node's children.
         */
        @RealObject
        AccessibilityNodeInfo node;

        /**
         * Only direct children are matched, by exact view id, so grandchildren are never found. No
         * match gives an empty list, not null.
         */
        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            for (int i = 0; i < node.getChildCount(); i++) {
                if (viewId.equals(node.getChild(i).getViewIdResourceName())) found.add(node.getChild(i));
            }
            return found;
        }
    }

    /** A Settings window of the given class with one button, whose clicks are noted in clicks. */
    private static AccessibilityEvent settingsWindow(String className, String buttonId, List<String> clicks) {
        // The button is enabled and carries the id that the service looks up.
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setClassName("android.widget.Button");
        button.setEnabled(true);
        button.setViewIdResourceName(buttonId);
        // Any action performed on the button, whatever its type, adds buttonId to clicks, in the
        // order the actions happen.
        Shadows.shadowOf(button).setOnPerformActionListener((action, args) -> clicks.add(buttonId));
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        // The window node's only child is the button, so NodeSearch finds the button from the
        // window.
        Shadows.shadowOf(window).addChild(button);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        event.setClassName(className);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(window);
        return event;
    }

    /**
     * This test turns the accessibility service on in Settings, runs the repair flow for two
     * launcher apps and acts as the system Settings app for each app-details screen.
     */
    @Test
    @Config(shadows = NodeSearch.class)
    public void repairWithServiceOnForceStopsEachAppThenFinishes() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled-services setting is a colon-separated list, and the app's service is the
        // second entry, after another one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.example.reader/.Reader:" + new ComponentName(app, FSAccessibilityService.class).flattenToString());
        addLauncherApp("com.example.one");
        addLauncherApp("com.example.two");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The repair card starts RepariBatteryLifeActivity, which is built from the intent that
        // click queued.
        main.repairCard.performClick();
        RepariBatteryLifeActivity repair = Robolectric.buildActivity(RepariBatteryLifeActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        runUntil(() -> repair.btArbl.getVisibility() == View.VISIBLE, 5000);
        // The queue is cleared so that the next started activity is the one the repair button
        // starts.
        Shadows.shadowOf(app).clearNextStartedActivities();
        repair.btArbl.performClick();
        Robolectric.buildActivity(GoToFinishActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        // The service is created by hand, and its events are fed to it directly below.
        FSAccessibilityService service = Robolectric.setupService(FSAccessibilityService.class);
        // as each app's details open, the service gets the details window and then the confirm dialog
        String stop = "com.android.settings:id/force_stop_button", ok = "android:id/button1";
        List<String> opened = new ArrayList<>(), clicks = new ArrayList<>(), screens = new ArrayList<>();
        // The loop always runs the full 10 s of looper time, 200 slices, so that both apps and
        // both finish screens have time to appear.
        for (long t = 0; t < 10000; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
            // Every intent queued in a slice is drained. Intents with a component are the app's
            // own screens, and the others must be app-details requests.
            for (Intent i; (i = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    screens.add(i.getComponent().getClassName());
                    if (i.getComponent().getClassName().equals(GoToFinishActivity.class.getName())) {
                        // A GoToFinishActivity started here is built, so its own flow goes on and
                        // can start the next screen.
                        Robolectric.buildActivity(GoToFinishActivity.class, i).setup();
                    }
                    continue;
                }
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
                // The intent's data is a package URI, and its scheme-specific part is the bare
                // package name.
                opened.add(i.getData().getSchemeSpecificPart());
                service.onAccessibilityEvent(settingsWindow("com.android.settings.applications.InstalledAppDetailsTop", stop, clicks));
                // The details window comes first and its confirm dialog second, so each app adds
                // stop and then ok to clicks.
                service.onAccessibilityEvent(settingsWindow("android.app.AlertDialog", ok, clicks));
            }
        }
        // Sorting removes any dependence on the order in which the two apps are opened.
        Collections.sort(opened);
        assertEquals(Arrays.asList("com.example.one", "com.example.two"), opened);
        assertEquals(Arrays.asList(stop, ok, stop, ok), clicks);
        // GoToFinishActivity appears once more here, after the one built before the loop, followed
        // by RepairFinishActivity.
        assertEquals(Arrays.asList(GoToFinishActivity.class.getName(), RepairFinishActivity.class.getName()), screens);
    }

    @Test
    public void cpuCoolingShowsTheTemperatureItWasSent() throws Exception {
        addLauncherApp("com.example.one");
        addLauncherApp("com.example.two");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpuCoolingActivity.class)
                .putExtra("isPending_to_cpu", true).putExtra("temperature", 41.5f);
        CpuCoolingActivity a = Robolectric.buildActivity(CpuCoolingActivity.class, intent).setup().get();
        assertEquals(41.5f, a.temperature, 0.001f);
        // The process list is checked once the adapter exists. Up to 60 s of looper time is
        // allowed for the scan.
        runUntil(() -> a.cpuCoolerAdapter != null, 60000);
        java.util.List<String> listed = new java.util.ArrayList<>();
        for (com.valvora.antivirus.batterysaver.bean.ProcessInfo p : a.processList) listed.add(p.getPackName());
        assertTrue(listed.contains("com.example.one"));
        assertFalse(listed.contains(a.getPackageName()));
        runUntil(() -> a.llCustomDialogCpu.getVisibility() == View.VISIBLE, 60000);
        assertTrue(a.finishedScan);
        // The list is empty once the dialog shows, so the finished scan has removed every process
        // it had listed.
        assertTrue(a.processList.isEmpty());
        assertEquals(View.VISIBLE, a.llCustomDialogCpu.getVisibility());
        // The shown text is the value with one decimal and the ℃ sign, which gives "41.5℃" here.
        assertEquals("41.5℃", a.tvCcotlTemplerature.getText().toString());
    }

    @Test
    public void chargeScreenShowsLevelFromBatteryBroadcast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenChargActivity.class)
                .putExtra("isMain", true);
        ScreenChargActivity a = Robolectric.buildActivity(ScreenChargActivity.class, intent).setup().get();
        // The sticky broadcast sends level 37 on a scale of 100 while discharging, so the screen
        // should show 37 without a percent sign.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        runUntil(() -> "37".equals(a.tvSlPersent.getText().toString()), 2000);
        assertEquals("37", a.tvSlPersent.getText().toString());
    }

    @Test
    public void chargePanelCalculatorWithoutLauncherToasts() throws Exception {
        // The package is installed with no activities, so it has no launcher entry.
        installApp("com.example.calculator", "no launcher\n");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenChargActivity.class)
                .putExtra("isMain", true);
        ScreenChargActivity a = Robolectric.buildActivity(ScreenChargActivity.class, intent).setup().get();
        a.ivTbBottomCaculater.performClick();
        assertEquals(a.getString(R.string.not_found_calculator), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargeBoostStopsTheBackgroundApps() throws Exception {
        addLauncherApp("com.example.one");
        ChargeBoostActivity boost = Robolectric.buildActivity(ChargeBoostActivity.class).setup().get();
        Thread.sleep(1000); // the process list loads on its own thread while the slide runs
        // The condition is never true, so this always idles the full 6000 ms, which is 120 slices.
        runUntil(() -> false, 6000); // past the 5 s slide, whose end stops them
        android.app.ActivityManager am = boost.getSystemService(android.app.ActivityManager.class);
        // The shadow ActivityManager records the package passed to killBackgroundProcesses, so a
        // non-null value means at least one app was stopped.
        assertNotNull(Shadows.shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void settingsRowPinsTheCoolDownShortcut() throws Exception {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.llCreateShortcut.performClick();
        // The settings row is expected to pin exactly the shortcut whose intent opens
        // ShortCutActivity. The first pinned shortcut is read.
        Intent intent = s.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals(ShortCutActivity.class.getName(), intent.getComponent().getClassName());

        // The screen is opened with the shortcut's own intent, the same way a tap on the pinned
        // icon would open it.
        ShortCutActivity a = Robolectric.buildActivity(ShortCutActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.rlShortcutCir.getVisibility());
        assertEquals(a.rlShortcutCir, a.ivCirNi.getParent());
        runUntil(() -> a.llFinalBottom.getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, a.rlShortcutCir.getVisibility());
        // The regex accepts any whole number from 15 to 19, so the test does not depend on the
        // exact value the screen picks.
        assertTrue(a.tvFscDes.getText().toString().matches("Phone temperature lowered by 1[5-9] °C"));
    }

    /**
     * Each call empties the activity's started-activity queue, so a later call returns only
     * activities started after it.
     */
    private static java.util.List<String> started(android.app.Activity a) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(a).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void alertButtonsOpenTheirTargets() {
        TempAlertActivity temp = Robolectric.buildActivity(TempAlertActivity.class).setup().get();
        temp.findViewById(R.id.bt_clean).performClick();
        assertTrue(started(temp).contains(CpuCoolingActivity.class.getName()));

        JunkClearAlertActivity junk = Robolectric.buildActivity(JunkClearAlertActivity.class).setup().get();
        junk.findViewById(R.id.bt_clean).performClick();
        assertTrue(started(junk).contains(JunkCleanActivity.class.getName()));

        ChargeBoostActivity boost = Robolectric.buildActivity(ChargeBoostActivity.class).setup().get();
        boost.findViewById(R.id.ll_aabc_cpu).performClick();
        // Posted tasks are run before the started list is read.
        ShadowLooper.idleMainLooper();
        assertTrue(started(boost).contains(CpuCoolingActivity.class.getName()));

        // the daily report lists the apps it was given, the installed top one included, but this app
        android.content.Context c = RuntimeEnvironment.getApplication();
        addLauncherApp("com.example.one");
        // Three apps are given with usage 5, 3 and 1. The app's own package is in the middle, and
        // com.example.two is not installed.
        AppCache.cachedApps = new java.util.ArrayList<>(java.util.Arrays.asList(new AppUsageInfo(c, "com.example.one", 5),
                new AppUsageInfo(c, c.getPackageName(), 3), new AppUsageInfo(c, "com.example.two", 1)));
        // The preference is set before the report is built, because the report reads it when it
        // starts.
        PrefUtil.put("isReportPager", 1);
        SafetyReportActivity report = Robolectric.buildActivity(SafetyReportActivity.class).setup().get();
        // The static list is cleared right after setup so later tests do not see these apps.
        AppCache.cachedApps = null;
        java.util.List<String> listed = new java.util.ArrayList<>();
        for (AppUsageInfo app : ((AppListAdapter2) report.rvRls.getAdapter()).items) listed.add(app.getName());
        assertEquals(java.util.Arrays.asList("com.example.one", "com.example.two"), listed);
    }

    /** Installs pkg with a file of the given content as its APK. */
    private static void installApp(String pkg, String apk) throws Exception {
        // The package has only application info, with no activities, so it is installed but cannot
        // be launched.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The APK path points at a temp file whose bytes are exactly the apk string, so any hash
        // of the app is a hash of that text.
        info.applicationInfo.sourceDir = Files.write(Files.createTempFile(pkg, ".apk"), apk.getBytes()).toString();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps pkg's row in the list and waits for its scan to end. */
    private static MD5Entity tap(MoreInfoActivity list, String pkg) throws InterruptedException {
        // There is no upper bound: an unknown pkg runs past the end of items, and get throws
        // IndexOutOfBoundsException.
        for (int i = 0; ; i++) {
            if (pkg.equals(list.appAdapter.items.get(i).getAppInfo().packageName)) {
                // A row holder is created and bound by hand through the adapter for position i,
                // and then its item view is clicked.
                app.battery.AppListAdapter.RowHolder row = list.appAdapter.onCreateViewHolder(list.rvAmiMoreInfo, 0);
                list.appAdapter.onBindViewHolder(row, i);
                row.itemView.performClick();
                MD5Entity entity = list.appAdapter.items.get(i);
                // Returns once the entity leaves SCAN_ING, whether it ends in success or failure,
                // or after 20 s of looper time.
                runUntil(() -> entity.scanState != ScanState.SCAN_ING, 20000);
                return entity;
            }
        }
    }

    private static MD5ResultActivity report(MoreInfoActivity list) {
        // The activity is built from the list's next started intent, so a call consumes that
        // intent.
        return Robolectric.buildActivity(MD5ResultActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** From the drawer's item, against the stand-in of stubs/scan-server (surefire's scan.server), which lists the hash of "listed test app\n". */
    @Test
    public void appTapScansItAndShowsTheReport() throws Exception {
        installApp("com.example.listed", "listed test app\n");
        installApp("com.example.other", "other app\n");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Intents queued during MainActivity's setup are dropped, so the next one comes from the
        // drawer item.
        Shadows.shadowOf(main).clearNextStartedActivities();
        main.navView.getMenu().performIdentifierAction(R.id.nav_installed_apps, 0);
        MoreInfoActivity list = Robolectric.buildActivity(MoreInfoActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        runUntil(() -> list.appAdapter != null, 10000);

        assertEquals(ScanState.SCAN_SUCCESS, tap(list, "com.example.listed").scanState);
        MD5ResultActivity listed = report(list);
        // The listed app's report has four rows. At least one of them must show the given result
        // text in the red text color.
        assertEquals(4, listed.mLv.getCount());
        boolean red = false;
        for (int i = 0; i < 4; i++) {
            TextView result = listed.mLv.getAdapter().getView(i, null, listed.mLv).findViewById(R.id.tv_result);
            red |= result.getText().toString().equals("Trojan.AndroidOS.Test") && result.getCurrentTextColor() == listed.getColor(R.color.text_red);
        }
        assertTrue(red);
        // The uninstall button must ask the system to delete the scanned package through its
        // package URI.
        listed.mBtUninstall.performClick();
        Intent delete = Shadows.shadowOf(listed).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.listed", delete.getDataString());

        tap(list, "com.example.other");
        assertEquals(View.VISIBLE, report(list).mTvSafe.getVisibility());

        String server = System.getProperty("scan.server");
        // Port 1 on the loopback address is used so the scan request fails to connect. The finally
        // block restores the previous address for later tests.
        System.setProperty("scan.server", "http://127.0.0.1:1");
        try {
            assertEquals(ScanState.SCAN_FAIL, tap(list, "com.example.other").scanState);
        } finally {
            System.setProperty("scan.server", server);
        }
        assertEquals(list.getString(R.string.scan_fail), ShadowToast.getTextOfLatestToast());
        // A failed scan shows the scan_fail toast and starts no report screen.
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());
    }
}
