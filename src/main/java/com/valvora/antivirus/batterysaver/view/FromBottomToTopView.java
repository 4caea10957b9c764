/*
 * A floating quick-settings panel that is added over other apps through the WindowManager and
 * slides up from the bottom edge. The constructor runs these steps in order: inflate the layout,
 * bind the views, read the current device states into the toggle icons, attach the swipe
 * listeners, then hook up the brightness bar. addToWindow must run before expandPanel, because the
 * animations move the panel by rewriting the window's LayoutParams.y between panelHeight
 * (collapsed) and 0 (open). panelOpen and the touch start coordinates are shared by the swipe
 * listeners and the click handlers, so a swipe only acts when it matches the current open state.
 */
package com.valvora.antivirus.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.WeatherActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.NightShiftService;
import com.facebook.login.widget.ProfilePictureView;

import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.AnimationHelper2;
import app.battery.AppLauncher;
import app.battery.AppShortcuts;
import app.battery.PrefUtil;
import app.battery.SimHelper;
import app.battery.ToastUtil;

import java.util.List;

public class FromBottomToTopView extends FrameLayout {
    @BindView(R.id.ivPanelTop)
    public ImageView ivPanelTop;
    @BindView(R.id.ivCancelWifi)
    public ImageView ivCancelWifi;
    @BindView(R.id.ivCancelMobiledata)
    public ImageView ivCancelMobiledata;
    @BindView(R.id.ivCancelPortrait)
    public ImageView ivCancelPortrait;
    @BindView(R.id.ivCancelFlashlight)
    public ImageView ivCancelFlashlight;
    @BindView(R.id.ivCancelCamera)
    public ImageView ivCancelCamera;
    @BindView(R.id.tbProgress)
    public AppCompatSeekBar tbProgress;
    @BindView(R.id.ivTbLight)
    public ImageView ivTbLight;
    @BindView(R.id.tvTbLightToogle)
    public TextView tvTbLightToogle;
    @BindView(R.id.ivTbBottomWeather)
    public ImageView ivTbBottomWeather;
    @BindView(R.id.ivTbBottomCaculater)
    public ImageView ivTbBottomCaculater;
    @BindView(R.id.ivTbBottomAlarmclock)
    public ImageView ivTbBottomAlarmclock;
    @BindView(R.id.ivTbBottomCalendar)
    public ImageView ivTbBottomCalendar;
    @BindView(R.id.llTbLight)
    public LinearLayout llTbLight;
    @BindView(R.id.llPanel)
    public LinearLayout llPanel;
    @BindView(R.id.llPanelTop)
    public LinearLayout llPanelTop;
    @BindView(R.id.flGoogleMar0)
    public FrameLayout flGoogleMar0;
    /**
     * Kept for string lookups and for the SimHelper calls; most other system access goes through
     * MainApplication.instance.
     */
    public Context context;
    /**
     * Holds the stored night-shift flag as it was read at the last toggleNightShift call, before
     * that call inverted it.
     */
    public boolean nightShiftOn;
    /**
     * Stays null until initToggleStates fills it, so toggleWifi depends on the constructor having
     * run that method first.
     */
    public WifiManager wifiManager;
    /**
     * Set before each animation starts rather than when it ends, so a second swipe during an
     * animation is already judged against the new state.
     */
    public boolean panelOpen;
    public WindowManager windowManager;
    /**
     * Field initializers run after super(context), so resources are already available here. On a
     * 2000 px tall screen this gives 1960, which is the collapsed y offset the animations use.
     */
    public final int panelHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.98);
    /**
     * On API 19 and lower it records the mobile-data state read before a toggle; on newer versions
     * it is never updated and stays false.
     */
    public boolean mobileDataOn = false;

    /**
     * Both touch listeners write these on ACTION_DOWN; only the Y value is used later, to measure
     * the swipe distance.
     */
    public float touchStartX;
    public float touchStartY;

    public FromBottomToTopView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_panel_top, this);
        ButterKnife.bind(this);
        // Runs before initBrightnessSeekBar, so the setProgress call inside it does not fire the
        // listener and does not write brightness back or log an event.
        initToggleStates();
        setupTouchListeners();
        initBrightnessSeekBar();
    }

    /**
     * Returns the current manual brightness, or 0 if the setting cannot be read, and the caller
     * uses that value directly as the seek bar progress.
     */
    private int getSystemBrightness() {
        // Automatic brightness is switched off so the manual value takes effect
        try {
            if (Settings.System.getInt(MainApplication.instance.getContentResolver(), "screen_brightness_mode") == 1) {
                Settings.System.putInt(MainApplication.instance.getContentResolver(), "screen_brightness_mode", 0);
            }
        } catch (Settings.SettingNotFoundException | SecurityException e) {
            // A SecurityException here means the app lacks permission to write settings; the read
            // below still goes ahead.
            e.printStackTrace();
        }

        int brightness = 0;
        try {
            brightness = Settings.System.getInt(MainApplication.instance.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return brightness;
    }

    /**
     * Writes the value directly to the system brightness setting; the floor stops a slider at 0
     * from setting brightness to 0.
     */
    private void setScreenBritness(int brightness) {
        if (brightness <= 1) {
            brightness = 1;
        }

        Settings.System.putInt(MainApplication.instance.getContentResolver(), "screen_brightness", brightness);
    }

    public final void initBrightnessSeekBar() {
        tbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic changes as well as user drags, because fromUser is not
                // checked.
                setScreenBritness(progress);
                AnalyticsTracker.getInstance(MainApplication.instance)
                        .logEvent("底部面板_屏幕亮度进度条", "滑动");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * findPackage returns the first installed package whose name contains either spelling, and
     * that package's launch intent is started from the application context.
     */
    public void openCalculator() {
        PackageInfo packageInfo = this.findPackage(MainApplication.instance, "Calculator", "calculator");
        if (packageInfo != null) {
            Intent sendIntent = new Intent();
            Intent disableIntent = MainApplication.instance.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
            disableIntent.setFlags(268435456);
            MainApplication.instance.startActivity(disableIntent);
        } else {
            ToastUtil.showMessage(context.getString(R.string.tip_can_not_find_caculator));
        }

    }

    public void removeFromWindow() {
        try {
            // removeViewImmediate detaches the view synchronously; any exception, for example when
            // the view was never added, is printed and ignored.
            windowManager.removeViewImmediate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A SIM state of 1 only shows the no-SIM tip. On API 20 and above the panel opens a settings
     * screen and collapses, leaving the icon unchanged. On older versions it flips the state
     * through SimHelper and falls back to that settings screen if the reflection fails.
     */
    public final void toggleMobileData() {
        int simState = ((TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        if (simState == 1) {
            ToastUtil.showMessage(MainApplication.instance.getString(R.string.no_sim_card_tip));
        } else if (Build.VERSION.SDK_INT > 19) {
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplication.instance.startActivity(intent);
            collapsePanel(300);
        } else {
            try {
                mobileDataOn = SimHelper.isMobileDataEnabled(MainApplication.instance);
                if (mobileDataOn) {
                    SimHelper.setMobileDataEnabled(context, false);
                    ivCancelMobiledata.setBackgroundResource(R.drawable.ic_dot_time_close);
                } else {
                    SimHelper.setMobileDataEnabled(context, true);
                    ivCancelMobiledata.setBackgroundResource(R.drawable.ic_dot_time_open);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.instance.startActivity(intent);
            }
        }

    }

    /**
     * The stored flag is only read here; the service is sent its inverse as "show_shifnight_view",
     * and the label is updated to match the inverted state.
     */
    public final void toggleNightShift() {
        nightShiftOn = loadNightShiftState();
        tvTbLightToogle.setText(MainApplication.instance.getString(
                !nightShiftOn ? R.string.shift_night_close : R.string.shift_night_open));
        Intent intent = new Intent(MainApplication.instance, NightShiftService.class);
        intent.putExtra("show_shifnight_view", !nightShiftOn);
        MainApplication.instance.startService(intent);
    }

    /**
     * A missing setting is read as 0, so the first tap turns auto-rotate on. The icon follows the
     * value that was just written.
     */
    public final void toggleAutoRotate() {
        if (Settings.System.getInt(MainApplication.instance.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            Settings.System.putInt(MainApplication.instance.getContentResolver(), "accelerometer_rotation", 0);
            ivCancelPortrait.setBackgroundResource(R.drawable.ic_dot_time_close);
        } else {
            Settings.System.putInt(MainApplication.instance.getContentResolver(), "accelerometer_rotation", 1);
            ivCancelPortrait.setBackgroundResource(R.drawable.ic_dot_time_open);
        }

    }

    public final void toggleWifi() {
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
            ivCancelWifi.setBackgroundResource(R.drawable.ic_dot_time_close);
        } else {
            wifiManager.setWifiEnabled(true);
            ivCancelWifi.setBackgroundResource(R.drawable.ic_dot_time_open);
        }

    }

    /**
     * Each shortcut case logs an analytics event, launches its target, and collapses the panel
     * over 300 ms. The panel collapses even when the launch throws and the exception is caught.
     */
    @OnClick({R.id.ivPanelClose, R.id.llPanelTop, R.id.llPanel, R.id.ivCancelWifi, R.id.ivCancelMobiledata, R.id.ivCancelPortrait, R.id.ivCancelFlashlight, R.id.ivCancelCamera, R.id.tbProgress, R.id.llTbLight, R.id.ivTbBottomWeather, R.id.ivTbBottomCaculater, R.id.ivTbBottomAlarmclock, R.id.ivTbBottomCalendar})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.bottom_battery: {
                collapsePanel(300);
                break;
            }
            case R.id.ll_panel_top: {
                break;
            }
            case R.id.ll_panel: {
                break;
            }
            case R.id.iv_cancel_wifi: {
                toggleWifi();
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_wifi开关", "点击");
                break;
            }
            case R.id.iv_cancel_mobiledata: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_移动数据开关", "点击");
                toggleMobileData();
                break;
            }

            case R.id.iv_cancel_portrait: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_屏幕旋转开关", "点击");
                toggleAutoRotate();
                break;
            }

            case R.id.iv_cancel_flashlight: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_手电筒", "点击");
                AppLauncher.openApp(MainApplication.instance, AnimConstants.FLASHLIGHT);
                collapsePanel(300);
                break;
            }

            case R.id.iv_cancel_camera: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_相机", "点击");
                AppShortcuts.openCamera(MainApplication.instance);
                collapsePanel(300);
                break;
            }

            case R.id.tb_progress: {
                break;
            }
            case R.id.ll_tb_light: {
                toggleNightShift();
                break;
            }

            case R.id.iv_tb_bottom_weather: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_天气", "点击");
                Intent intent = new Intent(MainApplication.instance, WeatherActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                MainApplication.instance.startActivity(intent);
                collapsePanel(300);
                break;
            }

            case R.id.iv_tb_bottom_caculater: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_计算器", "点击");
                // Exceptions from the package scan or the launch are caught here, so the panel
                // still collapses.
                try {
                    openCalculator();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                collapsePanel(300);
                break;
            }

            case R.id.iv_tb_bottom_alarmclock: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_闹钟", "点击");
                try {
                    AppShortcuts.openAlarm(MainApplication.instance);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                collapsePanel(300);
                break;
            }

            case R.id.iv_tb_bottom_calendar: {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("底部面板_日历", "点击");
                try {
                    // Only ActivityNotFoundException is caught, which covers devices without that
                    // explicit calendar component; other exceptions propagate.
                    openCalendar();
                } catch (ActivityNotFoundException e) {
                    Log.e(ProfilePictureView.TAG, "ActivityNotFoundException: " + e.toString());
                }

                collapsePanel(300);
            }
        }

    }

    /**
     * Starts a calendar activity through an explicit component. Build.VERSION.SDK is a string, so
     * it is parsed first; at 8 and above the com.android.calendar package is used.
     */
    public final void openCalendar() {
        Intent sendIntent = new Intent();
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn;
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            cn = new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity");
        } else {
            cn = new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity");
        }

        sendIntent.setComponent(cn);
        MainApplication.instance.startActivity(sendIntent);
    }


    public final void setupTouchListeners() {
        // The handle opens the panel only on release. For example, pressing at y=1900 and
        // releasing at y=1890 gives deltaY 10, which is above 5, so expandPanel runs if the panel
        // is closed. Moves are ignored, so nothing follows the finger.
        ivPanelTop.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float deltaY = touchStartY - event.getRawY();
                    if (deltaY > 5 && !panelOpen) {
                        expandPanel(500);

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
            // Returning true consumes the whole gesture, so the handle never passes touches on to
            // other listeners.
            return true;
        });

        // A downward swipe over the panel collapses it. With panelHeight 1960 the threshold is 98
        // px, so the finger must travel more than 98 px downward.
        llPanel.setOnTouchListener((view, event) -> {

            int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float deltaY = event.getRawY() - touchStartY;
                    if (deltaY > panelHeight * 0.05 && panelOpen) {
                        collapsePanel(300);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
            return true;
        });

    }


    /**
     * Init the states of all toggle buttons
     */
    public final void initToggleStates() {
        // The WifiManager is fetched lazily here and reused later by toggleWifi.
        if (wifiManager == null) {
            wifiManager = (WifiManager) MainApplication.instance.getSystemService(Context.WIFI_SERVICE);
        }
        ivCancelWifi.setBackgroundResource(wifiManager.isWifiEnabled() ? R.drawable.ic_dot_time_open : R.drawable.ic_dot_time_close);

        int simState = ((TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();

        // The mobile-data icon is only reflected from device state on API 19 and lower with a SIM
        // present; otherwise the layout's default icon stays.
        if (Build.VERSION.SDK_INT <= 19 && simState != 1) {
            try {
                mobileDataOn = SimHelper.isMobileDataEnabled(MainApplication.instance);
                if (mobileDataOn) {
                    ivCancelMobiledata.setBackgroundResource(R.drawable.ic_dot_time_open);
                } else {
                    ivCancelMobiledata.setBackgroundResource(R.drawable.ic_dot_time_close);
                }
            } catch (Exception e) {
                // This can run inside the constructor, before addToWindow, which is why
                // collapsePanel tolerates null layout params.
                collapsePanel(1);
            }
        }

        if (Settings.System.getInt(MainApplication.instance.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            ivCancelPortrait.setBackgroundResource(R.drawable.ic_dot_time_open);
        } else {
            ivCancelPortrait.setBackgroundResource(R.drawable.ic_dot_time_close);
        }

        // Reading the brightness also switches automatic brightness off as a side effect.
        tbProgress.setProgress(getSystemBrightness());

        // Called for its label update; the returned flag is discarded here.
        loadNightShiftState();
    }


    public void addToWindow() {
        // The type passed here is replaced below by the API-dependent params.type, so that
        // assignment decides the final window type.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(2005);
        params.x = 0;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // The window starts at the same offset that collapsePanel animates to, so the panel first
        // appears in its collapsed position.
        params.y = (int) (screenHeight * 0.98);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath; FLAG_LAYOUT_NO_LIMITS
        // allows the window to be placed partly off-screen.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        params.format = PixelFormat.TRANSPARENT;

        try {
            // If addView fails, the exception is printed and the view stays detached, and a later
            // expandPanel cannot move it.
            windowManager.addView(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the persisted night-shift flag (default false) and sets the label to the close text
     * when it is true.
     */
    public final boolean loadNightShiftState() {
        boolean flag = PrefUtil.getBoolean(MainApplication.getAppContext(), "show_shifnight_view", false);
        tvTbLightToogle.setText(MainApplication.instance.getString(flag ? R.string.shift_night_close : R.string.shift_night_open));
        return flag;
    }

    /**
     * A linear scan over all installed packages that returns the first one whose name contains
     * either substring. The result therefore depends on the order PackageManager returns, and it
     * is null when nothing matches.
     */
    public PackageInfo findPackage(Context context, String pkgName_1st, String pkgName_2nd) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);

        for (int i = 0; i < infos.size(); i++) {
            PackageInfo pi = infos.get(i);

            if (pi.packageName.contains(pkgName_1st) || pi.packageName.contains(pkgName_2nd)) {
                return pi;
            }
        }

        return null;
    }

    public final void expandPanel(int animDuration) {
        // collapsePanel leaves the panel at alpha 0, so opacity must be restored before it slides
        // back in.
        this.llPanel.setAlpha(1f);
        AnalyticsTracker.getInstance(MainApplication.instance)
                .logEvent("底部面板_", "弹出");
        panelOpen = true;
        AnimationHelper2.slideIn(llPanel, animDuration);
        // The window itself moves, animating y from panelHeight to 0. The overshoot interpolator
        // briefly pushes y past 0 before it settles.
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new OvershootInterpolator());
        animator.setIntValues(panelHeight, 0);
        animator.setDuration(animDuration);
        animator.setTarget(llPanel);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Unlike the collapse listener, there is no null check, so the view must already
                // be attached to the window.
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                params.y = (int) animation.getAnimatedValue();
                windowManager.updateViewLayout(FromBottomToTopView.this, params);
            }
        });
        animator.start();
        flGoogleMar0.setVisibility(View.VISIBLE);
        // The ad container is shown on every expand and hidden again only when a collapse reaches
        // its end.
        AppLauncher.shakeAd(flGoogleMar0, "持久_从下到上的面板");
    }

    /**
     * Moves the window back down linearly from 0 to panelHeight. Once the final value is reached,
     * the panel is made invisible and the ad container is removed from layout.
     */
    public final void collapsePanel(int animDuration) {
        AnalyticsTracker.getInstance(MainApplication.instance)
                .logEvent("底部面板_", "关闭");
        panelOpen = false;
        AnimationHelper2.slideOut(llPanel, animDuration);
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new LinearInterpolator());
        animator.setIntValues(0, panelHeight);
        animator.setDuration(animDuration);
        animator.setTarget(llPanel);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                // The params are null while the view is detached, for example when
                // initToggleStates collapses during construction, so only the visual reset below
                // runs.
                if (params != null) {
                    params.y = (int) animation.getAnimatedValue();
                    windowManager.updateViewLayout(FromBottomToTopView.this, params);
                }
                // The comparison matches the final value exactly, so the hide step runs once at
                // the end; if the animation is cancelled before that point, the panel stays
                // visible.
                if ((int) animation.getAnimatedValue() == panelHeight) {
                    flGoogleMar0.setVisibility(View.GONE);
                    llPanel.setAlpha(0f);
                }
            }

        });
        animator.start();
    }


}
