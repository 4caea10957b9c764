package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppPrefsTest {
	@Test
	public void smartPowerSettingsKeepDefaultsUntilStored() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(30, AppPrefs.getSmartPower(context));
		assertEquals(-1, AppPrefs.getMode(context));
		AppPrefs.setSmartPower(context, 15);
		AppPrefs.setStartAppOnCharging(context, true);
		assertEquals(15, AppPrefs.getSmartPower(context));
		assertTrue(AppPrefs.isStartAppOnCharging(context));
		assertFalse(AppPrefs.isFistShowScreenLocker(context) && !AppPrefs.isDeviceDataFlag(context));
	}
}
