/*
 * Applies power modes through PowerModeHelper on a Robolectric activity. It then reads back the
 * Wi-Fi state, system settings, window brightness, master sync and ringer mode. The mode helper
 * builds profiles in which one flag drives Wi-Fi, sync and haptics. The last argument of
 * applyProfile decides whether the screen timeout is written.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.valvora.antivirus.batterysaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Applying a power mode from the mode list writes the device settings the mode names. */
@RunWith(RobolectricTestRunner.class)
public class PowerModeRulesTest {

    /**
     * on gives Wi-Fi, sync and a TRUE tactile flag; off leaves tactile null, which the second
     * apply shows is treated as off. Brightness is a percentage and standby is an index into the
     * timeout choices.
     */
    private static ModeSettings mode(boolean on, int brightness, int standby) {
        ModeSettings m = new ModeSettings();
        m.setWifi(on);
        m.setSync(on);
        m.setTactile(on ? Boolean.TRUE : null);
        m.setBrightness(brightness);
        m.setStandbyTime(standby);
        return m;
    }

    /**
     * -1 marks an absent setting, so a missing write shows as -1 rather than passing as zero.
     */
    private static int setting(ContentResolver cr, String name) {
        return Settings.System.getInt(cr, name, -1);
    }

    @Test
    public void applyWritesWifiBrightnessTimeoutHapticAndSync() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ContentResolver cr = a.getContentResolver();
        WifiManager wifi = (WifiManager) a.getSystemService(Context.WIFI_SERVICE);
        // The starting values differ from every expected result, so each assertion proves that a
        // write happened.
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);

        PowerModeHelper.applyProfile(a, mode(true, 60, 6), false, true);
        assertTrue(wifi.isWifiEnabled());
        // System brightness is the percentage of 255 with the fraction dropped: 255 * 60 / 100 =
        // 153, later 127 for 50 and 204 for 80, while the window gets the plain fraction 0.6.
        assertEquals(153, setting(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.6f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(120000, setting(cr, Settings.System.SCREEN_OFF_TIMEOUT));   // index 6: 2 min
        assertEquals(1, setting(cr, Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertTrue(ContentResolver.getMasterSyncAutomatically());

        PowerModeHelper.applyProfile(a, mode(false, 50, 2), false, true);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(127, setting(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(15000, setting(cr, Settings.System.SCREEN_OFF_TIMEOUT));    // index 2: 15 s
        assertEquals(0, setting(cr, Settings.System.HAPTIC_FEEDBACK_ENABLED));  // null tactile is off
        assertFalse(ContentResolver.getMasterSyncAutomatically());

        // Brightness is still written with the flag false, so the flag covers the timeout alone.
        PowerModeHelper.applyProfile(a, mode(false, 80, 12), false, false);
        assertEquals(15000, setting(cr, Settings.System.SCREEN_OFF_TIMEOUT));    // timeout not asked for
        assertEquals(204, setting(cr, Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void missingBrightnessSettingToastsAndWritesNone() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ContentResolver cr = a.getContentResolver();
        // Storing null leaves no brightness value to read; the helper must then toast
        // no_screen_light and change neither the system value nor the window.
        Settings.System.putString(cr, Settings.System.SCREEN_BRIGHTNESS, null);
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        float before = a.getWindow().getAttributes().screenBrightness;

        PowerModeHelper.applyProfile(a, mode(true, 60, 3), true, true);
        assertNull(Settings.System.getString(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(before, a.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(a.getString(R.string.no_screen_light), ShadowToast.getTextOfLatestToast());
        assertEquals(30000, setting(cr, Settings.System.SCREEN_OFF_TIMEOUT));    // the rest still applies
    }

    @Test
    public void powerSaveButtonSetsNormalRingerFullBrightnessAndShortTimeout() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ContentResolver cr = a.getContentResolver();
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 10);
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 600000);

        // With argument 1 the power-save button is expected to force the normal ringer, full
        // brightness 255 (window 1.0) and a 30 second timeout, over the silent ringer, brightness
        // 10 and 600000 ms set before.
        PowerModeHelper.setPowerSaveMode(a, 1);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(255, setting(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1.0f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(30000, setting(cr, Settings.System.SCREEN_OFF_TIMEOUT));

        // A profile with vibrate set moves the ringer from normal to vibrate, so applyProfile also
        // controls the ringer mode.
        PowerModeHelper.applyProfile(a, vibrating(), false, false);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    private static ModeSettings vibrating() {
        ModeSettings m = mode(true, 50, 3);
        m.setVibrate(true);
        return m;
    }
}
