/*
 * Runs the launch path end to end under Robolectric. A battery state is posted as a sticky
 * broadcast, and the service started by the application is checked. The activity that the manifest
 * names for MAIN/LAUNCHER is built, and its looper runs until it starts MainActivity. The
 * dashboard is then searched for the battery level and drawn to a PNG.
 */
package com.valvora.antivirus.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.service.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity as a launcher would, follows it to
 * MainActivity with a battery state in the system, and writes a screenshot to
 * target/screenshots/main.png. README: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherStartsSplashThenDashboardWithBatteryFigures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted before any activity exists, so the start path runs
        // with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 73).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 3987)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // The broadcast is sticky, so receivers registered later by the service or the activities
        // still get this state when they register.
        app.sendStickyBroadcast(battery);

        // MainApplication's start-up starts the battery service.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(BatteryService.class.getName(), service.getComponent().getClassName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The class is resolved from the manifest rather than named, so the test follows whichever
        // activity the manifest marks as the launcher.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull(launcher);
        launch.setComponent(new ComponentName(app, launcher.activityInfo.name));
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().visible().get();
        // Idling the main looper for 15 seconds advances the clock, so the splash's delayed posts
        // run and it can start the next activity.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the started intent, so any extras the splash set reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The dashboard shows the broadcast's level.
        assertTrue(textOf(main.getWindow().getDecorView()).contains("73"));

        // NATIVE graphics mode makes draw produce real pixels; the qualifiers fix the screen at
        // 360 by 640 dp at xhdpi, which is 720 by 1280 pixels.
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * Collects the text of every shown TextView in the tree, depth first, one per line; hidden
     * views are skipped, so the level counts only if it is visible on screen.
     */
    private static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(textOf(group.getChildAt(i)));
        }
        return sb.toString();
    }
}
