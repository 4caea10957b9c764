/*
 * Runs in the background and turns battery, screen, power-plug and connectivity broadcasts into
 * stored battery state, an ongoing status notification, power-profile switches and full-screen
 * alerts. One receiver takes all five broadcast kinds. Each battery update refreshes the flags
 * from AppPrefs, records charge start, full and daily charging counts in PrefUtil, and reposts the
 * notification. Each screen-on tries a chain of pop-ups and stops at the first one that launches.
 * Instance fields written on the battery path (isConnectPower, isFull, chargeTimeRemain,
 * status_text, net_is_available) are read later on the screen-on path, so their values come from
 * the latest battery broadcast. Notification buttons send a broadcast that the inner button
 * receiver handles.
 */
package com.valvora.antivirus.batterysaver.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.CpuCoolingActivity;
import com.valvora.antivirus.batterysaver.activity.OptimizeActivity;
import com.valvora.antivirus.batterysaver.activity.SplashActivity;
import com.valvora.antivirus.batterysaver.activity.alert.ChargeAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.ChargeBoostActivity;
import com.valvora.antivirus.batterysaver.activity.alert.ChargeFullAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.JunkClearAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.MemoryAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.SafetyReportActivity;
import com.valvora.antivirus.batterysaver.activity.alert.TempAlertActivity;
import com.valvora.antivirus.batterysaver.activity.alert.UnlockSpeedActivity;
import com.valvora.antivirus.batterysaver.activity.screen.ScreenChargActivity;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.facebook.GraphRequest;

