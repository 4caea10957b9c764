package com.valvora.antivirus.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageDataObserver;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.alert.ChargeBoostActivity;
import com.valvora.antivirus.batterysaver.activity.alert.JunkClearAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.TempAlertActivity;
import com.valvora.antivirus.batterysaver.activity.screen.ScreenChargActivity;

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
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Before
    public void enableClicks() {
        ClickDebounce.reset();
    }

    /** Frames come with the clock only, so endless animations (pulsing texts) do not hold the looper. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The frame clock is shared by the test classes of this run. */
    @After
    public void resumeFrames() {
        ShadowChoreographer.reset();
    }

    /** Runs the main looper (and lets worker threads work) until done holds, at most maxMs of app time. */
    private static void runUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
    }

    private static void addLauncherApp(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
    }

    @Test
    public void optimizeKillsProviderProcessesAndShowsResult() throws Exception {
        addLauncherApp("com.example.one");
        addLauncherApp("com.example.two");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptimizeActivity.class)
                .putExtra("m", 12).putExtra("h", 3).putExtra("time", 3 * 3600 + 12 * 60);
        OptimizeActivity a = Robolectric.buildActivity(OptimizeActivity.class, intent).setup().get();
        runUntil(() -> !a.scanning, 30000);
        assertFalse(a.scanning);
        assertEquals(View.VISIBLE, a.llCustomDialogOptimize.getVisibility());
        boolean killedOne = false;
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
        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            throw new SecurityException("Neither user nor current process has android.permission.CLEAR_APP_CACHE.");
        }
    }

    @Test
    @Config(shadows = RefusingPackageManager.class)
    public void junkCleanScansAndDeletesSelected() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "Download/appCache");
        cache.mkdirs();
        File junk = new File(cache, "img.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64 * 1024]);
        }
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        runUntil(() -> !a.isCleaning, 20000);
        assertTrue(a.junkManager.getTotalSize() >= 64 * 1024);
        assertEquals(View.VISIBLE, a.btnCleanStart.getVisibility());
        a.btnCleanStart.performClick();
        runUntil(() -> !junk.exists() && a.finishLayout.getVisibility() == View.VISIBLE, 20000);
        assertFalse(junk.exists());
        assertEquals(View.VISIBLE, a.finishLayout.getVisibility());
    }

    @Test
    public void cpuCoolingShowsTheTemperatureItWasSent() throws Exception {
        addLauncherApp("com.example.one");
        addLauncherApp("com.example.two");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpuCoolingActivity.class)
                .putExtra("isPending_to_cpu", true).putExtra("temperature", 41.5f);
        CpuCoolingActivity a = Robolectric.buildActivity(CpuCoolingActivity.class, intent).setup().get();
        assertEquals(41.5f, a.temperature, 0.001f);
        runUntil(() -> a.cpuCoolerAdapter != null, 60000);
        java.util.List<String> listed = new java.util.ArrayList<>();
        for (com.valvora.antivirus.batterysaver.bean.ProcessInfo p : a.processList) listed.add(p.getPackName());
        assertTrue(listed.contains("com.example.one"));
        assertFalse(listed.contains(a.getPackageName()));
        runUntil(() -> a.llCustomDialogCpu.getVisibility() == View.VISIBLE, 60000);
        assertTrue(a.finishedScan);
        assertTrue(a.processList.isEmpty());
        assertEquals(View.VISIBLE, a.llCustomDialogCpu.getVisibility());
        assertEquals("41.5℃", a.tvCcotlTemplerature.getText().toString());
    }

    @Test
    public void chargeScreenShowsLevelFromBatteryBroadcast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenChargActivity.class)
                .putExtra("isMain", true);
        ScreenChargActivity a = Robolectric.buildActivity(ScreenChargActivity.class, intent).setup().get();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        runUntil(() -> "37".equals(a.tvSlPersent.getText().toString()), 2000);
        assertEquals("37", a.tvSlPersent.getText().toString());
    }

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
        ShadowLooper.idleMainLooper();
        assertTrue(started(boost).contains(CpuCoolingActivity.class.getName()));
    }
}
