/*
 * Reads and writes app settings through static getter and setter pairs, with no state held in the
 * class. Every call opens the store again through the given Context. Most keys live in the default
 * shared preferences and are written with apply(). The memory-alert count and time, the
 * screen-locker first-show flag and the screen-open flag live in a private store named
 * "batterysaver" and are written with commit(). The alias methods near the end delegate to the
 * earlier pairs, so both names read and write one key.
 */
package app.battery;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPrefs {
	public static int getAdCounter(Context context){
		// Returns 0 until setAdCounter has stored a value, because 0 is the default passed to
		// getInt.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("ad_counter", 0);
	}

	public static void setConnectingPlug(Context context, boolean connectingPlug){
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a read right after this call already sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("connecting_plug", connectingPlug).apply();
	}

	public static boolean isConnectingPlug(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("connecting_plug", false);
	}

	public static boolean isDeviceDataFlag(Context context){
		// Defaults to true, so the flag counts as set on a fresh install until
		// setDeviceDataFlag(false) is called.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("device_data_flag", true);
	}

	public static int getMode(Context context){
		// Returns -1 until setMode has run, which lets callers tell "never set" apart from any
		// stored mode other than -1.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("mode", -1);
	}

	public static int getSmartPower(Context context){
		// Defaults to 30 when setSmartPower has never been called.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("smart_power", 30);
	}

	public static boolean isSound(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", true);
	}

	public static boolean isStartAppOnCharging(Context context){
		// The key is case-sensitive and must match the one in setStartAppOnCharging exactly;
		// isChargeSpeedUp and setIsStartAppOnChargingEnabled read and write this same key.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Start_App_on_Charging", false);
	}

	public static boolean isStartFlag(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("startflag", false);
	}

	public static void setStartAppOnCharging(Context context, boolean startAppOnCharging){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("Start_App_on_Charging", startAppOnCharging).apply();
	}

	public static void setStartFlag(Context context, boolean startFlag){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("startflag", startFlag).apply();
	}

	public static void setAdCounter(Context context, int adCounter){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ad_counter", adCounter).apply();
	}

	public static int getBrightness(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("brightness", 0);
	}

	public static int getDeviceSizeFlag(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("devicesize_flag", 0);
	}

	public static void setFistShowScreenLocker(Context context, boolean firstShow){
		// Mode 0 is Context.MODE_PRIVATE. This value goes to the "batterysaver" file, not to the
		// default preferences, so only isFistShowScreenLocker, which reads the same file, sees it.
		android.content.SharedPreferences.Editor edit =
				context.getSharedPreferences("batterysaver", 0).edit();
		edit.putBoolean("fist_show_screenlocker", firstShow);
		// commit() writes to disk synchronously on the calling thread before it returns, unlike
		// the apply() calls used for the default preferences.
		edit.commit();
	}

	public static void setMode(Context context, int mode){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("mode", mode).apply();
	}

	public static void setSmartPower(Context context, int smartPower){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("smart_power", smartPower).apply();
	}

	public static int getSmartPowerHigherModeId(Context context){
		// An unset higher mode id reads as -4, while an unset lower mode id reads as -1
		// (getSmartPowerLowerModeId), so the two defaults differ.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("smart_power_higher_mode_id",
				-4);
	}

	public static void setSmartPowerEnable(Context context, boolean smartPowerEnable){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("smart_power_enable", smartPowerEnable).apply();
	}

	public static void setSplashFlag(Context context, boolean splashFlag){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("splashflag", splashFlag).apply();
	}

	public static String getAdModeData(Context context){
		// Returns an empty string, not null, when no ad mode data has been stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("adMode_data", "");
	}

	public static void setBrightness(Context context, int brightness){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("brightness", brightness).apply();
	}

	public static void setDeviceSizeFlag(Context context, int deviceSizeFlag){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("devicesize_flag", deviceSizeFlag).apply();
	}

	public static boolean isModeFlag(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("modeflag", false);
	}

	public static boolean isSmartPowerEnable(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("smart_power_enable", false);
	}

	public static void setSmartPowerHigherModeId(Context context, int modeId){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("smart_power_higher_mode_id", modeId).apply();
	}

	public static int getSmartPowerLowerModeId(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("smart_power_lower_mode_id", -1);
	}

	public static void setAdModeData(Context context, String adModeData){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("adMode_data", adModeData).apply();
	}

	public static String getBatteryDetails(Context context){
		// Returns an empty string until setBatteryDetails has stored a value.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("battery_details", "");
	}

	public static void setDeviceDataFlag(Context context, boolean deviceDataFlag){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("device_data_flag", deviceDataFlag).apply();
	}

	public static int getLastDialogMemoryCount(Context context){
		// Read from the "batterysaver" file, the same store that setLastDialogMemoryCount commits
		// to; the default preferences never hold this key.
		return context.getSharedPreferences("batterysaver", 0).getInt("lastdialogmemorycount", 0);
	}

	public static void setModeFlag(Context context, boolean modeFlag){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("modeflag", modeFlag).apply();
	}

	public static void setScreenOpen(Context context, boolean screenOpen){
		android.content.SharedPreferences.Editor edit =
				context.getSharedPreferences("batterysaver", 0).edit();
		edit.putBoolean("screen_open", screenOpen);
		edit.commit();
	}

	public static void setShowChargePrompt(Context context, boolean showChargePrompt){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("show_charge_prompt", showChargePrompt).apply();
	}

	public static void setSmartPowerLowerModeId(Context context, int modeId){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("smart_power_lower_mode_id", modeId).apply();
	}

	public static void setBatteryStatusNotification(Context context,
													boolean batteryStatusNotification){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("Battery_Status_Notification", batteryStatusNotification).apply();
	}

	public static void setBatteryDetails(Context context, String batteryDetails){
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("battery_details", batteryDetails).apply();
	}

	public static void setLastDialogMemoryCount(Context context, int count){
		android.content.SharedPreferences.Editor edit =
				context.getSharedPreferences("batterysaver", 0).edit();
		edit.putInt("lastdialogmemorycount", count);
		edit.commit();
	}

	public static boolean isFistShowScreenLocker(Context context){
		// Defaults to true, so the first-show state holds until setFistShowScreenLocker(false) is
		// committed.
		return context.getSharedPreferences("batterysaver", 0).getBoolean("fist_show_screenlocker", true);
	}

	public static boolean isBatteryStatusNotification(Context context){
		// Defaults to true when unset; isNotificationFlag returns this same value.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"Battery_Status_Notification", true);
	}

	public static long getLastDialogMemoryTime(Context context){
		// A stored time of 0 and a time that was never set read the same, because 0 is the
		// default.
		return context.getSharedPreferences("batterysaver", 0).getLong("lastdialogmemorytime", 0);
	}

	public static void setLastDialogMemoryTime(Context context, long time){
		android.content.SharedPreferences.Editor edit =
				context.getSharedPreferences("batterysaver", 0).edit();
		edit.putLong("lastdialogmemorytime", time);
		edit.commit();
	}

	// Names the service and screens use for the members above.
	public static int getMemoryAlertCount(Context context){
		// The count and the time behind these aliases are committed synchronously to the
		// "batterysaver" file, so their values persist before the setters return.
		return getLastDialogMemoryCount(context);
	}

	public static void setMemoryAlertCount(Context context, int count){
		setLastDialogMemoryCount(context, count);
	}

	public static long getMemoryAlertTime(Context context){
		return getLastDialogMemoryTime(context);
	}

	public static void setMemoryAlertTime(Context context, long time){
		setLastDialogMemoryTime(context, time);
	}

	public static boolean isNotificationFlag(Context context){
		return isBatteryStatusNotification(context);
	}

	/** The charge speed-up screen is the one started on charging. */
	public static boolean isChargeSpeedUp(Context context){
		// Reads the "Start_App_on_Charging" key, the same value as isStartAppOnCharging.
		return isStartAppOnCharging(context);
	}

	public static void setIsStartAppOnChargingEnabled(Context context, boolean on){
		setStartAppOnCharging(context, on);
	}

	public static boolean isBrightSaveFlag(Context context){
		// Defaults to false when the "bright_save" key is absent from the default preferences.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bright_save", false);
	}

	/** The charging screen locker's switch, the "protection_screen" key its screen toggles. */
	public static void setScreenLockerOn(Context context, boolean on){
		// Written through PrefUtil.putBoolean instead of an editor on the stores used above.
		PrefUtil.putBoolean(context, "protection_screen", on);
	}
}