import app.battery.AlertGuard;
import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.AppPrefs;
import app.battery.ConnectivityHelper;
import app.battery.CpuInfo;
import app.battery.MemoryUtils;
import app.battery.NotificationUtil;
import app.battery.PackageChecker;
import app.battery.PowerModeHelper;
import app.battery.PrefUtil;
import app.battery.ProcessInfoProvider;
import app.battery.ServiceBridge;
import app.battery.ServiceKeeper;
import app.battery.SettingsStore;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BatteryService extends Service {
    /**
     * Action of every broadcast the notification buttons send and the only action
     * ButtonBroadcastReceiver listens for. The "ButtonId" extra (1, 2 or 3) tells the buttons
     * apart.
     */
    private static final String NOTIFICATION_BATTERY_DOWN_ACTION = "com.notifications.intent.action.ButtonClick";

    /**
     * Raw EXTRA_LEVEL from the latest battery broadcast, not a percentage. canShowCharge subtracts
     * the stored "chargeBeginLevel" from it.
     */
    public static int level;
    /**
     * Static so it keeps its value across receiver calls. It is set when a non-charging status is
     * seen and cleared once the power-connected screen has been shown. Only handleChargeStatus and
     * handleChargeChange read it.
     */
    public static boolean statusDate;
    /**
     * Set while the last status seen by handleChargeStatus was neither charging nor full. It sends
     * the next call into handleChargeChange.
     */
    public static boolean statusChange;
    /**
     * Counts charge pop-ups shown while not full. Odd values open ChargeAlertActivity and even
     * values open ChargeBoostActivity, so the first call (0) opens the boost screen.
     */
    public double chargeAlertCount;
    public int statusColor;
    public NotificationManager batteryNotificationManager;
    public ButtonBroadcastReceiver buttonReceiver;
    public String status_text;
    /**
     * Estimated seconds to full, recomputed on every battery broadcast from the current percentage
     * and read by canShowCharge.
     */
    public int chargeTimeRemain;
    public NotificationManager notificationManager;
    /**
     * 1 for good, over-voltage, failure and cold health, 2 for overheat and dead. Any other health
     * code leaves the previous value, which starts at 0.
     */
    public int charge_type;
    public boolean isBrightSave;
    /**
     * Power-mode id from AppPrefs.getMode. It is reloaded in onCreate, onStart and on each battery
     * broadcast.
     */
    public int lastStatus;
    public boolean isPowerSaverMode;
    public boolean isNightMode;
    /**
     * True between the first broadcast that sees power connected and the first that sees it gone.
     * This edge makes the charge-start prefs get written only once per plug-in.
     */
    public boolean isCharging = false;
    /**
     * Tracks whether "chargFull" holds a real timestamp, so it is written or cleared only on a
     * change.
     */
    public boolean chargeFullRecorded = false;
    public boolean isFull = false;
    /**
     * Starts true, so screen-on features assume a network until the first battery broadcast checks
     * it.
     */
    public boolean net_is_available = true;
    /**
     * 100 is the ongoing battery notification, 103 the memory notification. 101, used by the
     * temperature notification, is written inline wherever it is cancelled.
     */
    public int batteryNotificationId = 100;
    public int memoryNotificationId = 103;
    public int batteryPercent = 0;
    /**
     * True when the battery status is charging (2) or full (5), as set by refreshSettings.
     */
    public boolean isConnectPower = false;
    public String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * One receiver for battery, screen on/off, power-connected and connectivity broadcasts,
     * registered by registerBatteryReceiver. Its own fields are preference flags reloaded by
     * refreshSettings on each battery broadcast.
     */
    public BroadcastReceiver batteryStatusReceiver = new BroadcastReceiver() {
        public boolean connectingPlug;
        public boolean charingSpeedUp;
        public boolean ModeNotification = true;
        // Marks that a charging status was seen since the last unplug, so the daily charging count
        // goes up once per session.
        public boolean charing = false;

        // Step order matters. updateBatteryInfo runs before refreshSettings, so it sees
        // isConnectPower and isFull from the previous broadcast, and charge start is recorded one
        // broadcast after plug-in is first seen. refreshSettings must run before
        // handleChargeStatus and showBatteryNotification because it loads the flags they test.
        public final void onBatteryChanged(Context context, Intent intent) {
            // Update network availability status
            net_is_available = PackageChecker.isNetworkAvailable(context);

            // Reset counters if needed
            resetDailyCounters();

            // Update battery and device information
            updateBatteryInfo(context, intent);

            // Update profiles
            MainApplication.updateNormalProfile();

            // Check for home screen lock
            if (!PrefUtil.getBoolean("isOneCode_screen_isHave", false)) {
                // Runs once per install, guarded by "isOneCode_screen_isHave". It stores true when
                // no secure lock is set, and handleScreenOff reads the result.
                PrefUtil.put("isHomeScreenLock",
                        !BatteryService.isKeyguardSecure(MainApplication.instance));
                PrefUtil.put("isOneCode_screen_isHave", true);
            }

            // Handle network status
            ConnectivityHelper.refresh(context);

            // Handle quick panel
            boolean quickPanel = PrefUtil.getBoolean(MainApplication.instance, "QuickPanel", true);
            // With the QuickPanel pref on, each battery broadcast starts NightShiftService again.
            // With it off, the service is stopped instead.
            Intent nightShiftIntent = new Intent(context, NightShiftService.class);
            if (quickPanel) {
                BatteryService.this.startService(nightShiftIntent);
            } else {
                nightShiftIntent.putExtra("show_shifnight_view", false);
                BatteryService.this.stopService(nightShiftIntent);
            }

            // Handle remind service
            startRemindIfDue();

            // Handle battery status change
            refreshData();
            // Defaults when an extra is missing: level 0, scale 100, status 0 (neither charging
            // nor full) and temperature 30 tenths.
            int batteryLevel = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            int status = intent.getIntExtra("status", 0);
            int temperature = intent.getIntExtra("temperature", 30);

            // Update shared preferences
            PrefUtil.put("temperature", temperature / 10);

            // Handle different states
            refreshSettings(context, status);
            PowerModeHelper.batteryState.setLevel(batteryLevel);
            PowerModeHelper.batteryState.setScale(scale);
            PowerModeHelper.batteryState.setStatus(status);
            PowerModeHelper.batteryState.setTemperature(temperature);

            boolean isSp_Protection_lock = PrefUtil.getBoolean(
                    MainApplication.instance, "protection_screen", true);

            // The power-connected screen logic runs only when the charge speed-up pref and the
            // "protection_screen" pref (default true) are both on.
            if (this.charingSpeedUp && isSp_Protection_lock) {
                this.handleChargeStatus(context, status);
            }

            // Update battery level display
            updateBatteryLevel(context, batteryLevel, scale);
            BatteryService.level = batteryLevel;

            // Handle battery notification
            if (this.ModeNotification) {
                showBatteryNotification(context, batteryLevel, scale, temperature);
                return;
            }
            notificationManager.cancel(batteryNotificationId);
            notificationManager.cancel(101);
            notificationManager.cancel(memoryNotificationId);
        }

        // Works out the charge estimate, health text and colour, and the charge-start and full
        // timestamps that canShowCharge later formats.
        public final void updateBatteryInfo(Context context, Intent intent) {
            int health = intent.getIntExtra("health", 1);
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            // Float division keeps a scale other than 100 from truncating too early, e.g. 37 of 50
            // gives 74.
            int percent = (int) ((float) level / scale * 100.0F);
            int levelPercent = level * 100 / scale;
            // Seconds of charge left, from a fixed estimate: 50% gives 50 * 144000 / 99 / 10 =
            // 7272 seconds, about 2 h 1 min. At 100% it is 0.
            chargeTimeRemain = (100 - levelPercent) * 40 * 60 * 60 / 99 / 10;
            statusColor = R.color.cyan_battery_cold;
            status_text = getString(R.string.unknown_state);

            // Health codes are BatteryManager.BATTERY_HEALTH_* values: 2 good, 3 overheat, 4 dead,
            // 5 over-voltage, 6 unspecified failure, 7 cold. Anything else keeps the unknown text
            // and the cold colour set above.
            switch (health) {
                case 2:
                    charge_type = 1;
                    status_text = getString(R.string.good_state);
                    statusColor = R.color.color_battery_good;
                    break;
                case 3:
                    charge_type = 2;
                    status_text = getString(R.string.over_heat_state);
                    statusColor = R.color.hot_battery_red;
                    break;
                case 4:
                    charge_type = 2;
                    status_text = getString(R.string.dead_state);
                    statusColor = R.color.dead_battery_gray;
                    break;
                case 5:
                    charge_type = 1;
                    status_text = getString(R.string.over_voltage_state);
                    statusColor = R.color.color_battery_good;
                    break;
                case 6:
                    charge_type = 1;
                    status_text = getString(R.string.unknown_state);
                    statusColor = R.color.color_battery_good;
                    break;
                case 7:
                    charge_type = 1;
                    status_text = getString(R.string.condition_cold);
                    statusColor = R.color.cyan_battery_cold;
                    break;
                default:
                    break;
            }

            // Plug-in edge: stores the starting percent and time once per charge. "chargFull" is
            // set only if the battery was already full at that edge, or cleared if a stale value
            // remains.
            if (isConnectPower && !isCharging) {
                PrefUtil.put("chargeBeginLevel", percent);
                PrefUtil.put("chargeBeginTime", Long.valueOf(System.currentTimeMillis()));
                isCharging = true;

                if (isFull && !chargeFullRecorded) {
                    PrefUtil.put("chargFull", Long.valueOf(System.currentTimeMillis()));
                    chargeFullRecorded = true;
                } else if (!isFull && chargeFullRecorded) {
                    PrefUtil.put("chargFull", Long.valueOf(0L));
                    chargeFullRecorded = false;
                }
            } else if (!isConnectPower && isCharging) {
                PrefUtil.put("chargeBeginLevel", 0);
                isCharging = false;
                PrefUtil.put("chargFull", Long.valueOf(0L));
                PrefUtil.put("chargeBeginTime", Long.valueOf(0L));
                chargeFullRecorded = false;
            }
        }

        // When the start flag is off, the first call only turns it on and returns, so the screen
        // logic takes effect from the next call. After a non-charging status, statusDate arms a
        // single showing, and the next charging or full status shows the power-connected screen
        // and disarms it.
        public final void handleChargeStatus(Context context, int status) {
            if (!isNightMode) {
                AppPrefs.setStartFlag(BatteryService.this, true);
            } else if (statusChange) {
                handleChargeChange(context, status);
            } else if (status != BatteryManager.BATTERY_STATUS_FULL && status != BatteryManager.BATTERY_STATUS_CHARGING) {
                statusChange = true;
                statusDate = true;
            } else {
                if (statusDate) {
                    showPowerConnectedScreen(context);
                    statusDate = false;
                }
                statusChange = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // ServiceKeeper is checked on every broadcast of any kind before dispatching on the
            // action.
            ServiceKeeper.getInstance(context).check();
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                onBatteryChanged(context, intent);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                handleScreenOff(context);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                handleScreenOn(context, intent);
            } else if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)
                    && PrefUtil.getBoolean(MainApplication.instance, "protection_screen", true)) {
                // The status extra defaults to 0 when absent, so such a call takes the
                // non-charging branches of handleChargeStatus.
                handleChargeStatus(context, intent.getIntExtra("status", 0));
            } else if (intent.getAction().equals(connectivityAction)) {
                ConnectivityHelper.refresh(context);
            }
        }

        // A charging or full status clears statusChange and shows the power-connected screen
        // (clearing statusDate, so the next broadcast does not show it again) unless the
        // connecting-plug pref is on. Any other status keeps statusChange set.
        public final void handleChargeChange(Context context, int status) {
            if (status != BatteryManager.BATTERY_STATUS_FULL && status != BatteryManager.BATTERY_STATUS_CHARGING) {
                statusChange = true;
            } else {
                statusChange = false;
                if (!this.connectingPlug) {
                    showPowerConnectedScreen(context);
                    statusDate = false;
                }
            }
        }

        // Reloads all preference flags and derives the power state from this broadcast's status.
        // It also keeps the per-day charging session count in "ToDay_Charging_time" and
        // "ToDay_Charging_day".
        public final void refreshSettings(Context ctx, int status) {
            isBrightSave = AppPrefs.isBrightSaveFlag(ctx);
            isNightMode = AppPrefs.isStartFlag(BatteryService.this);
            this.charingSpeedUp = AppPrefs.isChargeSpeedUp(BatteryService.this);
            this.connectingPlug = AppPrefs.isConnectingPlug(BatteryService.this);
            this.ModeNotification = AppPrefs.isNotificationFlag(BatteryService.this);
            lastStatus = AppPrefs.getMode(BatteryService.this);
            isPowerSaverMode = AppPrefs.isModeFlag(BatteryService.this);
            // Day of year only, so a day change is detected by comparing this number with the
            // stored one.
            int anInt = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

            isConnectPower = status == 2 || status == 5;

            isFull = status == 5;

            if (isConnectPower) {
                this.charing = true;
                PrefUtil.put("Charing", Long.valueOf(System.currentTimeMillis()));

                // 记录今天充电天数;
                if (anInt == PrefUtil.getInt(MainApplication.instance, "ToDay_Charging_day", anInt)) {
                    PrefUtil.put("ToDay_Charging_day", anInt);
                }
            }

            if (!isConnectPower) {
                // The first unplugged broadcast on a new day zeroes the daily session count and
                // stores today.
                if (anInt != PrefUtil.getInt(MainApplication.instance, "ToDay_Charging_day", -1)) {
                    PrefUtil.put(MainApplication.instance, "ToDay_Charging_time", 0);
                    PrefUtil.put(MainApplication.instance, "ToDay_Charging_day", anInt);
                }

                // Nothing to count unless a charging broadcast was seen since the last unplug.
                if (!this.charing) {
                    return;
                }

                // "Charing" is rewritten on every charging broadcast, so this is the time since
                // the last one, in milliseconds. At least 300 ms counts the session, adding one
                // per unplug.
                if (System.currentTimeMillis() - PrefUtil.getLong("Charing", System.currentTimeMillis()) >= 300L) {
                    int charingTime = PrefUtil.getInt(MainApplication.instance,
                            "ToDay_Charging_time", 0);
                    PrefUtil.put(MainApplication.instance, "ToDay_Charging_time",
                            charingTime + 1);
                }

                this.charing = false;
            }
        }
    };

    public BatteryService() {
        new ServiceBridge.Callback() {
            @Override
            public int getBatteryPercent() {
                return BatteryService.this.getBatteryPercent();
            }

            @Override
            public void cancelNotifications() {
                BatteryService.this.cancelNotifications();
            }
        };
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context. The same holds
     * for every activity launch in this class.
     */
    public final void showJunkClearAlert() {
        startActivity(new Intent(this, JunkClearAlertActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Fills the shared process and profile caches in MainApplication when empty, loads the mode
     * flags, and gets the notification manager before any notify call needs it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        List<ProcessInfo> processInfos = MainApplication.processInfos;

        if (processInfos == null || processInfos.size() == 0) {
            ProcessInfoProvider.preloadProcessList(this);
        }
        lastStatus = AppPrefs.getMode(this);
        isPowerSaverMode = AppPrefs.isModeFlag(this);
        isNightMode = AppPrefs.isStartFlag(this);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        refreshData();

        List<CpuInfo> profileList = MainApplication.profileList;

        if (profileList == null || profileList.size() == 0) {
            profileList = ProcessInfoProvider.getTopProcesses();
            MainApplication.profileList = profileList;
        }
    }

    /**
     * Unregisters both receivers and clears the notifications, then starts this service again with
     * startService.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryStatusReceiver != null) {
            unregisterReceiver(batteryStatusReceiver);
        }
        if (buttonReceiver != null) {
            unregisterReceiver(buttonReceiver);
        }
        cancelNotifications();
        Intent localIntent = new Intent(this, BatteryService.class);
        startService(localIntent);
    }

    @Override
    public void onStart(Intent paramIntent, int paramInt) {
        super.onStart(paramIntent, paramInt);
        lastStatus = AppPrefs.getMode(this);
        isPowerSaverMode = AppPrefs.isModeFlag(this);
    }

    /**
     * Registration happens here, not in onCreate. ACTION_BATTERY_CHANGED is a sticky broadcast, so
     * registering delivers the current battery state at once.
     */
    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        registerBatteryReceiver();
        return super.onStartCommand(paramIntent, paramInt1, paramInt2);
    }

    /**
     * Posts the low-memory notification. Tapping the body or the optimize button sends ButtonId 3.
     * Request code 3 keeps this PendingIntent apart from the codes 1 and 2 used by the battery
     * notification.
     */
    public final void showMemoryNotification() {
        NotificationUtil.Builder localBuilder = new NotificationUtil.Builder(this);
        localBuilder.setSmallIcon(R.drawable.notify_memory_icon, 0);
        RemoteViews localRemoteViews = new RemoteViews(getPackageName(), R.layout.notify_memory);
        localBuilder.setContent(localRemoteViews);
        Intent networkBooster = new Intent(NOTIFICATION_BATTERY_DOWN_ACTION);
        networkBooster.putExtra("ButtonId", 3);
        PendingIntent networkBoosterIntent = PendingIntent.getBroadcast(
                this, 3, networkBooster,
                PendingIntent.FLAG_UPDATE_CURRENT);
        localRemoteViews.setOnClickPendingIntent(R.id.ll_optimize_memory, networkBoosterIntent);
        localBuilder.setContentIntent(networkBoosterIntent);
        localBuilder.setTicker(getString(R.string.ram_notify_ticker));
        localBuilder.setPriority(2);
        localBuilder.setDefaults(1);
        localBuilder.setOngoing(false);
        localBuilder.setAutoCancel(true);
        Notification localNotification = localBuilder.build();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        notificationManager.notify(memoryNotificationId, localNotification);
        AnalyticsTracker.getInstance(this).logEvent("内存不足通知", "显示");
    }

    public final void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(connectivityAction);
        registerReceiver(batteryStatusReceiver, filter);
    }

    /**
     * Safe to call before onCreate has set notificationManager, because of the null check.
     */
    public void cancelNotifications() {
        if (notificationManager != null) {
            notificationManager.cancel(batteryNotificationId);
            notificationManager.cancel(101);
            notificationManager.cancel(memoryNotificationId);
        }
    }

    /**
     * Starts RemindService once more than 24 hours (86,400,000 ms) have passed since
     * "weather_24h". An absent key reads as 0, so it is always due then.
     */
    public final void startRemindIfDue() {
        boolean tweets24h = System.currentTimeMillis()
                - PrefUtil.getLong(MainApplication.instance, "weather_24h", Long.valueOf(0L)).longValue() > 86400000L;
        if (tweets24h) {
            Intent localRemindIntent = new Intent(
                    MainApplication.instance,
                    RemindService.class);
            startService(localRemindIntent);
        }
    }

    /**
     * On the first broadcast of a new day of year, resets "isActiveUser" to 0 and "isaj" to false.
     * Those values gate the daily report, the junk alert and the temperature alert.
     */
    public final void resetDailyCounters() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (PrefUtil.getInt("isTwoday", 0) != day) {
            PrefUtil.put("isTwoday", day);
            PrefUtil.put("isActiveUser", 0);
            PrefUtil.put("isaj", false);
        }
    }

    /**
     * Reaches a hidden platform class through reflection. Any exception, including a missing class
     * or method, leaves the result false.
     */
    public static boolean isLockPatternSecure(Context context) {
        boolean secure = false;
        try {
            Class<?> lockPatternUtils = Class.forName("com.android.internal.widget.LockPatternUtils");
            Object utils = lockPatternUtils.getConstructor(Context.class).newInstance(context);
            secure = (Boolean) lockPatternUtils.getMethod("isSecure").invoke(utils);
        } catch (Exception e) {
            // hidden API unavailable: treat the lock as not secure
        }
        return secure;
    }

    /**
     * 解锁提速
     */
    public final boolean unlockSpeed() {
        if (!PrefUtil.getBoolean("unlock_speed", true)) {
            return false;
        }
        if (!net_is_available) {
            AnalyticsTracker.logScreen("没有网络无法开启开屏加速");
            return false;
        }
        boolean allowed;
        if (Math.abs(System.currentTimeMillis()
                - PrefUtil.getLong(MainApplication.instance, "weather_24h", Long.valueOf(0L)).longValue()) <= 86400000L) {
            Long long1 = PrefUtil.getLong("unlock_speed_open_time", 0L);
            AnalyticsTracker.logScreen("已经使用过开屏加速" + long1 + "次");
            allowed = long1 <= 3L;
        } else {
            allowed = true;
        }

        if (Math.abs(System.currentTimeMillis() - PrefUtil.getLong("lock_clean_time", Long.valueOf(0L)).longValue()) >= 7200000L
                && allowed) {
            AnalyticsTracker.getInstance(MainApplication.instance).logEvent("解锁加锁", "动画开始");
            PrefUtil.put("unlock_speed_open_time",
                    Long.valueOf(PrefUtil.getLong("unlock_speed_open_time", Long.valueOf(0L)).longValue() + 1L));
            startActivity(new Intent(this, UnlockSpeedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        return false;
    }

    /**
     * API 16 and later ask KeyguardManager. Older versions fall back to the reflection check.
     */
    public static boolean isKeyguardSecure(Context context) {
        if (Build.VERSION.SDK_INT >= 16) {
            return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
        }
        return isLockPatternSecure(context);
    }

    /**
     * 充电中息屏锁屏逻辑
     */
    public final void handleScreenOff(Context context) {
        boolean isProtection = PrefUtil.getBoolean(this, "protection_screen", true);
        if (this.isConnectPower && isProtection) {
            showPowerConnectedScreen(context);
        }

        boolean flag2 = PrefUtil.getBoolean("isHomeScreenLock", false);
        if (flag2 && !this.isConnectPower) {
            handleHomeScreenLock(MainApplication.instance);
        }
    }

    /**
     * 内存加速;
     */
    public final boolean safeLaunch() {
        if (!net_is_available) {
            AnalyticsTracker.logScreen("没有网络无法开启内存加速");
            return false;
        }
        if (!PrefUtil.getBoolean(this, "mSpToogleMemory", true)) {
            return false;
        }
        int volume = MemoryUtils.getMemoryUsedPercent(this);
        int flag = AppPrefs.getMemoryAlertCount(this);
        long time = AppPrefs.getMemoryAlertTime(this);
        boolean b = volume >= AnimConstants.memoryAlertPercent;
        if (b) {
            Log.e("内存检测 count = ", "" + flag);
            // 大于5小时;
            if (System.currentTimeMillis() - time > 18000000L && flag <= 1) {
                AppPrefs.setMemoryAlertCount(this, flag + 1);
                AppPrefs.setMemoryAlertTime(this, System.currentTimeMillis());
                Intent localImpactInflatingActivity = new Intent(this, MemoryAlertActivity.class);
                localImpactInflatingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localImpactInflatingActivity);
                return true;
            }
            if (System.currentTimeMillis() - time > 18000000L && flag > 1) {
                AppPrefs.setMemoryAlertTime(this, System.currentTimeMillis());
                showMemoryNotification();
                return true;
            }
            if (System.currentTimeMillis() - time > 86400000L) {
                Log.e("内存检测", "间隔过长 reset");
                AppPrefs.setMemoryAlertCount(this, 0);
                if (b) {
                    AppPrefs.setMemoryAlertTime(this, System.currentTimeMillis());
                    AppPrefs.setMemoryAlertCount(this, 1);
                    Intent localImpactInflatingActivity = new Intent(this, MemoryAlertActivity.class);
                    localImpactInflatingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(localImpactInflatingActivity);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registers at most once, because buttonReceiver stays non-null afterwards.
     * showBatteryNotification calls it before every post so the buttons always have a listener.
     */
    public void registerButtonReceiver() {
        if (buttonReceiver == null) {
            buttonReceiver = new ButtonBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(NOTIFICATION_BATTERY_DOWN_ACTION);
            registerReceiver(buttonReceiver, filter);
        }
    }

    /**
     * Screen-on runs the daily report, charge screen, unlock speed, memory alert and junk alert in
     * that order, and stops at the first that returns true. So at most one pop-up per screen-on,
     * unless AlertGuard suppresses them all.
     */
    public final void handleScreenOn(Context context, Intent intent) {
        if (AlertGuard.isSuppressed(this)) {
            return;
        }
        boolean reportFresh = Math.abs(System.currentTimeMillis()
                - PrefUtil.getLong(MainApplication.instance, "weather_24h", Long.valueOf(0L)).longValue()) <= 86400000L;
        if (handleDailyRoutine(reportFresh, net_is_available)) {
            AnalyticsTracker.logScreen("每日报告");
            return;
        }
        if (canShowCharge(context)) {
            AnalyticsTracker.logScreen("充电报告");
            return;
        }
        if (unlockSpeed()) {
            AnalyticsTracker.logScreen("解锁加速");
            return;
        }
        if (safeLaunch()) {
            AnalyticsTracker.logScreen("内存检测");
            return;
        }
        if (handlePeriodicCheck(reportFresh)) {
            AnalyticsTracker.logScreen("垃圾清理提高日活");
        }
    }

    public void refreshData() {
        ProcessInfoProvider.preloadProcessList(this);
    }

    /**
     * Compares the package of the top running task with every package that handles the HOME
     * intent. An empty list of either gives false.
     */
    public boolean isHomeForeground() {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .getRunningTasks(1);
        List<String> homePackages = getHomeLauncherPackages();
        if (homePackages != null && homePackages.size() > 0 && runningTasks.size() > 0) {
            return homePackages.contains(runningTasks.get(0).topActivity.getPackageName());
        }
        return false;
    }

    /**
     * Scan and load the list of running processes
     */
    public static List<ProcessInfo> getProcessList() {
        if (MainApplication.processInfos != null && MainApplication.processInfos.size() > 0) {
            return MainApplication.processInfos;
        } else {
            return ProcessInfoProvider
                    .loadProcessList(MainApplication.getAppContext());
        }
    }

    /**
     * Shows the report only at hour AnimConstants.reportHour, 22 or 23, only while a home launcher
     * is in front, and only five hours after the last report. It shares the "h_more_than_five"
     * stamp with showUnlockDailyReport, so either one throttles both.
     */
    public final boolean showHomeDailyReport() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if ((hour != AnimConstants.reportHour && hour != 22 && hour != 23) || !isHomeForeground()
                || !(System.currentTimeMillis()
                - PrefUtil.getLong(MainApplication.instance, "h_more_than_five", Long.valueOf(0L)).longValue() > 18000000L)) {
            return false;
        }
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent("桌面状态弹出每日报告", "嗯好");
        Intent intent = new Intent(MainApplication.instance, SafetyReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.instance.startActivity(intent);
        PrefUtil.put(MainApplication.instance, "h_more_than_five", Long.valueOf(System.currentTimeMillis()));
        return true;
    }

    /**
     * Blocked once "isActiveUser" exceeds 2 or without a network. The unlock variant is tried
     * first and the home variant only if it declined.
     */
    public final boolean handleDailyRoutine(boolean reportFresh, boolean isNetworkAvailable) {
        if (PrefUtil.getInt("isActiveUser", 0) > 2) {
            return false;
        }
        if (!isNetworkAvailable) {
            return false;
        }
        return showUnlockDailyReport() || showHomeDailyReport();
    }

    /**
     * At most one junk alert per day, because "isaj" stays set until resetDailyCounters clears it.
     * Only from 17:00 on. With "weather_24h" under 24 hours old it needs "isActiveUser" at most 2,
     * otherwise exactly 0.
     */
    public final boolean handlePeriodicCheck(boolean reportFresh) {
        if (!net_is_available) {
            AnalyticsTracker.logScreen("没有网络无法开启垃圾清理提高日活");
            return false;
        }
        if (PrefUtil.getBoolean("isaj", false)) {
            return false;
        }
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 17) {
            return false;
        }
        if (reportFresh) {
            if (PrefUtil.getInt("isActiveUser", 0) <= 2) {
                PrefUtil.put("isaj", true);
                showJunkClearAlert();
                return true;
            }
        } else if (PrefUtil.getInt("isActiveUser", 0) == 0) {
            PrefUtil.put("isaj", true);
            showJunkClearAlert();
            return true;
        }
        return false;
    }

    /**
     * Collapses the status bar panel.
     */
    public static void collapseStatusBar(Context localContext) {
        try {
            Object statusBarService = localContext.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Shows the charge screen while the device is plugged in.
     */
    public final boolean canShowCharge(Context context) {
        if (!net_is_available) {
            AnalyticsTracker.logScreen("没有网络无法开启充电弹窗");
            return false;
        }
        if (!isConnectPower) {
            return false;
        }
        if (!PrefUtil.getBoolean("isSpToogleecharge", true)) {
            return false;
        }
        if (Math.abs(System.currentTimeMillis() - PrefUtil.getLong("goto_charge_activity", Long.valueOf(0L)).longValue())
                <= 300000L) {
            return false;
        }
        PrefUtil.put("goto_charge_activity", Long.valueOf(System.currentTimeMillis()));
        // With no stored start time the current time is used, so the range starts now.
        Long chargeBeginTime = PrefUtil.getLong("chargeBeginTime", System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String chargeTime = sdf.format(new Date(chargeBeginTime.longValue()));

        // Parse charge start time
        String[] parts = chargeTime.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);

        // Estimated end time from the remaining charge time
        int remain = chargeTimeRemain;
        // remain is in seconds. Minutes come from remain % 3600 / 60 and hours from remain / 3600,
        // then wrap past 59 minutes and 23 hours. Example: start "14:50" and remain 8727 give 25 +
        // 50 = 75 minutes, which is 15 minutes and 2 + 14 + 1 = 17 hours, shown as "14:50 - 17:15".
        int endMinutes = remain % 3600 / 60 + minutes;
        int endHours = remain / 3600 + hours;
        if (endMinutes > 59) {
            endMinutes -= 60;
            endHours++;
        }
        if (endHours > 23) {
            endHours -= 24;
        }
        String zero = "0";
        String chargeRange = chargeTime + " - " + (endHours < 10 ? "0" : "") + endHours + ":"
                + (endMinutes < 10 ? "0" : "") + endMinutes;

        // Time elapsed since the battery became full
        long fullTime = PrefUtil.getLong("chargFull", 0L);
        long now = System.currentTimeMillis();
        String fullText = sdf.format(new Date(fullTime));
        String nowText = sdf.format(new Date(now));
        String[] fullParts = fullText.split(":");
        String[] nowParts = nowText.split(":");
        int fullHour = Integer.parseInt(fullParts[0]);
        int nowHour = Integer.parseInt(nowParts[0]);
        int fullMinute = Integer.parseInt(fullParts[1]);
        int nowMinute = Integer.parseInt(nowParts[1]);
        if (nowMinute < fullMinute) {
            nowMinute += 60;
            nowHour--;
        }
        String fullDuration = (nowHour < fullHour ? nowHour + 24 : nowHour) - fullHour + "H" + (nowMinute - fullMinute)
                + "Min";
        // 0 means no full timestamp is recorded, shown as zero instead of the 1970 epoch time.
        String fullDurationText = fullTime == 0L ? "0H0Min" : fullDuration;
        int percentCharged = level - PrefUtil.getInt("chargeBeginLevel", 0);
        if (isFull) {
            ChargeFullAlertActivity.launch(this);
        } else {
            if (chargeAlertCount % 2.0 == 1.0) {
                ChargeAlertActivity.launch(context, chargeRange, fullDurationText, percentCharged, status_text,
                        statusColor, charge_type);
            } else {
                // Passes "1" when the health text is the good-state string, otherwise "0".
                ChargeBoostActivity.launch(context, 1, 1, status_text.equals(getString(R.string.good_state)) ? "1" : zero);
            }
            chargeAlertCount += 1.0;
        }
        return true;
    }

    /**
     * Runs only when "weather_24h" is more than 24 hours old. It uses the same hour window and
     * five-hour "h_more_than_five" spacing as the home variant, but needs no home launcher in
     * front.
     */
    public final boolean showUnlockDailyReport() {
        long currentTimeMillis = System.currentTimeMillis();
        MainApplication app = MainApplication.instance;
        Long zero = 0L;
        if (Math.abs(currentTimeMillis - PrefUtil.getLong(app, "weather_24h", zero).longValue()) <= 86400000L) {
            return false;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if ((hour != AnimConstants.reportHour && hour != 22 && hour != 23)
                || !(System.currentTimeMillis() - PrefUtil.getLong(MainApplication.instance, "h_more_than_five", zero).longValue()
                > 18000000L)) {
            return false;
        }
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent("屏幕解锁弹出每日报告", "嗯好");
        Intent intent = new Intent(this, SafetyReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        PrefUtil.put(MainApplication.instance, "h_more_than_five", Long.valueOf(System.currentTimeMillis()));
        return true;
    }

    /**
     * Rebuilds and reposts the ongoing battery notification on every battery broadcast. It also
     * runs the high-temperature check each time.
     */
    public final void showBatteryNotification(Context context, int mLevel, int mScale, float mTemperature) {
        registerButtonReceiver();
        if (batteryNotificationManager == null) {
            batteryNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        NotificationUtil.Builder notificationBuilder = new NotificationUtil.Builder(this);
        RemoteViews yourRemote = new RemoteViews(this.getPackageName(), R.layout.layout_battery_notification);
        int percent = mLevel * 100 / mScale;
        // Example: 50% gives 50 * 144000 / 99 = 72727, so minutes = 72727 % 3600 / 60 = 12 and
        // hours = 72727 / 3600 = 20. These are stored, then shown as "20" and "12".
        int seconds = percent * 40 * 60 * 60 / 99;
        int minutes = seconds % 3600 / 60;
        int hours = seconds / 3600;

        PrefUtil.put("notifity_h", hours);
        PrefUtil.put("notifity_m", minutes);

        String minuteText = "" + minutes;
        String hourText = "" + hours;
        if (minuteText.length() == 1) {
            minuteText = "0" + minuteText;
        }
        if (hourText.length() == 1) {
            hourText = "0" + hourText;
        }

        // mTemperature is in tenths, so 385 is shown as "38.5℃".
        String temperatureText = String.valueOf(mTemperature);
        String temperatureLabel = String.valueOf((Float.parseFloat(temperatureText) / 10.0F)) + "℃";
        checkHighTemperature(mTemperature);

        yourRemote.setTextViewText(R.id.tv_item_time_hour, "" + hourText);
        yourRemote.setTextViewText(R.id.tv_item_time_minute, "" + minuteText);
        yourRemote.setTextViewText(R.id.tv_item_temp, temperatureLabel);
        yourRemote.setTextViewText(R.id.tv_item_battery, percent + "%");
        Intent buttonIntent = new Intent(NOTIFICATION_BATTERY_DOWN_ACTION);
        Intent buttonIntent1 = new Intent(NOTIFICATION_BATTERY_DOWN_ACTION);
        // Request codes match the ButtonId values, so the two broadcast PendingIntents stay
        // distinct and FLAG_UPDATE_CURRENT refreshes each one in place.
        int JUNK_CARD = 1;
        int SPEED_CARD = 2;
        buttonIntent.putExtra("ButtonId", JUNK_CARD);
        buttonIntent1.putExtra("ButtonId", SPEED_CARD);
        PendingIntent btn1 = PendingIntent.getBroadcast(this, JUNK_CARD,
                buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent btn2 = PendingIntent.getBroadcast(this, SPEED_CARD,
                buttonIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        yourRemote.setOnClickPendingIntent(R.id.ll_junk_clean, btn1);
        yourRemote.setOnClickPendingIntent(R.id.ll_notify_boost, btn2);
        notificationBuilder.setContent(yourRemote);
        // createCoolingIntent expects degrees, so the tenths are divided by 10. Its first argument
        // goes to PendingIntent.getActivity as flags; FLAG_UPDATE_CURRENT puts the current
        // temperature in the tap's extras.
        notificationBuilder.setContentIntent(createCoolingIntent(PendingIntent.FLAG_UPDATE_CURRENT, mTemperature / 10.0F));

        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setTicker(getString(R.string.status_notify_ticker));
        notificationBuilder.setPriority(0);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_notify_battery);
        Notification notification = notificationBuilder.build();
        // Replaces all flags the builder set with FLAG_ONGOING_EVENT alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.ic_notify_battery;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        notificationManager.notify(batteryNotificationId, notification);
    }

    /**
     * Alerts at AnimConstants.highTemperature degrees or more, and at most every five minutes via
     * "on_38Tem", which both show methods write. In the first 24 hours after "firsh_install_time"
     * the first two alerts are the activity and later ones the notification, counted in "fdat".
     * After that, "isActiveUser" at most 2 picks the activity. With no install time stored, it
     * counts as installed now.
     */
    public final boolean checkHighTemperature(float temperature) {
        if (AlertGuard.isSuppressed(this)) {
            return false;
        }

        float temRussian = temperature / 10.0F;// 摄氏.
        if (temRussian < AnimConstants.highTemperature) {
            return false;
        }
        long l = PrefUtil.getLong(MainApplication.instance, "on_38Tem", Long.valueOf(0L));
        int timeCount = 5 * 60 * 1000;
        if ((System.currentTimeMillis() - l < timeCount)) {// 弹窗间隔5分钟;
            return false;
        }

        long startTime = PrefUtil.getLong("firsh_install_time",
                Long.valueOf(System.currentTimeMillis()));
        long t = (System.currentTimeMillis() - startTime);

        // 安装后24小时内;
        boolean sfoR = t <= 24 * 60 * 60 * 1000;
        if (sfoR) {
            int actOfInflateTimes = PrefUtil.getInt("fdat", 0);
            actOfInflateTimes++;
            if (actOfInflateTimes <= 2) {
                showTemperatureAlert();
            } else {
                showTemperatureNotification(temperature);
            }
            PrefUtil.put("fdat", actOfInflateTimes);
            return true;
        }

        if (PrefUtil.getInt("isActiveUser", 0) <= 2) {
            showTemperatureAlert();
            return true;
        }
        showTemperatureNotification(temperature);
        return true;
    }

    /**
     * Writes the "on_38Tem" stamp before launching, which starts the five-minute spacing.
     */
    public final void showTemperatureAlert() {
        PrefUtil.put(MainApplication.instance,
                "on_38Tem", Long.valueOf(System.currentTimeMillis()));
        Intent localImpactInflatingActivity = new Intent(this,
                TempAlertActivity.class);
        localImpactInflatingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localImpactInflatingActivity);
    }

    /**
     * Auto-cancelling notification under id 101. Its tap opens the cooling screen with the current
     * temperature in degrees.
     */
    public final void showTemperatureNotification(float temperature) {
        PrefUtil.put(MainApplication.instance,
                "on_38Tem", Long.valueOf(System.currentTimeMillis()));
        int notify_id = 101;
        AnalyticsTracker.getInstance(MainApplication.instance)
                .logEvent("温度_38_通知栏", "弹出");
        NotificationUtil.Builder localBuilder = new NotificationUtil.Builder(this);
        localBuilder.setContentTitle(getString(R.string.too_hot_title));
        localBuilder.setContentText(getString(R.string.cold_down_content));
        PendingIntent localPendingIntent = createCoolingIntent(
                PendingIntent.FLAG_UPDATE_CURRENT, temperature / 10.0F);
        localBuilder.setContentIntent(localPendingIntent);

        localBuilder.setTicker(getString(R.string.too_hot_warning));
        localBuilder.setWhen(System.currentTimeMillis());
        localBuilder.setDefaults(1);
        localBuilder.setPriority(2);
        localBuilder.setAutoCancel(true);
        localBuilder.setOngoing(false);
        localBuilder.setSmallIcon(R.drawable.ic_notify_battery);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        notificationManager.notify(notify_id, localBuilder.build());
    }

    /**
     * Both cooling PendingIntents use request code 1, so they resolve to the same PendingIntent.
     * FLAG_UPDATE_CURRENT lets the latest call's temperature replace the extras of either.
     */
    public final PendingIntent createCoolingIntent(int flags, float temperature) {
        Intent CpuCooling = new Intent(MainApplication.instance,
                CpuCoolingActivity.class);
        CpuCooling.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CpuCooling.putExtra("isPending_to_cpu", true);
        CpuCooling.putExtra("temperature", temperature);
        Log.e(GraphRequest.TAG, "getDefalutIntent: " + temperature);
        return PendingIntent.getActivity(this, 1, CpuCooling, flags);
    }

    public final void updateBatteryLevel(Context context, int level, int scale) {
        boolean powerSaverMode = this.isPowerSaverMode;
        int mode = this.lastStatus;
        if (mode == -1) {
            context.getResources().getString(R.string.Mode_normal);
        } else if (mode == -4) {
            context.getResources().getString(R.string.Mode_balanced);
        } else if (mode > 0) {
            context.getResources().getString(R.string.Custom_mode);
        }

        // Integer percent used by getBatteryPercent and the smart power check, e.g. 37 of 50 gives
        // 74.
        batteryPercent = level * 100 / scale;
        updateTemperatureStatus(batteryPercent);
    }

    /**
     * Applies the smart power profile for the current battery percentage
     *
     * @param currentPercent Current battery percentage
     */
    public final void updateTemperatureStatus(int currentPercent) {
        if (!AppPrefs.isSmartPowerEnable(this)) {
            return;
        }
        PowerModeHelper.applyProfile(this, currentPercent < AppPrefs.getSmartPower(this)
                ? SettingsStore.getInstance(this).getProfile(AppPrefs.getSmartPowerLowerModeId(this))
                : SettingsStore.getInstance(this).getProfile(AppPrefs.getSmartPowerHigherModeId(this)), false, false);
    }

    public final int getBatteryPercent() {
        return batteryPercent;
    }

    /**
     * Lists every package whose activity resolves ACTION_MAIN with CATEGORY_HOME. isHomeForeground
     * uses it to tell a launcher from an app.
     */
    public final List<String> getHomeLauncherPackages() {
        List<String> homePackageNames = new ArrayList<>();

        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo info : resolveInfo) {
            homePackageNames.add(info.activityInfo.packageName);
        }
        return homePackageNames;
    }

    public final void handleHomeScreenLock(Context context) {
    }

    public void onActivityAttached(MainActivity paramMainActivity) {
    }

    /**
     * The "isServiceStart" extra marks this launch as coming from the service rather than the
     * user.
     */
    public final void showPowerConnectedScreen(Context localContext) {
        Intent intent = new Intent(localContext, ScreenChargActivity.class);
        intent.putExtra("isServiceStart", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localContext.startActivity(intent);
    }

    public void refreshStatus() {
    }

    public void resetStatus() {
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    /**
     * Handles taps on the notification buttons. It collapses the status bar first so the opened
     * activity is visible. Ids 1 and 3 open OptimizeActivity with "isOptimizeq" set, id 2 opens
     * SplashActivity, and any other id is ignored.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals(NOTIFICATION_BATTERY_DOWN_ACTION)) {
                int buttonId = intent.getIntExtra("ButtonId", 0);
                switch (buttonId) {
                    case 1: {
                        AnalyticsTracker
                                .getInstance(
                                        MainApplication.instance)
                                .logEvent("通知栏点击进入优化", "点击");
                        collapseStatusBar(getApplicationContext());

                        Intent localIntent2 = new Intent(
                                MainApplication.getAppContext(),
                                OptimizeActivity.class);
                        localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        boolean isJustOptimize = true;
                        localIntent2.putExtra("isOptimizeq", isJustOptimize);
                        startActivity(localIntent2);
                        break;
                    }
                    case 2: {
                        AnalyticsTracker
                                .getInstance(
                                        MainApplication.instance)
                                .logEvent("通知栏点击进入主界面", "点击");
                        collapseStatusBar(getApplicationContext());

                        Intent localIntent = new Intent(
                                MainApplication.getAppContext(),
                                SplashActivity.class);
                        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(localIntent);
                        break;
                    }
                    case 3: {
                        AnalyticsTracker
                                .getInstance(
                                        BatteryService.this)
                                .logEvent("内存不足通知进入优化", "点击");
                        collapseStatusBar(getApplicationContext());

                        Intent localIntent2 = new Intent(
                                MainApplication.getAppContext(),
                                OptimizeActivity.class);
                        localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        boolean isJustOptimize = true;
                        localIntent2.putExtra("isOptimizeq", isJustOptimize);
                        startActivity(localIntent2);
                        break;
                    }
                }
            }
        }
    }
}
