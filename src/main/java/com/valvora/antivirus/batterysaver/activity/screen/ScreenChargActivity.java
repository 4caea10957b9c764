/*
 * Runs a full-screen charging lock screen with an animated battery, charge stage indicators, a
 * time estimate, a clock and a pull-up quick panel of device toggles and app shortcuts. onCreate
 * only inflates and binds the layout; onResume does the rest in a fixed order: mode, views and
 * receiver, animations, ad touch blocking, panel state, brightness bar. onPause stops the charge
 * timer and unregisters the receiver. The receiver turns battery, time-tick and power connect or
 * disconnect broadcasts into the shared fields batteryLevel, isCharging and isServiceStart, and
 * those fields drive the fill animation, stage icons, time text and charge mode highlight.
 * openPanel and closePanel swap the screen between lock view and panel, and started with the
 * isMain extra the screen becomes a preview with a toolbar, swipes blocked and no panel.
 */
package com.valvora.antivirus.batterysaver.activity.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.SettingActivity;
import com.valvora.antivirus.batterysaver.activity.WeatherActivity;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.NightShiftService;
import com.valvora.antivirus.batterysaver.view.BatteryView;
import com.valvora.antivirus.batterysaver.view.GradientShaderTextView;
import com.valvora.antivirus.batterysaver.view.SildingFinishLayout;
import com.valvora.antivirus.batterysaver.view.adview.widget.RevealFrameLayout;

