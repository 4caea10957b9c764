/*
 * Drives PackageAddRemoveReceiver directly with package-added, -removed and -replaced broadcasts
 * under Robolectric, then checks which alert activities the application started. Each step calls
 * onReceive, advances the main looper so posted or delayed work runs, and pops the next started
 * intent to check its target class and package-name extra. The first test covers install, delayed
 * removal and the install switch. The second checks that the broadcasts of one update yield a
 * single install notice.
 */
package com.valvora.antivirus.batterysaver.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.valvora.antivirus.batterysaver.activity.alert.AppRemoveNoticeActivity;
import com.valvora.antivirus.batterysaver.activity.alert.InstallAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.battery.PrefUtil;

/** Install and uninstall notices: the manifest's package receiver, handed the package broadcasts, opens the alerts. */
@RunWith(RobolectricTestRunner.class)
public class PackageNoticesTest {

    /**
     * Every broadcast names com.example.game through a package: URI, and both tests expect that
     * same name back as an extra of the started alert.
     */
    private static Intent packageBroadcast(String action) {
        return new Intent(action, Uri.parse("package:com.example.game"));
    }

    @Test
    public void installAndRemovalOpenTheirNotices() {
        Application app = RuntimeEnvironment.getApplication();
        // Empties the shadow's queue of started activities, so each later getNextStartedActivity
        // sees only intents this test caused.
        shadowOf(app).clearNextStartedActivities();
        PackageAddRemoveReceiver receiver = new PackageAddRemoveReceiver();

        receiver.onReceive(app, packageBroadcast(Intent.ACTION_PACKAGE_ADDED));
        // Runs what is already queued on the main looper without moving its clock forward, so the
        // install notice must not depend on any delay.
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallAlertActivity.class.getName(), install.getComponent().getClassName());
        assertEquals("com.example.game", install.getStringExtra("intent_pck_name"));

        // Removal is handled five seconds later.
        receiver.onReceive(app, packageBroadcast(Intent.ACTION_PACKAGE_REMOVED));
        // One second in, the removal delay has not passed, so no activity may have started yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Five more seconds, six in all, passes the delay, so the queued removal work now starts
        // its alert.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent removed = shadowOf(app).getNextStartedActivity();
        assertEquals(AppRemoveNoticeActivity.class.getName(), removed.getComponent().getClassName());
        assertEquals("com.example.game", removed.getStringExtra("packageName"));

        // The settings switches turn each notice off.
        PrefUtil.putBoolean("mSpToogleAppInstall", false);
        // With the install switch stored as false, the same added broadcast must start nothing.
        receiver.onReceive(app, packageBroadcast(Intent.ACTION_PACKAGE_ADDED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateOpensOneInstallNoticeOnly() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        PackageAddRemoveReceiver receiver = new PackageAddRemoveReceiver();

        // an update broadcasts removed and added, both replacing, then replaced
        receiver.onReceive(app, packageBroadcast(Intent.ACTION_PACKAGE_REMOVED).putExtra(Intent.EXTRA_REPLACING, true));
        receiver.onReceive(app, packageBroadcast(Intent.ACTION_PACKAGE_ADDED).putExtra(Intent.EXTRA_REPLACING, true));
        receiver.onReceive(app, packageBroadcast(Intent.ACTION_PACKAGE_REPLACED).putExtra(Intent.EXTRA_REPLACING, true));
        // Six seconds also covers the removal delay, so a removal notice from the replacing
        // removal would be in the queue by now.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(InstallAlertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Nothing may follow the one install notice: neither a second one from the replaced
        // broadcast nor a removal notice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
