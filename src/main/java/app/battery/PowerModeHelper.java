/*
 * Writes device power settings through two entry points. setPowerSaveMode applies a fixed set:
 * ringer to normal, airplane mode off below API 17, full window and system brightness, and a
 * 30-second screen timeout. applyProfile applies a ModeSettings object: haptic feedback, Wi-Fi,
 * Bluetooth, vibrate ringer, brightness, master sync and, when asked, a standby timeout taken from
 * timeoutSeconds. Both methods leave the last timeout they wrote and read back in mNewTimeoutTime
 * and screenTimeoutMillis.
 */
package app.battery;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.BatteryService;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Static helper that applies power profiles. Its state lives in static fields shared by every
 * caller, so the audio manager from one call is reused by later calls.
 */
public class PowerModeHelper {
    public static AudioManager mAudioManager;
    public static WindowManager.LayoutParams mAttributes;
    public static Window mWindow;
    public static int savedRingerMode;
    public static Hashtable<String, String> pendingSettings = new Hashtable();
    public static Hashtable<String, String> lastValues = new Hashtable();
    public static Hashtable<String, String> cachedValues = new Hashtable();
    /** One battery-state object, read under all three names. */
    public static final SettingsStore2 settingsStore = new SettingsStore2(), batteryState = settingsStore,
            batteryInfo = settingsStore;
    public static String pendingMessage;
    /**
     * Record whether airplane mode read as on during the last setPowerSaveMode call below API 17:
     * the first field for modes under 3, the second for mode 3 and up.
     */
    public static boolean mIfSetSystemFlightModeOn;
    public static boolean mIfSetFlightModeOn;
    /**
     * Timeout in milliseconds that the last call wrote to SCREEN_OFF_TIMEOUT.
     */
    public static int mNewTimeoutTime;
    /**
     * Value of SCREEN_OFF_TIMEOUT as read back right after the last write.
     */
    public static int screenTimeoutMillis;
    public static String savedTimeoutTag;
    public static boolean screenLocked;
    public static String hapticTag;
    public static String lastSource;
    public static int savedSyncState;
    public static String wakeLockTag;
    public static int savedHaptic;
    public static String syncStateTag;
    public static int index = 0;

    public static String[] logTags;