import app.battery.AppShortcuts;
import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.AnimationHelper2;
import app.battery.AppLauncher;
import app.battery.AppPrefs;
import app.battery.ErrorLogger;
import app.battery.PrefUtil;
import app.battery.RevealAnimHelper;
import app.battery.SimHelper;
import app.battery.TimeUtil;
import app.battery.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScreenChargActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Brightness slider. refreshPanelState seeds its progress from getScreenBrightness, and every
     * later change goes through setBrightness.
     */
    @BindView(R.id.Tb_progress)
    public AppCompatSeekBar TbProgress;
    public float panelTranslationY;
    /**
     * Whole percentage from the latest BATTERY_CHANGED broadcast. The power-connected branch
     * reuses it, so it holds the last known level rather than a fresh reading.
     */
    public int batteryLevel;
    /**
     * Endless bounce on the panel handle. It is cancelled when the panel opens and rebuilt when it
     * closes.
     */
    public ObjectAnimator panelTopAnimator;
    /**
     * Fetched lazily on the first refreshPanelState and kept afterwards.
     */
    public WifiManager wifiManager;
    /**
     * A cancelled Timer cannot be scheduled again, so startChargeTimer builds a new one on each
     * start.
     */
    public Timer chargeTimer;
    /**
     * Starts from the intent extra and then follows power connect and disconnect broadcasts. It
     * decides which time text is shown, whether Back is swallowed and whether the charge mode row
     * is updated.
     */
    public boolean isServiceStart;
    /**
     * True only while the closing reveal of the ad display runs. The opening reveal clears it at
     * its start.
     */
    public boolean isAdClosing;
    @BindView(R.id.continuous_layout)
    public FrameLayout continuousLayout;
    @BindView(R.id.continuous_text)
    public TextView continuousText;
    @BindView(R.id.continuous_top_img)
    public ImageView continuousTopImg;
    /**
     * Holds the night shift state read just before the last toggle, not the state after it.
     */
    public boolean nightShiftOn;
    /**
     * Guard that keeps repeated battery broadcasts from stacking a second timer on the handler.
     */
    public boolean timerRunning;
    /**
     * True for status 2 or 5, which covers a plugged-in battery that already reports full.
     */
    public boolean isCharging;
    @BindView(R.id.fl_ad_display)
    public RelativeLayout flAdDisplay;
    @BindView(R.id.fl_adView2)
    public FrameLayout flAdView2;
    @BindView(R.id.fl_google_mar0)
    public FrameLayout flGoogleMar0;
    @BindView(R.id.iv_ad_display)
    public ImageView ivAdDisplay;
    @BindView(R.id.iv_cancel_camera)
    public ImageView ivCancelCamera;
    @BindView(R.id.iv_cancel_flashlight)
    public ImageView ivCancelFlashlight;
    @BindView(R.id.iv_cancel_mobiledata)
    public ImageView ivCancelMobiledata;
    @BindView(R.id.iv_cancel_portrait)
    public ImageView ivCancelPortrait;
    @BindView(R.id.iv_cancel_wifi)
    public ImageView ivCancelWifi;
    @BindView(R.id.iv_close_ad_display)
    public ImageView ivCloseAdDisplay;
    @BindView(R.id.iv_panel_top)
    public ImageView ivPanelTop;
    @BindView(R.id.iv_screen_state1)
    public ImageView ivScreenState1;
    @BindView(R.id.iv_screen_state2)
    public ImageView ivScreenState2;
    @BindView(R.id.iv_screen_state3)
    public ImageView ivScreenState3;
    @BindView(R.id.iv_sl_logo)
    public ImageView ivSlLogo;
    @BindView(R.id.iv_tb_bottom_alarmclock)
    public ImageView ivTbBottomAlarmclock;
    @BindView(R.id.iv_tb_bottom_caculater)
    public ImageView ivTbBottomCaculater;
    @BindView(R.id.iv_tb_bottom_calendar)
    public ImageView ivTbBottomCalendar;
    @BindView(R.id.iv_tb_bottom_weather)
    public ImageView ivTbBottomWeather;
    @BindView(R.id.iv_tb_light)
    public ImageView ivTbLight;
    @BindView(R.id.ll_panel)
    public LinearLayout llPanel;
    @BindView(R.id.ll_panel_top)
    public LinearLayout llPanelTop;
    @BindView(R.id.ll_tb_light)
    public LinearLayout llTbLight;
    @BindView(R.id.charge_view_switch)
    public SwitchCompat mChargeSwitch;
    @BindView(R.id.pb_ad)
    public ProgressBar pbAd;
    @BindView(R.id.rfl_ad)
    public RevealFrameLayout rflAd;
    @BindView(R.id.rl_ad_parent)
    public RelativeLayout rlAdParent;
    @BindView(R.id.rl_srceen_bg)
    public RelativeLayout rlSrceenBg;
    @BindView(R.id.sildingFinishLayout)
    public SildingFinishLayout sildingFinishLayout;
    @BindView(R.id.speed_layout)
    public FrameLayout speedLayout;
    @BindView(R.id.speed_text)
    public TextView speedText;
    @BindView(R.id.speed_top_img)
    public ImageView speedTopImg;
    @BindView(R.id.style_layout)
    public LinearLayout styleLayout;
    @BindView(R.id.time_layout)
    public RelativeLayout timeLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.trickle_layout)
    public FrameLayout trickleLayout;
    @BindView(R.id.trickle_text)
    public TextView trickleText;
    @BindView(R.id.trickle_top_img)
    public ImageView trickleTopImg;
    @BindView(R.id.tv_bootom_anim)
    public GradientShaderTextView tvBootomAnim;
    @BindView(R.id.tv_screen_state)
    public TextView tvScreenState;
    @BindView(R.id.tv_screen_state_time)
    public TextView tvScreenStateTime;
    @BindView(R.id.tv_screen_time)
    public TextView tvScreenTime;
    @BindView(R.id.tv_sl_name)
    public TextView tvSlName;
    @BindView(R.id.tv_sl_persent)
    public TextView tvSlPersent;
    @BindView(R.id.tv_sl_persent1)
    public TextView tvSlPersent1;
    @BindView(R.id.tv_tb_light_toogle)
    public TextView tvTbLightToogle;
    @BindView(R.id.vertical_battery)
    public BatteryView verticalBattery;
    /**
     * These fields are found again by id in initViews, so they point at the same views as the
     * bound fields with the same ids.
     */
    public SildingFinishLayout slideLayout = null;
    public IntentFilter intentFilter = null;
    public TextView timeText = null;
    public Toast stateToast = null;
    public ImageView speedImg = null;
    public ImageView continuousImg = null;
    public ImageView trickleImg = null;
    /**
     * One animation instance is shared by the three stage images. updateChargeMode shows only one
     * image at a time and clears the others first.
     */
    public AlphaAnimation blinkAnimation = null;
    public TextView speedLabel = null;
    public TextView continuousLabel = null;
    public TextView trickleLabel = null;
    /**
     * Fill level of the animated battery, separate from the real batteryLevel. The handler cycles
     * it 5, 10, … 100, then back to 5.
     */
    public int demoPower = 0;
    // Steps the battery view up by 5 on each timer tick while charging
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 1001 is the only message posted, by the TimerTask in startChargeTimer.
            if (message.what == 1001) {
                // Resetting before the add means the step after 100 shows 5, never 105.
                if (ScreenChargActivity.this.demoPower == 100) {
                    ScreenChargActivity.this.demoPower = 0;
                }
                // The compound assignment stores the new value in the field before it is passed to
                // setPower.
                ScreenChargActivity.this.verticalBattery.setPower(ScreenChargActivity.this.demoPower += 5);
            }
        }
    };
    /**
     * Handles the five actions initViews adds to the filter. It runs on the main thread, so it may
     * touch views directly.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
                ScreenChargActivity.this.timeText.setText(TimeUtil.getTimeText());
            } else if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                // 2 and 5 are BatteryManager's CHARGING and FULL statuses, and a missing extra
                // gives 0, which counts as not charging.
                int intExtra = intent.getIntExtra("status", 0);
                ScreenChargActivity.this.isCharging = intExtra == 2 || intExtra == 5;
                // level over scale gives the raw ratio for the time estimate, and the integer form
                // below is the percentage. For example, level 150 and scale 200 give ratio 0.75
                // and batteryLevel 75.
                int level = intent.getExtras().getInt("level");
                int scale = intent.getExtras().getInt("scale");
                float ratio = level * 1.0f / scale * 1.0f;
                ScreenChargActivity.this.batteryLevel = level * 100 / scale;
                // Off charger the fill animation stops and the real level is shown instead.
                if (!ScreenChargActivity.this.isCharging) {
                    ScreenChargActivity.this.stopChargeTimer();
                    ScreenChargActivity.this.verticalBattery.setPower(ScreenChargActivity.this.batteryLevel);
                }
                // Below 100 every charging broadcast calls startChargeTimer, and timerRunning
                // turns the repeat calls into no-ops.
                if (ScreenChargActivity.this.isCharging && ScreenChargActivity.this.batteryLevel != 100) {
                    ScreenChargActivity.this.startChargeTimer();
                }
                // At 100 the animation is stopped and the view is pinned full, and both percent
                // texts are hidden (8 is GONE, 0 is VISIBLE).
                if (ScreenChargActivity.this.batteryLevel == 100) {
                    ScreenChargActivity.this.stopChargeTimer();
                    ScreenChargActivity.this.verticalBattery.setPower(ScreenChargActivity.this.batteryLevel);
                    ScreenChargActivity.this.tvSlPersent.setVisibility(8);
                    ScreenChargActivity.this.tvSlPersent1.setVisibility(8);
                } else {
                    ScreenChargActivity.this.tvSlPersent.setVisibility(0);
                    ScreenChargActivity.this.tvSlPersent1.setVisibility(0);
                }
                ScreenChargActivity.this.tvSlPersent.setText("" + ScreenChargActivity.this.batteryLevel);
                // plugged 2 is BatteryManager's USB source. It selects the slower rate in
                // updateTimeText, so USB shows a longer estimate.
                boolean z2 = intent.getIntExtra("plugged", -1) == 2;
                ScreenChargActivity.this.updateTimeText(ratio, z2, ScreenChargActivity.this.batteryLevel);
                ScreenChargActivity.this.updateStateIcons(ScreenChargActivity.this.batteryLevel);
                ScreenChargActivity.this.updateCompleteState(ScreenChargActivity.this.batteryLevel);
                // Only in service-start mode is the speed, continuous or trickle highlight updated
                // from the level.
                if (ScreenChargActivity.this.isServiceStart) {
                    ScreenChargActivity.this.updateChargeMode(ScreenChargActivity.this.batteryLevel);
                }
            } else if (!intent.getAction().equals("screen.activity.action")) {
                // Unplugging dims all three stage labels and hides their blinking images. This
                // matches the reset at the top of updateChargeMode, but nothing is highlighted
                // afterwards.
                if (intent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                    ScreenChargActivity.this.isServiceStart = false;
                    ScreenChargActivity.this.speedImg.setVisibility(8);
                    ScreenChargActivity.this.speedImg.clearAnimation();
                    ScreenChargActivity.this.continuousImg.setVisibility(8);
                    ScreenChargActivity.this.continuousImg.clearAnimation();
                    ScreenChargActivity.this.trickleImg.setVisibility(8);
                    ScreenChargActivity.this.trickleImg.clearAnimation();
                    ScreenChargActivity.this.speedLabel.setAlpha(0.5f);
                    ScreenChargActivity.this.continuousLabel.setAlpha(0.5f);
                    ScreenChargActivity.this.trickleLabel.setAlpha(0.5f);
                } else if (intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                    // Plugging in highlights a stage from the last known level, before the next
                    // battery broadcast arrives.
                    ScreenChargActivity.this.isServiceStart = true;
                    ScreenChargActivity.this.updateChargeMode(ScreenChargActivity.this.batteryLevel);
                }
            }
        }
    };
    /**
     * Center of the circular reveal for the ad display. Left at {0,0}, the reveal grows from the
     * parent's top-left corner.
     */
    public int[] revealCenter = new int[2];
    /**
     * Set by openPanel and closePanel, so a shortcut that closes the panel leaves it closed.
     */
    public boolean panelOpen = false;
    /**
     * Only read and written on API 19 and lower, where SimHelper can query and flip mobile data
     * directly.
     */
    public boolean mobileDataEnabled = false;
    /**
     * unregisterReceiver throws on a receiver that is not registered. This flag pairs the
     * registration made in each onResume with the one unregister in onPause or onDestroy.
     */
    private boolean receiverRegistered = false;

    /**
     * Does something only at 100. The receiver calls it after updateTimeText and updateStateIcons,
     * so at full charge its text and all-done icons overwrite what those two set, including the
     * stage 3 "on" icon.
     */
    public final void updateCompleteState(int i) {
        if (i == 100) {
            this.tvScreenState.setText(R.string.charge_state_full);
            // The second line stays empty unless the screen is in service-start mode.
            this.tvScreenStateTime.setText(this.isServiceStart ? getString(R.string.power_full_time) : "");
            this.ivScreenState3.setImageResource(R.mipmap.ic_charge_state3_done);
            this.ivScreenState2.setImageResource(R.mipmap.ic_charge_state2_done);
            this.ivScreenState1.setImageResource(R.mipmap.ic_charge_state1_done);
        }
    }

    /**
     * Runs on every onResume, not once. Lookups, listeners, the filter and the receiver
     * registration are all repeated, and onPause undoes the registration each time.
     */
    public final void initViews() {
        this.timeText = findViewById(R.id.tv_screen_time);
        this.speedImg = findViewById(R.id.speed_top_img);
        this.continuousImg = findViewById(R.id.continuous_top_img);
        this.trickleImg = findViewById(R.id.trickle_top_img);
        float f = getResources().getDisplayMetrics().density;
        this.speedLabel = findViewById(R.id.speed_text);
        this.continuousLabel = findViewById(R.id.continuous_text);
        this.trickleLabel = findViewById(R.id.trickle_text);
        findViewById(R.id.speed_layout).setOnClickListener(this);
        findViewById(R.id.continuous_layout).setOnClickListener(this);
        findViewById(R.id.trickle_layout).setOnClickListener(this);
        this.ivAdDisplay.setOnClickListener(this);
        this.ivCloseAdDisplay.setOnClickListener(this);
        findViewById(R.id.style_layout);
        // Fades from 0.6 to 0 over 600 ms. Repeat mode 2 (REVERSE) with count -1 (INFINITE) makes
        // it pulse back and forth until cleared.
        this.blinkAnimation = new AlphaAnimation(0.6f, 0.0f);
        this.blinkAnimation.setDuration(600L);
        this.blinkAnimation.setRepeatMode(2);
        this.blinkAnimation.setRepeatCount(-1);
        this.blinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.intent.action.TIME_TICK");
        this.intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        this.intentFilter.addAction("screen.activity.action");
        this.intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        this.intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        // BATTERY_CHANGED is sticky, so registering delivers the current battery state to the
        // receiver straight away, once onResume has returned to the main loop.
        registerReceiver(this.receiver, this.intentFilter);
        this.receiverRegistered = true;
        this.slideLayout = findViewById(R.id.sildingFinishLayout);
        // A finished slide in this direction opens the main activity and closes this screen. The
        // right-direction listener below only finishes it.
        this.slideLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                ScreenChargActivity screenChargActivity = ScreenChargActivity.this;
                screenChargActivity.startActivity(new Intent(screenChargActivity, MainActivity.class));
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("逆向滑动进入本apk", "滑动");
                ScreenChargActivity.this.finish();
            }
        });
        this.slideLayout.setOnSildingRightFinishListener(new SildingFinishLayout.OnSildingRightFinishListener() {
            @Override
            public void onSildingRightFinish() {
                ScreenChargActivity.this.unlock();
            }
        });
        this.timeText.setText(TimeUtil.getTimeText());
        // The flag is cleared as soon as the dialog is shown, so the dialog appears on the first
        // resume only, whichever button is chosen later.
        if (AppPrefs.isFistShowScreenLocker(this)) {
            showFirstSetDialog();
            AppPrefs.setFistShowScreenLocker(this, false);
        }
    }

    /**
     * Clamps to at least 1 so the screen never goes fully dark. Slider 0 becomes 1, which is about
     * 0.0039 as a window brightness.
     */
    public final void setBrightness(int i) {
        if (i <= 1) {
            i = 1;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Window brightness takes 0 to 1, so the 0 to 255 slider value is scaled. For example, 128
        // gives about 0.502.
        attributes.screenBrightness = Float.valueOf(i / 255.0f);
        getWindow().setAttributes(attributes);
        // Also writes the system-wide setting. This needs the write-settings permission that
        // getScreenBrightness asks for.
        Settings.System.putInt(getContentResolver(), "screen_brightness", i);
    }

    /**
     * Must run before initViews in onResume, because the receiver registered there reads
     * isServiceStart.
     */
    public final void initMode() {
        this.isServiceStart = getIntent().getBooleanExtra("isServiceStart", false);
        if (getIntent().getBooleanExtra("isMain", false)) {
            this.tvBootomAnim.setVisibility(4);
            this.toolbar.setVisibility(0);
            this.mChargeSwitch.setVisibility(8);
            this.ivSlLogo.setVisibility(8);
            this.tvSlName.setVisibility(8);
            this.ivAdDisplay.setVisibility(8);
            // Consuming every touch keeps the sliding layout from ever finishing a slide, so the
            // preview cannot unlock or jump to the main screen.
            this.sildingFinishLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("主界面进入锁屏", "页面开启");
            this.llPanel.setVisibility(8);
        } else {
            this.ivAdDisplay.setVisibility(0);
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("充电后进入锁屏", "页面开启");
            // Returning false hands touches back to the sliding layout so both slide directions
            // work.
            this.sildingFinishLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            initChargeSwitch();
            this.toolbar.setVisibility(4);
            this.tvBootomAnim.setVisibility(0);
            // Preference defaults to true. When it is false, the panel keeps whatever visibility
            // the layout gives it.
            if (PrefUtil.getBoolean(MainApplication.instance, "QuickPanel", true)) {
                this.llPanel.setVisibility(0);
            }
        }
    }

    /**
     * Consumes every touch that reaches the ad frame itself, so taps on its empty area do not fall
     * through to the views behind it.
     */
    public final void blockAdTouch() {
        this.rflAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * The switch mirrors the "protection_screen" preference, which defaults to true. Turning it
     * off needs confirmation in a dialog, but turning it back on is immediate.
     */
    public final void initChargeSwitch() {
        boolean checked = PrefUtil.getBoolean(this, "protection_screen", true);
        this.mChargeSwitch.setChecked(checked);
        this.mChargeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is read instead of the switch, because the switch has already
                // flipped visually when onClick runs.
                if (PrefUtil.getBoolean(ScreenChargActivity.this, "protection_screen", true)) {
                    final Dialog dialog = new Dialog(ScreenChargActivity.this);
                    // 1 is Window.FEATURE_NO_TITLE and has to be requested before setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_bg);
                    dialog.setContentView(R.layout.dialog_screen_protect);
                    dialog.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            AnalyticsTracker.getInstance(ScreenChargActivity.this.getApplicationContext()).logEvent("关闭保护", "点击");
                            // Only the yes button writes false to the preference. Dismissing the
                            // dialog any other way leaves the preference true.
                            ScreenChargActivity.this.mChargeSwitch.setChecked(false);
                            PrefUtil.putBoolean(ScreenChargActivity.this, "protection_screen", false);
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            // Undoes the visual flip the click already made, so the switch matches
                            // the unchanged preference.
                            ScreenChargActivity.this.mChargeSwitch.setChecked(true);
                            dialog.dismiss();
                        }
                    });
                    // show throws BadTokenException when the activity window is already gone, and
                    // that case is only logged.
                    try {
                        dialog.show();
                        return;
                    } catch (WindowManager.BadTokenException e) {
                        ErrorLogger.logError(e.toString());
                        return;
                    }
                }
                // Reached only when protection was off, and it turns protection back on without
                // asking.
                AnalyticsTracker.getInstance(ScreenChargActivity.this.getApplicationContext()).logEvent("打开保护", "点击");
                ScreenChargActivity.this.mChargeSwitch.setChecked(true);
                PrefUtil.putBoolean(ScreenChargActivity.this, "protection_screen", true);
            }
        });
    }

    /**
     * Logs the unlock and finishes, uncovering whatever is beneath the lock screen.
     */
    public final void unlock() {
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent("滑动解锁", "滑动");
        finish();
    }

    /**
     * The listener fires for programmatic changes too. onResume calls refreshPanelState before
     * this, so the first setProgress writes nothing back, while later resumes push the current
     * brightness through setBrightness again.
     */
    public final void initBrightnessBar() {
        this.TbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                ScreenChargActivity.this.setBrightness(i);
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("锁屏面板_屏幕亮度进度条", "滑动");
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
     * The toolbar is transparent, and its up arrow finishes the screen. initMode shows it only in
     * isMain mode.
     */
    public final void initToolbar() {
        setSupportActionBar(this.toolbar);
        this.toolbar.setTitle(R.string.charge_screen_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // 0 is a fully transparent ARGB color.
        this.toolbar.setBackgroundColor(0);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenChargActivity.this.finish();
            }
        });
    }

    /**
     * Cancels any earlier bounce so repeated resumes never run two animators on the handle. The
     * keyframes move it -4 to 0 pixels in one second, repeating without end.
     */
    public final void startAnimations() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_ad_display);
        this.ivAdDisplay.startAnimation(loadAnimation);
        if (this.panelTopAnimator != null) {
            this.panelTopAnimator.cancel();
        }
        // The keyframes swing with shrinking amplitude and end at 0, so every loop starts and ends
        // at rest.
        this.panelTopAnimator = ObjectAnimator.ofFloat(this.ivPanelTop, "translationY", -4.0f, 2.0f, -2.0f, 1.0f, -1.0f, 1.0f, 0.0f);
        this.panelTopAnimator.setDuration(1000L);
        this.panelTopAnimator.setRepeatCount(-1);
        this.panelTopAnimator.start();
        loadNightShiftState();
    }

    /**
     * Launches the first installed package whose name matches, or shows a toast when no package
     * matches or it has no launch intent.
     */
    public void openCalculator() {
        // The match is a case-sensitive substring test on the package name, trying both spellings.
        PackageInfo packageInfo = findPackage(this, "Calculator", "calculator");
        if (packageInfo == null) {
            Toast.makeText(this, R.string.not_found_calculator, 0).show();
            return;
        }
        new Intent();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        if (launchIntent == null) {
            Toast.makeText(this, R.string.not_found_calculator, 0).show();
            return;
        }
        startActivity(launchIntent);
    }

    /**
     * The three stage tiles each hand off to showStateToast. The ad display buttons open or close
     * the reveal and hide or show the protection switch so it does not sit over the ad.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Every stage tile leaves this screen, because showStateToast ends by starting the
            // main activity and finishing.
            case R.id.continuous_layout:
                showStateToast("充电状态2", "continuous_toast_img", R.drawable.continuous_toast_img);
                return;
            // The switch is hidden while the ad display covers the screen and comes back when
            // iv_close_ad_display closes it.
            case R.id.iv_ad_display:
                AnalyticsTracker.getInstance(MainApplication.getAppContext()).logEvent("广告展示器", "打开");
                showAdDisplay();
                this.mChargeSwitch.setVisibility(8);
                return;
            case R.id.iv_close_ad_display:
                hideAdDisplay();
                this.mChargeSwitch.setVisibility(0);
                return;
            case R.id.speed_layout:
                showStateToast("充电状态1", "speed_toast_img", R.drawable.speed_toast_img);
                return;
            case R.id.trickle_layout:
                showStateToast("充电状态3", "trickle_toast_img", R.drawable.trickle_toast_img);
                return;
            default:
                return;
        }
    }

    /**
     * Only inflates and binds. The rest of the setup repeats in onResume, so it runs again each
     * time the screen comes back.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        // 4194304 is WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, so the screen can appear
        // over the keyguard.
        getWindow().addFlags(4194304);
        setContentView(R.layout.screen_charge);
        // Binding must follow setContentView, and every bound field stays null until it runs.
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * onPause has usually unregistered the receiver already, and the flag stops a second
     * unregister from throwing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by receiverRegistered, so a receiver already removed in onPause is not removed
        // again.
        if (this.receiverRegistered) {
            unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
        this.speedImg.clearAnimation();
        this.continuousImg.clearAnimation();
        this.trickleImg.clearAnimation();
    }

    /**
     * 4 is KEYCODE_BACK, swallowed only in service-start mode, and 3 is KEYCODE_HOME, which ends
     * the whole process.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Outside service-start mode, Back falls through to the default handling and closes the
        // screen.
        if (i == 4) {
            if (this.isServiceStart) {
                return true;
            }
        } else if (i == 3) {
            // Ends the app's process outright, not just this activity.
            System.exit(0);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Stops the fill animation and drops the receiver while the screen is not in front. The next
     * onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopChargeTimer();
        if (this.receiverRegistered) {
            unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
    }

    /**
     * The order matters. initMode sets the mode fields that the later steps read, initViews finds
     * the views that refreshPanelState and the animations use, and refreshPanelState creates
     * wifiManager before any toggleWifi can run.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Sets isServiceStart before the receiver is registered, so the first sticky battery
        // broadcast sees the right mode.
        initMode();
        initViews();
        // Rebuilds the handle bounce and refreshes the night shift label.
        startAnimations();
        blockAdTouch();
        // Closes the panel with a 1 ms animation if the old mobile data check fails.
        refreshPanelState();
        initBrightnessBar();
        boolean z = PrefUtil.getBoolean(this, "protection_screen", true);
        this.mChargeSwitch.setChecked(z);
        // The lower ad view is reported only outside service-start mode.
        if (!this.isServiceStart) {
            AppLauncher.shakeAndReportPage(this.flAdView2, 3);
        }
        // This activity's own receiver hears the action and ignores it, so it only matters to
        // other receivers of that action.
        sendBroadcast(new Intent("screen.activity.action"));
    }

    /**
     * This id list must match the case labels below. R.id.Tb_progress is listed but has no case, so taps
     * on it do nothing here.
     */
    @OnClick({R.id.tv_sl_name, R.id.iv_sl_logo, R.id.ll_panel_top, R.id.ll_panel, R.id.iv_cancel_wifi, R.id.iv_cancel_mobiledata, R.id.iv_cancel_portrait, R.id.iv_cancel_flashlight, R.id.iv_cancel_camera, R.id.Tb_progress, R.id.ll_tb_light, R.id.iv_tb_bottom_weather, R.id.iv_tb_bottom_caculater, R.id.iv_tb_bottom_alarmclock, R.id.iv_tb_bottom_calendar})
    public void onViewClicked(View view) {
        // Shortcuts that leave the screen close the panel with a 300 ms slide after launching.
        // In-place toggles such as wifi, rotation and night shift leave it open, as does mobile
        // data on API 19 and lower.
        int id = view.getId();
        switch (id) {
            case R.id.iv_cancel_camera:
                AnalyticsTracker.getInstance(this).logEvent("锁屏面板_相机", "点击");
                AppShortcuts.openCamera(this);
                // Runs right after the launch call, so the panel slides shut behind the launched
                // app.
                closePanel(300);
                return;
            case R.id.iv_cancel_flashlight:
                AnalyticsTracker.getInstance(this).logEvent("锁屏面板_手电筒", "点击");
                AppLauncher.openApp(this, AnimConstants.flashlightApp);
                closePanel(300);
                return;
            case R.id.iv_cancel_mobiledata:
                AnalyticsTracker.getInstance(this).logEvent("锁屏面板_移动数据开关", "点击");
                // On API above 19 toggleMobileData closes the panel itself after opening settings.
                toggleMobileData();
                return;
            case R.id.iv_cancel_portrait:
                AnalyticsTracker.getInstance(this).logEvent("锁屏面板_屏幕旋转开关", "点击");
                toggleRotation();
                return;
            case R.id.iv_cancel_wifi:
                toggleWifi();
                AnalyticsTracker.getInstance(this).logEvent("锁屏面板_wifi开关", "点击");
                return;
            default:
                switch (id) {
                    case R.id.iv_sl_logo:
                        AnalyticsTracker.logSingleEvent("充电锁屏进入设置");
                        startActivity(new Intent(this, SettingActivity.class));
                        return;
                    case R.id.iv_tb_bottom_alarmclock:
                        AnalyticsTracker.getInstance(this).logEvent("锁屏面板_闹钟", "点击");
                        try {
                            AppShortcuts.openAlarmClock(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        closePanel(300);
                        return;
                    case R.id.iv_tb_bottom_caculater:
                        AnalyticsTracker.getInstance(this).logEvent("锁屏面板_计算器", "点击");
                        openCalculator();
                        closePanel(300);
                        return;
                    case R.id.iv_tb_bottom_calendar:
                        AnalyticsTracker.getInstance(this).logEvent("锁屏面板_日历", "点击");
                        try {
                            openCalendar();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        closePanel(300);
                        return;
                    case R.id.iv_tb_bottom_weather:
                        AnalyticsTracker.getInstance(this).logEvent("锁屏面板_天气", "点击");
                        Intent intent = new Intent(MainApplication.instance, WeatherActivity.class);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the start goes
                        // through the application context and not this activity.
                        intent.setFlags(268435456);
                        // 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing
                        // weather screen forward instead of stacking a new one.
                        intent.addFlags(131072);
                        MainApplication.instance.startActivity(intent);
                        closePanel(300);
                        return;
                    default:
                        switch (id) {
                            case R.id.ll_panel_top:
                                // The handle toggles the panel using panelOpen, with a slower
                                // one-second slide than the shortcuts use.
                                if (this.panelOpen) {
                                    closePanel(1000);
                                } else {
                                    openPanel(1000);
                                }
                                return;
                            case R.id.ll_tb_light:
                                toggleNightShift();
                                return;
                            case R.id.tv_sl_name:
                                AnalyticsTracker.getInstance(this).logEvent("点击app名字进入主页", "点击");
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                                return;
                            default:
                                return;
                        }
                }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        afterFocusChanged();
    }

    /**
     * With no SIM it only shows a tip. Above API 19 it opens the system data roaming settings; on
     * API 19 and lower it flips mobile data through SimHelper and updates the icon.
     */
    public final void toggleMobileData() {
        // SIM state 1 is TelephonyManager.SIM_STATE_ABSENT.
        if (((TelephonyManager) MainApplication.instance.getSystemService("phone")).getSimState() == 1) {
            ToastUtil.showMessage(MainApplication.instance.getString(R.string.tip_no_sim));
        } else if (Build.VERSION.SDK_INT > 19) {
            Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
            intent.setFlags(268435456);
            MainApplication.instance.startActivity(intent);
            closePanel(300);
        } else {
            // The icon is set to the new state only after the SimHelper call returns without an
            // exception.
            try {
                this.mobileDataEnabled = SimHelper.isMobileDataEnabled(MainApplication.instance);
                if (this.mobileDataEnabled) {
                    SimHelper.setMobileDataEnabled(MainApplication.instance, false);
                    this.ivCancelMobiledata.setBackgroundResource(R.drawable.panel_toggle_off);
                } else {
                    SimHelper.setMobileDataEnabled(MainApplication.instance, true);
                    this.ivCancelMobiledata.setBackgroundResource(R.drawable.panel_toggle_on);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the direct toggle throws, the user gets the same settings screen as on newer
                // versions, and the panel stays open.
                Intent intent2 = new Intent("android.settings.DATA_ROAMING_SETTINGS");
                intent2.setFlags(268435456);
                MainApplication.instance.startActivity(intent2);
            }
        }
    }

    /**
     * Reads the current "show_shifnight_view" state and asks NightShiftService for the opposite.
     * No preference is written here, so the label only stays right if the service records the new
     * state.
     */
    public final void toggleNightShift() {
        this.nightShiftOn = loadNightShiftState();
        // Overwrites the label loadNightShiftState just set with the one for the state being
        // requested.
        this.tvTbLightToogle.setText(getString(!this.nightShiftOn ? R.string.Light_inactive : R.string.Light_active));
        Intent intent = new Intent(this, NightShiftService.class);
        // The extra carries the requested new state, which is the negation of the stored one.
        intent.putExtra("show_shifnight_view", !this.nightShiftOn);
        startService(intent);
    }

    /**
     * Flips the system auto-rotate setting between 0 and 1 and updates the icon to match. A
     * missing setting reads as 0, so the first tap turns rotation on.
     */
    public final void toggleRotation() {
        // Writing this system setting needs the same write-settings permission that
        // getScreenBrightness asks for.
        if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1) {
            Settings.System.putInt(getContentResolver(), "accelerometer_rotation", 0);
            this.ivCancelPortrait.setBackgroundResource(R.drawable.panel_toggle_off);
            return;
        }
        Settings.System.putInt(getContentResolver(), "accelerometer_rotation", 1);
        this.ivCancelPortrait.setBackgroundResource(R.drawable.panel_toggle_on);
    }

    /**
     * wifiManager is created in refreshPanelState, which onResume runs first.
     */
    public final void toggleWifi() {
        // The icon is set from the requested state right away, not from a later confirmation of
        // the change.
        if (this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(false);
            this.ivCancelWifi.setBackgroundResource(R.drawable.panel_toggle_off);
            return;
        }
        this.wifiManager.setWifiEnabled(true);
        this.ivCancelWifi.setBackgroundResource(R.drawable.panel_toggle_on);
    }

    /**
     * Grows the ad container as a circle from revealCenter over 500 ms. The end radius is the
     * distance to the farthest corner, so the whole parent is covered.
     */
    public void showAdDisplay() {
        // Picks the farther edge on each axis. With center {0,0} in a 1080 by 1920 parent, the
        // radius is hypot(1080, 1920), about 2203.
        float hypot = (float) Math.hypot(Math.max(this.revealCenter[0], this.rlAdParent.getWidth() - this.revealCenter[0]), Math.max(this.revealCenter[1], this.rlAdParent.getHeight() - this.revealCenter[1]));
        RelativeLayout relativeLayout = this.rlAdParent;
        int[] iArr = this.revealCenter;
        Animator createCircularReveal = RevealAnimHelper.createCircularReveal(relativeLayout, iArr[0], iArr[1], 0.0f, hypot);
        createCircularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        createCircularReveal.setDuration(500L);
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ScreenChargActivity.this.rflAd.setVisibility(0);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                ScreenChargActivity.this.isAdClosing = false;
                ScreenChargActivity.this.rflAd.setVisibility(0);
                ScreenChargActivity.this.pbAd.setVisibility(0);
                // The spinner shows only while the ad container has no child views yet.
                if (ScreenChargActivity.this.flAdDisplay.getChildCount() != 0) {
                    ScreenChargActivity.this.pbAd.setVisibility(8);
                }
                AnalyticsTracker.getInstance(ScreenChargActivity.this.getApplicationContext()).logEventWithParam("广告", "show", "广告展示器");
            }
        });
        createCircularReveal.start();
    }

    /**
     * Asks once whether to keep the lock screen on. The dialog cannot be dismissed by Back or an
     * outside tap, so one of the two buttons must be pressed.
     */
    public final void showFirstSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.switch_dialog_message));
        builder.setPositiveButton(R.string.yes_turn_on, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppPrefs.setScreenLockerOn(ScreenChargActivity.this.getApplicationContext(), true);
                AnalyticsTracker.logCategoryEvent("InApp", "AppPlayActionscreen first set on");
            }
        });
        builder.setTitle(R.string.switch_dialog_title);
        builder.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ScreenChargActivity.this.finish();
                AppPrefs.setScreenLockerOn(ScreenChargActivity.this.getApplicationContext(), false);
                AnalyticsTracker.logCategoryEvent("InApp", "AppPlayActionscreen first set off");
            }
        });
        Dialog dialog = builder.create();
        // Both calls together leave the two buttons as the only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only posts message 1001, and the
     * handler, made on the main thread, updates the view. The first tick is immediate and then one
     * comes every 500 ms, so a full 5 to 100 cycle takes 20 ticks, or ten seconds.
     */
    public final void startChargeTimer() {
        // Also makes the receiver's repeated calls while charging harmless.
        if (this.timerRunning) {
            return;
        }
        this.timerRunning = true;
        this.chargeTimer = new Timer();
        // Delay 0 and period 500 ms.
        this.chargeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ScreenChargActivity.this.handler.sendEmptyMessage(1001);
            }
        }, 0L, 500L);
    }

    /**
     * Starts the calendar by explicit component. On a device without that component startActivity
     * throws ActivityNotFoundException, which the calendar case in onViewClicked catches.
     */
    public final void openCalendar() {
        Intent intent = new Intent();
        intent.setFlags(268435456);
        // Build.VERSION.SDK is the API level as a string. At 8 or above, which covers every device
        // this code targets, the first component is used.
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            intent.setComponent(new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity"));
        } else {
            intent.setComponent(new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity"));
        }
        startActivity(intent);
    }

    /**
     * After cancelling the timer, also clears any ticks already queued, so the battery view cannot
     * step once more after a stop. Resetting the flag lets the next start build a fresh Timer.
     */
    public final void stopChargeTimer() {
        if (this.chargeTimer != null) {
            this.chargeTimer.cancel();
        }
        if (this.handler != null) {
            // Passing null removes every pending message and callback on this handler.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.timerRunning = false;
    }

    /**
     * Syncs each toggle icon and the brightness slider with the current system state, so changes
     * made elsewhere show when the screen returns.
     */
    public final void refreshPanelState() {
        if (this.wifiManager == null) {
            this.wifiManager = (WifiManager) MainApplication.instance.getSystemService("wifi");
        }
        this.ivCancelWifi.setBackgroundResource(this.wifiManager.isWifiEnabled() ? R.drawable.panel_toggle_on : R.drawable.panel_toggle_off);
        int simState = ((TelephonyManager) MainApplication.instance.getSystemService("phone")).getSimState();
        // The mobile data icon is synced only on API 19 and lower with a SIM present. Elsewhere
        // the button just opens settings and its icon is left as is.
        if (Build.VERSION.SDK_INT <= 19 && simState != 1) {
            try {
                this.mobileDataEnabled = SimHelper.isMobileDataEnabled(MainApplication.instance);
                if (this.mobileDataEnabled) {
                    this.ivCancelMobiledata.setBackgroundResource(R.drawable.panel_toggle_on);
                } else {
                    this.ivCancelMobiledata.setBackgroundResource(R.drawable.panel_toggle_off);
                }
            } catch (Exception e) {
                // A 1 ms close snaps the panel shut when the data state cannot be read.
                closePanel(1);
            }
        }
        if (Settings.System.getInt(MainApplication.instance.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            this.ivCancelPortrait.setBackgroundResource(R.drawable.panel_toggle_on);
        } else {
            this.ivCancelPortrait.setBackgroundResource(R.drawable.panel_toggle_off);
        }
        // getScreenBrightness may finish this screen and open the permission page before
        // returning.
        this.TbProgress.setProgress(getScreenBrightness());
        loadNightShiftState();
    }

    /**
     * Consumes touches on the sliding layout so swipes cannot unlock while the panel is up. It
     * hides the lock screen extras, shows the upper ad container, slides the panel to 0 and fades
     * the background to 0.2.
     */
    public final void openPanel(int i) {
        AnalyticsTracker.getInstance(this).logEvent("锁屏面板_", "弹出");
        this.panelOpen = true;
        // Returning true keeps every touch from the sliding layout.
        this.slideLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        this.tvBootomAnim.setVisibility(8);
        this.flAdView2.setVisibility(8);
        this.styleLayout.setVisibility(8);
        this.mChargeSwitch.setVisibility(8);
        this.ivAdDisplay.setVisibility(8);
        // The upper ad container shows only while the panel is open, and closePanel hides it
        // again.
        this.flGoogleMar0.setVisibility(0);
        if (this.panelTopAnimator != null) {
            this.panelTopAnimator.cancel();
        }
        // panelTranslationY is set only here, from the resting offset screen_charge.xml gives the
        // panel, so a close animates back to it. Before any open it is 0.
        this.panelTranslationY = this.llPanel.getTranslationY();
        // Slides from the stored resting offset to 0 over the duration passed in, which is 1000 ms
        // from the handle.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.llPanel, "translationY", this.panelTranslationY, 0.0f);
        long j = i;
        ofFloat.setDuration(j);
        // The dimming helper and the alpha animation below run for the same duration as the slide.
        AnimationHelper2.dimView(this.rlSrceenBg, i);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(j);
        this.rlSrceenBg.startAnimation(alphaAnimation);
        ofFloat.start();
        // The listener is attached right after start, and end events come later, so the handle
        // icon swap is not missed.
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ScreenChargActivity.this.ivPanelTop.setImageDrawable(ScreenChargActivity.this.getResources().getDrawable(R.mipmap.ic_close_panel));
                AppLauncher.shakeAd(ScreenChargActivity.this.flGoogleMar0, "锁屏_上面");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * Shrinks the ad container back into revealCenter over 500 ms with the same farthest-corner
     * radius, then hides it.
     */
    public void hideAdDisplay() {
        // Already GONE (8) means nothing to close, so no animation or log event happens.
        if (this.rflAd.getVisibility() == 8) {
            return;
        }
        // Same radius calculation as showAdDisplay, run here from full size down to 0.
        float hypot = (float) Math.hypot(Math.max(this.revealCenter[0], this.rlAdParent.getWidth() - this.revealCenter[0]), Math.max(this.revealCenter[1], this.rlAdParent.getHeight() - this.revealCenter[1]));
        RelativeLayout relativeLayout = this.rlAdParent;
        int[] iArr = this.revealCenter;
        Animator createCircularReveal = RevealAnimHelper.createCircularReveal(relativeLayout, iArr[0], iArr[1], hypot, 0.0f);
        createCircularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        createCircularReveal.setDuration(500L);
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ScreenChargActivity.this.isAdClosing = false;
                ScreenChargActivity.this.rflAd.setVisibility(8);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                ScreenChargActivity.this.isAdClosing = true;
                ScreenChargActivity.this.rflAd.setVisibility(0);
            }
        });
        createCircularReveal.start();
        AnalyticsTracker.getInstance(MainApplication.getAppContext()).logEvent("广告展示器", "关闭");
    }

    /**
     * Undoes openPanel. It hands touches back to the sliding layout, restores the lock screen
     * extras, hides the upper ad container, slides the panel back to panelTranslationY and
     * brightens the background.
     */
    public final void closePanel(final int duration) {
        AnalyticsTracker.getInstance(this).logEvent("锁屏面板_", "关闭");
        this.panelOpen = false;
        // Returning false lets swipes reach the sliding layout again.
        this.slideLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        this.tvBootomAnim.setVisibility(0);
        this.flAdView2.setVisibility(0);
        this.styleLayout.setVisibility(0);
        this.mChargeSwitch.setVisibility(0);
        this.ivAdDisplay.setVisibility(0);
        this.flGoogleMar0.setVisibility(8);
        // Returns to the offset openPanel saved. If the panel was never opened that offset is 0,
        // so the slide does not move it.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.llPanel, "translationY", 0.0f, this.panelTranslationY);
        long j = duration;
        ofFloat.setDuration(j);
        AnimationHelper2.brightenView(this.rlSrceenBg, duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(j);
        this.rlSrceenBg.startAnimation(alphaAnimation);
        ofFloat.start();
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ScreenChargActivity.this.ivPanelTop.setImageDrawable(ScreenChargActivity.this.getResources().getDrawable(R.mipmap.ic_up_panel));
                // The bounce is rebuilt only if startAnimations created one earlier.
                if (ScreenChargActivity.this.panelTopAnimator != null) {
                    ScreenChargActivity screenChargActivity = ScreenChargActivity.this;
                    screenChargActivity.panelTopAnimator = ObjectAnimator.ofFloat(screenChargActivity.ivPanelTop, "translationY", -4.0f, 2.0f, -2.0f, 1.0f, -1.0f, 1.0f, 0.0f);
                    // The bounce period becomes the close duration. After closePanel(300) each
                    // cycle lasts 300 ms, not the 1000 ms that startAnimations sets.
                    ScreenChargActivity.this.panelTopAnimator.setDuration(duration);
                    ScreenChargActivity.this.panelTopAnimator.setRepeatCount(-1);
                    ScreenChargActivity.this.panelTopAnimator.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * Clears all three stage indicators, then highlights one by level: below 80 is speed, 80 to 89
     * is continuous, and 90 or more is trickle. For example, 85 lights continuous.
     */
    public final void updateChargeMode(int i) {
        this.speedImg.setVisibility(8);
        this.speedImg.clearAnimation();
        this.continuousImg.setVisibility(8);
        this.continuousImg.clearAnimation();
        this.trickleImg.setVisibility(8);
        this.trickleImg.clearAnimation();
        this.speedLabel.setAlpha(0.5f);
        this.continuousLabel.setAlpha(0.5f);
        this.trickleLabel.setAlpha(0.5f);
        // The thresholds match updateStateIcons, so the icon row and this row always point at the
        // same stage.
        if (i < 80) {
            this.speedImg.setVisibility(0);
            this.speedImg.startAnimation(this.blinkAnimation);
            this.speedLabel.setAlpha(1.0f);
        } else if (i < 90) {
            this.continuousImg.setVisibility(0);
            this.continuousImg.startAnimation(this.blinkAnimation);
            this.continuousLabel.setAlpha(1.0f);
        } else {
            this.trickleImg.setVisibility(0);
            this.trickleImg.startAnimation(this.blinkAnimation);
            this.trickleLabel.setAlpha(1.0f);
        }
    }

    /**
     * Reads the system brightness for the slider. It switches automatic brightness to manual so
     * the manual value takes effect, and returns 0 if the setting cannot be read.
     */
    public final int getScreenBrightness() {
        // On API 23 and up, without write permission, it finishes this screen and opens the
        // permission page, and still goes on to read the value.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
            finish();
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName()));
            intent.addFlags(268435456);
            startActivity(intent);
        }
        int brightness = 0;
        try {
            // Mode 1 is automatic and 0 is manual. A SecurityException from the write is caught
            // along with a missing setting.
            if (Settings.System.getInt(getContentResolver(), "screen_brightness_mode") == 1) {
                Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
            }
        } catch (Settings.SettingNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
        try {
            // If this setting is missing, brightness stays 0.
            brightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e2) {
            e2.printStackTrace();
        }
        return brightness;
    }

    /**
     * Builds two time strings: a remaining-time estimate from the ratio and a charger type, and a
     * second value from the percentage. isServiceStart picks which pair and which label are shown.
     */
    public final void updateTimeText(float f, boolean z, int i) {
        // f2 is the unfilled share scaled by 2500. It is divided by 800 for a non-USB source or
        // 350 for USB, and then multiplied by 1.2.
        float f2 = (1.0f - f) * 2500.0f;
        float f3 = f2 / 800.0f * 1.0f * 1.2f;
        // Worked example at ratio 0.5: non-USB gives 1250 / 800 × 1.2 = 1.875, shown as "01" and
        // "52"; USB gives 1250 / 350 × 1.2 ≈ 4.29, shown as "04" and "17".
        if (z) {
            f3 = f2 / 350.0f * 1.0f * 1.2f;
        }
        int i2 = (int) f3;
        String valueOf = String.valueOf(i2);
        // The fraction of f3 times 60, truncated. For example, 0.875 gives 52.
        String valueOf2 = String.valueOf((int) ((f3 - i2) * 60.0f));
        // Pads single digits to two. Values of 100 or more keep all their digits.
        if (valueOf.length() == 1) {
            valueOf = "0" + valueOf;
        }
        if (valueOf2.length() == 1) {
            valueOf2 = "0" + valueOf2;
        }
        // This is i * 144000 / 99 in integer math. For i = 50 it gives 72727, so the first part is
        // 72727 / 3600 = "20" and the second is 72727 % 3600 / 60 = "12". At i = 100 the product is
        // 14,400,000, well inside int range.
        int i3 = (i * 40 * 60 * 60) / 99;
        int i4 = i3 % 3600 / 60;
        int i5 = i3 / 3600;
        String valueOf3 = String.valueOf(i4);
        String valueOf4 = String.valueOf(i5);
        if (valueOf3.length() == 1) {
            valueOf3 = "0" + valueOf3;
        }
        if (valueOf4.length() == 1) {
            valueOf4 = "0" + valueOf4;
        }
        // In service-start mode it shows the estimate and the charging label. Otherwise it shows
        // the percentage-derived pair under the remaining-time label.
        if (this.isServiceStart) {
            this.tvScreenStateTime.setText(String.format(getString(R.string.full_charge_time), valueOf, valueOf2));
            this.tvScreenState.setText(getString(R.string.full_charge_state));
        } else {
            this.tvScreenState.setText(getString(R.string.screen_state_left));
            this.tvScreenStateTime.setText(String.format(getString(R.string.full_charge_time), valueOf4, valueOf3));
        }
    }

    /**
     * Reads "show_shifnight_view", which defaults to false, sets the light toggle label to match
     * and returns the value. Both toggleNightShift and startAnimations use it.
     */
    public final boolean loadNightShiftState() {
        boolean on = PrefUtil.getBoolean(MainApplication.getAppContext(), "show_shifnight_view", false);
        this.tvTbLightToogle.setText(getString(on ? R.string.Light_inactive : R.string.Light_active));
        return on;
    }

    /**
     * Lights the current stage and marks earlier ones done: below 80 only stage 1 is on, 80 to 89
     * has stage 1 done and stage 2 on, and 90 or more has stages 1 and 2 done and stage 3 on.
     */
    public final void updateStateIcons(int i) {
        if (i < 80) {
            this.ivScreenState1.setImageResource(R.mipmap.ic_charge_state1_on);
            this.ivScreenState2.setImageResource(R.mipmap.ic_charge_state2_dim);
            this.ivScreenState3.setImageResource(R.mipmap.ic_charge_state3_dim);
        } else if (i < 90) {
            this.ivScreenState1.setImageResource(R.mipmap.ic_charge_state1_done);
            this.ivScreenState2.setImageResource(R.mipmap.ic_charge_state2_on);
            this.ivScreenState3.setImageResource(R.mipmap.ic_charge_state3_dim);
        } else {
            this.ivScreenState1.setImageResource(R.mipmap.ic_charge_state1_done);
            this.ivScreenState2.setImageResource(R.mipmap.ic_charge_state2_done);
            this.ivScreenState3.setImageResource(R.mipmap.ic_charge_state3_on);
        }
    }

    /**
     * Logs the tap and shows a centered long toast (gravity 17, length 1) holding an image. Then
     * it opens the main activity and finishes, so a stage tile always leaves this screen.
     */
    public final void showStateToast(String str, String str2, int i) {
        // One toast is reused, so a new tap replaces the view of the earlier one instead of
        // queuing another toast.
        if (this.stateToast == null) {
            this.stateToast = Toast.makeText(this, "", 1);
            this.stateToast.setGravity(17, 0, 0);
        }
        ImageView imageView = new ImageView(getApplicationContext());
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent(str, "点击");
        // The preference works as a first-time flag. Only the first tap for each key gets the
        // image, and later taps show an ImageView with no background.
        if (PrefUtil.getBoolean(this, str2, true)) {
            imageView.setBackgroundResource(i);
            PrefUtil.putBoolean(this, str2, false);
        }
        this.stateToast.setView(imageView);
        this.stateToast.show();
        // The main activity starts before finish, so the toast stays up after this screen closes.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Scans installed packages in the order PackageManager returns them and gives back the first
     * whose name contains either substring, or null if none does.
     */
    public PackageInfo findPackage(Context context, String str, String str2) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            // A plain case-sensitive contains, so any package with either substring anywhere in
            // its name matches.
            if (packageInfo.packageName.contains(str) || packageInfo.packageName.contains(str2)) {
                return packageInfo;
            }
        }
        return null;
    }

    /**
     * Empty hook. onWindowFocusChanged calls it on every focus gain or loss.
     */
    public final void afterFocusChanged() {
    }
}