    public static void setPowerSaveMode(Activity mActivity, int mode) {
        mAudioManager = (AudioManager) mActivity
                .getSystemService(Context.AUDIO_SERVICE);
        // applyProfile takes the manager from its own context when this has not run yet.
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Both branches do the same work. They differ only in which flag they set, one extra log
        // line, and the fact that the branch for mode 3 and up catches and logs exceptions.
        if (mode < 3) {
            // From API 17 onward the branch is skipped and airplane mode is left unchanged.
            if (Build.VERSION.SDK_INT < 17) { // 4.2
                if (Settings.System.getInt(mActivity.getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
                    mIfSetSystemFlightModeOn = true;
                } else {
                    mIfSetSystemFlightModeOn = false;
                }
                Log.e("flightmode_enable", mIfSetSystemFlightModeOn + "");
                if (mIfSetSystemFlightModeOn) {
                    // This runs only when the flag is true, so the ternary writes 0 and the
                    // broadcast carries state false. Airplane mode is turned off, never on.
                    Settings.System.putInt(mActivity.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, mIfSetSystemFlightModeOn ? 0
                                    : 1);
                    // 广播飞行模式信号的改变，让相应的程序可以处理。
                    Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                    intent.putExtra("state", !mIfSetSystemFlightModeOn);
                    mActivity.sendBroadcast(intent);
                }
            }

        } else {
            if (Build.VERSION.SDK_INT < 17) { // 4.2
                try {
                    if (Settings.System.getInt(mActivity.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
                        mIfSetFlightModeOn = true;
                    } else {
                        mIfSetFlightModeOn = false;
                    }
                    Log.e("flightmode_enable", mIfSetFlightModeOn + "");
                    if (mIfSetFlightModeOn) {
                        Settings.System.putInt(mActivity.getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON,
                                mIfSetFlightModeOn ? 0 : 1);
                        // 广播飞行模式信号的改变，让相应的程序可以处理。
                        Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                        intent.putExtra("state", !mIfSetFlightModeOn);
                        mActivity.sendBroadcast(intent);
                        Log.e("if", "if");
                    }
                } catch (Exception e) {
                    Log.e("flightmode_enable", e.toString());
                }
            }
        }

        try {
            // These locals shadow the static mWindow and mAttributes, so this method leaves the
            // static fields unset.
            Window mWindow = (mActivity).getWindow();
            WindowManager.LayoutParams mAttributes = mWindow.getAttributes();
            // 没有亮度设置时抛出异常
            Settings.System.getInt(
                    mActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            // 1.0f is the window's maximum brightness and 255 the system setting's maximum, so
            // both window and system brightness go to full.
            mAttributes.screenBrightness = 1.0f;
            mWindow.setAttributes(mAttributes);
            Log.e("SysBackLightValue", 255 + "");
            Settings.System.putInt(mActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(
                    mActivity,
                    mActivity.getResources().getString(R.string.no_screen_light),
                    Toast.LENGTH_SHORT).show();
        }

        // 30 * 1000 gives 30000 ms, a 30-second screen timeout.
        mNewTimeoutTime = 30 * 1000;
        try {
            // The old value is read first, so a missing setting throws before anything is written.
            // After the write the value is read again, leaving screenTimeoutMillis at what the
            // system now stores.
            screenTimeoutMillis = Settings.System.getInt(
                    mActivity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("newTimeoutTime",mNewTimeoutTime+"");
            Log.e("screenTimeoutMillis",screenTimeoutMillis+"");
            Settings.System.putInt(mActivity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, mNewTimeoutTime);
            screenTimeoutMillis=Settings.System.getInt(
                    mActivity.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("screenTimeoutMillis",screenTimeoutMillis+"");
        } catch (Settings.SettingNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    public static void applyProfile(Context pContext, ModeSettings settings,
                                    boolean showToast, boolean setTimeout) {
        if (pContext == null) {
            return;
        }

        // A null tactile value counts as off and writes 0.
        if (settings.getTactile() != null && settings.getTactile()) {
            Settings.System.putInt(pContext.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        } else {
            Settings.System.putInt(pContext.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
        }

        // 开启数据流量但没有SIM卡时提示
        if (settings.isMobileData()) {
            // Mobile data itself is not switched here. When the profile asks for it and no SIM is
            // present, only a short message is shown.
            TelephonyManager tm = (TelephonyManager) MainApplication.instance
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                ToastUtil.showShort(MainApplication.instance
                        .getResources()
                        .getString(R.string.str_setting_power_save_data_no_card));
            }
        }

        AppPrefs.getDeviceSizeFlag(pContext);

        // 应用是否开启无线网络的设置
        WifiManager wifiManager = (WifiManager) pContext
                .getSystemService(Context.WIFI_SERVICE);
        // Nothing here catches an exception from setWifiEnabled, so one would end the method
        // before any later step runs.
        if (settings.isWifi()) {
            wifiManager.setWifiEnabled(true);
        } else {
            wifiManager.setWifiEnabled(false);
        }


        // 是否开启蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth; then at most a message is
        // shown.
        if (bluetoothAdapter == null) {
            if (showToast) {
                try {
                    Toast.makeText(
                            pContext,
                            pContext.getResources().getString(
                                    R.string.str_setting_power_save_no_bluetooth),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (settings.isBluetooth()) {
                    bluetoothAdapter.enable();
                } else {
                    bluetoothAdapter.disable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 是否是振动

        try {
            // Only a true vibrate flag changes the ringer; false leaves the current ringer mode as
            // it is.
            if (settings.isVibrate()) {
                if (mAudioManager == null) {
                    mAudioManager = (AudioManager) pContext.getSystemService(Context.AUDIO_SERVICE);
                }
                mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 亮度
        if (pContext instanceof Activity) {
            Window mWindow = ((Activity) pContext).getWindow();
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            try {
                // Read only so that a missing setting throws before anything changes. The value
                // itself is overwritten below.
                int systemBrightness = Settings.System.getInt(
                        pContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                int backLight = settings.getBrightness();
                if (layoutParams == null) {
                    layoutParams = mWindow.getAttributes();
                }
                // Brightness is a percentage. Worked case: 40 gives window brightness 0.4f and
                // system value 40 * 255 / 100 = 102 with integer division; 100 gives 1.0f and 255.
                layoutParams.screenBrightness = (float) backLight / 100;
                mWindow.setAttributes(layoutParams);

                systemBrightness = backLight * 255 / 100;
                Settings.System.putInt(pContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, systemBrightness);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                if (showToast) {
                    Toast.makeText(
                            pContext,
                            pContext.getResources().getString(
                                    R.string.no_screen_light), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else {
            try {
                int systemBrightness = Settings.System.getInt(
                        pContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);

                int backLight = settings.getBrightness();
                // No call stores a window any more, so unless mWindow is set from outside only the
                // system setting is written.
                if (mWindow != null) {
                    if (mAttributes == null) {
                        mAttributes = mWindow.getAttributes();
                    }
                    mAttributes.screenBrightness = (float) backLight / 100;
                    mWindow.setAttributes(mAttributes);
                }

                systemBrightness = backLight * 255 / 100;
                Settings.System.putInt(pContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, systemBrightness);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                if (showToast) {
                    Toast.makeText(
                            pContext,
                            pContext.getResources().getString(
                                    R.string.no_screen_light), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        // 同步

        try {
            if (settings.isSync()) {
                // Turns automatic sync for all accounts on or off.
                ContentResolver.setMasterSyncAutomatically(true);
            } else {
                ContentResolver.setMasterSyncAutomatically(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 待机时间
        if (setTimeout) {
            // standByTime indexes timeoutSeconds, where entries 0 to 4 are seconds and 5 to 12 are
            // minutes. Index 3 gives 30 * 1000 = 30000 ms; index 6 gives 2 * 1000 * 60 = 120000
            // ms. An index outside 0 to 12 throws ArrayIndexOutOfBoundsException, which nothing
            // here catches.
            int standByTime = settings.getStandbyTime();
            if (settings.getStandbyTime() < 5) {
                mNewTimeoutTime = timeoutSeconds[standByTime] * 1000;
            } else {
                mNewTimeoutTime = timeoutSeconds[standByTime] * 1000 * 60;
            }
            try {
                screenTimeoutMillis = Settings.System.getInt(
                        pContext.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT);
                Settings.System.putInt(pContext.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT, mNewTimeoutTime);
                screenTimeoutMillis=Settings.System.getInt(
                        pContext.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT);
            } catch (Settings.SettingNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        // Runs only after every earlier step has been attempted; an uncaught exception above skips
        // it.
        settings.applyFlag(true);
    }


    public static void startBatteryService(Context context) {
        // An explicit intent starts BatteryService in this app. A repeated call is delivered to
        // the service if it is already running.
        context.startService(new Intent(context, BatteryService.class));
    }

    /**
     * Parallel to timeoutLabels, entry for entry, with the unit switching from seconds to minutes
     * at index 5, which the "1 min" label matches.
     */
    public static int[] timeoutSeconds = new int[]{5, 10, 15, 30, 45, 1, 2, 5, 10, 15,
            20, 25, 30};
    public static String[] timeoutLabels = new String[]{"5 sec", "10 sec", "15 sec",
            "30 sec", "45 sec", "1 min", "2 min", "5 min", "10 min", "15 min",
            "20 min", "25 min", "30 min"};

    public static ArrayList<ManufacturerInfo> listeners = new ArrayList<ManufacturerInfo>();
}
