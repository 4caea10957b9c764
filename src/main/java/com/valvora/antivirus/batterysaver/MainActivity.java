/*
 * Drives the home screen of a battery utility. It shows the charge percentage, an estimated time
 * left, temperature, voltage and an estimated capacity, and sends taps on the cards, the drawer
 * and the toolbar menu to feature screens. onCreate binds views, builds the bottom cards and
 * drawer, seeds the header from PowerModeHelper.settingsStore and stored battery details, and
 * builds a location client. onResume reorders the cards, refreshes the repair and theme state,
 * connects the location client and registers the receivers. The battery-changed receiver copies
 * each broadcast into instance fields through the static accessors, writes them to settingsStore
 * and redraws through updateBattery and setBatteryPercent, while the Bluetooth, airplane-mode and
 * location-provider receivers only trigger that same redraw.
 */
package com.valvora.antivirus.batterysaver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.activity.CpuCoolingActivity;
import com.valvora.antivirus.batterysaver.activity.JunkCleanActivity;
import com.valvora.antivirus.batterysaver.activity.OptimizeActivity;
import com.valvora.antivirus.batterysaver.activity.RealTimeProcessInfoActivity;
import com.valvora.antivirus.batterysaver.activity.MoreInfoActivity;
import com.valvora.antivirus.batterysaver.activity.SettingActivity;
import com.valvora.antivirus.batterysaver.activity.TVCActivity;
import com.valvora.antivirus.batterysaver.activity.WeatherActivity;
import com.valvora.antivirus.batterysaver.activity.csr.RankListActivity;
import com.valvora.antivirus.batterysaver.activity.csr.SaverModeActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepariBatteryLifeActivity;
import com.valvora.antivirus.batterysaver.activity.screen.ScreenChargActivity;
import com.valvora.antivirus.batterysaver.bean.data.HighConsumptionBean;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.game2048.Main2048Activity;
import com.valvora.antivirus.batterysaver.service.BatteryService;
import com.valvora.antivirus.batterysaver.view.BatteryView;
import com.valvora.antivirus.batterysaver.view.ColorfulRingProgressView;
import com.valvora.antivirus.batterysaver.view.mainadbox.AnimationHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import app.battery.WeatherPrefs;
import app.battery.PrefUtil;
import app.battery.ErrorLogger;
import app.battery.AnimConstants;
import app.battery.AppCache;
import app.battery.PackageChecker;
import app.battery.PowerModeHelper;
import app.battery.DensityUtil;
import app.battery.ExitHelper;
import app.battery.AnalyticsTracker;
import app.battery.PermissionHelper;
import app.battery.AppLauncher;
import app.battery.AppInitializer;
import app.battery.BatteryData;
import app.battery.TextAnimUtil;
import app.battery.AppPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own location-client callback and drawer listener, so those events arrive in
 * onConnected, onConnectionFailed, onConnectionSuspended and onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.cl_abm)
    public CoordinatorLayout clAbm;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;


    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.tv_am_warming)
    public TextView tvAmWarming;
    @BindView(R.id.ll_am_warming)
    public LinearLayout llAmWarming;
    @BindView(R.id.ll_main_top)
    public LinearLayout llMainTop;
    @BindView(R.id.capacity_icon)
    public ImageView capacityIcon;
    @BindView(R.id.tv_am_capacity)
    public TextView tvAmCapacity;
    @BindView(R.id.voltage_icon)
    public ImageView voltageIcon;
    @BindView(R.id.tv_am_voltage)
    public TextView tvAmVoltage;
    @BindView(R.id.temperature_icon)
    public ImageView temperatureIcon;
    @BindView(R.id.tv_am_temperature)
    public TextView tvAmTemperature;

    @BindView(R.id.mColorProgressView)
    public ColorfulRingProgressView mColorProgressView;
    @BindView(R.id.tv_am_progress_text)
    public TextView tvAmProgressText;
    @BindView(R.id.tv_am_batter_description)
    public TextView tvAmBatterDescription;
    @BindView(R.id.iv_am_charging)
    public Button tvAmTxtoptimize;

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    /**
     * The location client's callbacks are this activity; onConnected reads the last fused location
     * through it.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Each receiver is created and registered once in registerReceivers behind a null check, and
     * is unregistered and cleared in onDestroy.
     */
    public BatteryBluetoothReceiver bluetoothReceiver;
    public BatteryFlightModeReceiver flightModeReceiver;
    public BatteryGPSModeReceiver gpsModeReceiver;
    /**
     * Holds the last fused location from onConnected and stays null until a fix is returned; only
     * a non-null fix is saved to WeatherPrefs.
     */
    public Location lastLocation;
    @BindView(R.id.ll_cm_bottom)
    public LinearLayout llCmBottom;
    @BindView(R.id.ll_am_saver_mode)
    public LinearLayout llAmSaverMode;
    @BindView(R.id.ll_am_charge)
    public LinearLayout llAmCharge;
    @BindView(R.id.ll_am_tvc)
    public LinearLayout llAmTvc;
    @BindView(R.id.ll_am_rank_lsit)
    public LinearLayout llAmRankLsit;


    /**
     * setBatteryPercent looks this up lazily; if the layout has no such view it stays null and the
     * power drawing is skipped.
     */
    public BatteryView batteryView;
    /**
     * The starting 1 is replaced in initBatteryData by the stored counter, which is raised by one
     * on each onCreate.
     */
    public int launchCount = 1;
    /**
     * These are card views inflated by initBottomCards; arrangeBottomCards moves the three root
     * views repairView, cpuView and junkView within llCmBottom.
     */
    public View repairView;
    public CardView repairCard;
    public ImageView repairIcon;
    public View cpuView;
    public CardView cpuCoolCard;
    public TextView batteryTipText;
    public View junkView;
    public CardView junkCard;
    public TextView junkText;
    public TextView repairStatusText;
    /**
     * This is the first child of the content frame, set by initStatusBar and painted by both
     * themes.
     */
    public View rootView;
    /**
     * Created in initBatteryData; the battery receiver reaches it through getGson to parse the
     * stored battery details.
     */
    public Gson gson;


    /**
     * Seeds the header once, before any battery broadcast has arrived, from random text, screen
     * metrics, the launch counter, settingsStore and stored battery details.
     */
    public final void initBatteryData() {
        // nextInt(10) yields 0 to 9, so the warming row starts with a count from 15 to 24.
        tvAmWarming.setText(String.valueOf(new Random().nextInt(10) + 15) + " " +
                this.getResources().getString(R.string.am_warming));
        AppPrefs.setIsStartAppOnChargingEnabled(this, true);

        mColorProgressView.setStartAngle(-150);
        AnimationUtils.loadAnimation(this, R.anim.jumping_points);
        //获取屏幕分辨率
        Display display = getWindowManager().getDefaultDisplay();
        // These are the raw display width and height in pixels, copied into PowerModeHelper static
        // fields next to the size class that is also stored through AppPrefs.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        PowerModeHelper.savedSyncState = this.screenWidth;
        PowerModeHelper.savedHaptic = this.screenHeight;
        this.screenLayoutType = getScreenLayoutType(this);
        PowerModeHelper.savedRingerMode = (this.screenLayoutType);
        AppPrefs.setDeviceSizeFlag(this, PowerModeHelper.savedRingerMode);


        // Reads back the stored counter and size flag, so the fields hold what AppPrefs kept
        // rather than the values computed just above.
        launchCount = AppPrefs.getAdCounter(this);
        screenLayoutType = AppPrefs.getDeviceSizeFlag(this);


        // The counter is read, incremented, saved and read again; a stored 4 becomes 5 in both the
        // preference and the field.
        launchCount++;
        AppPrefs.setAdCounter(this, launchCount);
        //取出广告启动次数
        launchCount = AppPrefs.getAdCounter(this);

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);


        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        //取得AudioManager

        AudioManager am = (AudioManager) this.
                getSystemService(Context.AUDIO_SERVICE);
        gson = new Gson();

        // The capacity text starts as unknown and is then overwritten first by
        // PowerModeHelper.pendingMessage and then by the stored battery details, so the stored
        // JSON wins when both exist.
        tvAmCapacity.setText(R.string.title_unknown);
        int battery_percent = PowerModeHelper.settingsStore.getLevel();
        if (PowerModeHelper.pendingMessage != null) {
            // Both sources treat the level as a percent: a capacity of 3000 at level 57 shows 3000
            // * 57 / 100 = 1710mAH. Integer.parseInt throws on a string that is not a number.
            tvAmCapacity.setText(String.valueOf((Integer.parseInt(PowerModeHelper.pendingMessage)) * battery_percent / 100) + "mAH");
        }
        String batteryDetails = AppPrefs.getBatteryDetails(this);
        // An empty stored string means no details were saved, so the JSON parse is skipped.
        if (!batteryDetails.equalsIgnoreCase("")) {
            BatteryData batteryData = gson.fromJson(batteryDetails, BatteryData.class);
            tvAmCapacity.setText(String.valueOf((Integer.parseInt(batteryData.getCapacity())) * battery_percent / 100) + "mAH");
        }
        // The stored temperature is in tenths of a degree, so 305 is shown as 30.5℃.
        String string = String.valueOf(Float.parseFloat(String.valueOf(PowerModeHelper.settingsStore.getTemperature())) / 10) + "℃";
        tvAmTemperature.setText(string);
    }

    /**
     * Ties the toolbar to the drawer through a toggle, styles the navigation menu and makes this
     * activity the receiver of item selections.
     */
    public final void initToolbarAndDrawer() {
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState sets the toggle icon to match whether the drawer is currently open or closed.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // 选中与未选中的颜色
        ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.nav_item_text_selector);
        navigationView.setItemTextColor(colorStateList);
        //让icon显示原本的颜色
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // Separators get the dark gray theme color and a height of one dp converted to pixels.
        tintNavigationSeparator(navigationView, getResources().getColor(R.color.themeGrayDark), DensityUtil.dpToPx(1.0F));


    }

    /**
     * Called on every onResume. When the launch intent carries isCleanToCool it opens the CPU
     * cooling screen once, marking whether the request came from junk cleaning or from optimizing.
     */
    public final void handleCleanToCool() {
        if (getIntent().getBooleanExtra("isCleanToCool", false)) {
            AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_cpucooler", "点击");
            PrefUtil.putLong(this, "cpu_cool_click_time", System.currentTimeMillis());
            Intent intent = new Intent(this, CpuCoolingActivity.class);
            // Prefers the temperature text stored by the battery receiver and falls back to the
            // in-memory temperatureText, which is null before the first broadcast.
            String strTemperature = PrefUtil.getString(MainApplication.instance, "strTemperature", temperatureText);
            intent.putExtra("temperature", strTemperature);
            if (getIntent().getBooleanExtra("isJunClean", false)) {
                // Clears isJunClean on the activity's own intent so a later pass sees it as false.
                getIntent().putExtra("isJunClean", false);
                intent.putExtra("junk2cpu", true);
            } else {
                intent.putExtra("optimize2cpu", true);
            }
            startActivity(intent);
            // Resets the trigger on the same intent; without this, each later onResume would open
            // the cooling screen again.
            getIntent().putExtra("isCleanToCool", false);
        }
    }

    /**
     * Makes the status bar translucent and lets the content root fit system windows, so its views
     * are padded below the bar. It also sets rootView, which applyLightTheme and applyWarningTheme
     * paint, so it has to run before onResume applies a theme.
     */
    public final void initStatusBar() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        rootView = mContentView.getChildAt(0);
        // getChildAt returns null for an empty content frame, and in that case the fit flag is not
        // set.
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }

    }

    /**
     * The cards are inflated here in onCreate so that arrangeBottomCards, run from onResume, has
     * the three views to place.
     */
    public final void initViews() {
        initBottomCards();
        initToolbarAndDrawer();

    }

    /**
     * Counts launches that happen after the first day since install and logs each count as a
     * screen event.
     */
    public final void recordActiveUser() {
        // When no install time is stored, the default is the current time, so the difference is
        // about zero and the method returns early.
        long firstInstallTime = PrefUtil.getLong("firsh_install_time", System.currentTimeMillis());
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int.
        if (System.currentTimeMillis() - firstInstallTime <= 24 * 60 * 60 * 1000) {
            return;
        }
        // Each launch after the first day raises the stored count by one; a stored 2 becomes 3,
        // and the logged text ends in 3.
        int isActiveUser = PrefUtil.getInt("isActiveUser", 0);
        isActiveUser = isActiveUser + 1;
        PrefUtil.putInt("isActiveUser", isActiveUser);
        AnalyticsTracker.logScreen("用户进入splash页面" + isActiveUser);
    }


    /**
     * Back first closes an open drawer. Only with the drawer closed does it show the exit dialog
     * instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * Reads the last known fused location only when fine or coarse location is granted, and saves
     * its latitude and longitude for the weather screen. A null location saves nothing.
     */
    @Override
    public void onConnected(Bundle bundle) {
        int permissionCheck = PermissionHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionCheck = PermissionHelper.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            permissionCheck = PermissionHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                permissionCheck = PermissionHelper.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (lastLocation != null) {
                    AnalyticsTracker.getInstance(this).logEvent("新用户", "fusedlocation定位成功");
                    WeatherPrefs.saveLocation(this, lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }
        }
    }

    /**
     * Only logs an analytics event; no retry happens until the next onResume calls connect again.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AnalyticsTracker.getInstance(this).logEvent("新用户", "fusedlocation定位失败");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initStatusBar, initViews and
        // initBatteryData use them, and initViews inflates the bottom cards that onResume later
        // arranges.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Cleared here in case the process died during a box animation, which left the flag set.
        PrefUtil.putBoolean("adAnimIsruning", false);
        initStatusBar();
        initViews();
        initBatteryData();
        // Stores the protection_screen preference (default true) before the battery service is
        // attached to this activity.
        startBatteryService();
        // Receives the application context, so the initializer does not hold a reference to this
        // activity.
        AppInitializer.getInstance(getApplicationContext()).start();
        recordActiveUser();
        // onResume connects the client and onPause disconnects it.
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Items in group_game are inflated but kept hidden; returning true lets the menu show.
        menu.setGroupVisible(R.id.group_game, false);
        return true;
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered in its own try block, so an exception from one does not
        // stop the others. A field is cleared only after its unregister call returns normally.
        super.onDestroy();
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        try {
            if (bluetoothReceiver != null) {
                unregisterReceiver(bluetoothReceiver);
                bluetoothReceiver = null;
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        try {
            if (flightModeReceiver != null) {
                unregisterReceiver(flightModeReceiver);
                flightModeReceiver = null;
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
        try {
            if (gpsModeReceiver != null) {
                unregisterReceiver(gpsModeReceiver);
                gpsModeReceiver = null;
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_cpu_cooling:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开cpu");
                // Stores the click time, as the CPU card and handleCleanToCool do, then starts the
                // cooling screen with main2cpu set.
                PrefUtil.putLong(MainActivity.this, "cpu_cool_click_time", System.currentTimeMillis());
                Intent intent = new Intent(this, CpuCoolingActivity.class);
                String strTemperature = PrefUtil.getString(MainApplication.instance, "strTemperature", temperatureText);
                intent.putExtra("temperature", strTemperature);
                intent.putExtra("main2cpu", true);
                startActivity(intent);
                break;
            case R.id.nav_junk_clean:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开junkClean");
                Intent cleanIntent = new Intent(this, JunkCleanActivity.class);
                cleanIntent.putExtra("main2clean", true);
                startActivity(cleanIntent);
                break;
            case R.id.nav_realtime_process_info:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开realtimeProcessInfo");
                startActivity(new Intent(this, RealTimeProcessInfoActivity.class));
                break;
            case R.id.nav_rank_list:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开RankList");
                startActivity(new Intent(this, RankListActivity.class));
                break;
            case R.id.nav_big2048:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开2048游戏");
                startActivity(new Intent(this, Main2048Activity.class));
                break;
            case R.id.nav_installed_apps:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开installedApps");
                startActivity(new Intent(this, MoreInfoActivity.class));
                break;

            case R.id.nav_settings:
                AnalyticsTracker.logEventStatic("侧滑菜单", "打开设置界面");
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.nav_battery_center:
                AnalyticsTracker.logEventStatic("侧滑菜单", "Battery_center");
                startActivity(new Intent(this, TVCActivity.class));
                break;

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * action_settings opens the weather screen and action_reset plays the box animation. Every
     * path returns true, including ids not matched here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_settings:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_weather", "点击");
                startActivity(new Intent(this, WeatherActivity.class));
                return true;
            case R.id.action_reset:
                playAdAnimation();
                return true;

        }

        return true;
    }

    @Override
    public void onPause() {
        // The location client is connected only while the screen is in front: it disconnects here
        // and reconnects in onResume.
        super.onPause();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更改底部卡片顺序
        arrangeBottomCards(PrefUtil.getInt("mian_bootom_layout_order", 1));


        // Each resume picks a new random hours figure for the tip.
        setTipText();
        TextAnimUtil.startTextAnimation(junkText);
        // Rechecks the repair interval before repainting the repair card.
        initBatteryLife();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }


        // 不为0的情况才更新数据
        if (PowerModeHelper.settingsStore.getLevel() != 0 && PowerModeHelper.settingsStore.getScale() != 0) {
            // The values come from settingsStore, which the battery receiver fills; on an early
            // resume they may still be zero, and then the percent views keep their current text.
            setBatteryPercent(PowerModeHelper.settingsStore.getLevel(), PowerModeHelper.settingsStore.getScale());
        }

        // Runs after the display refresh and may start the CPU cooling screen on top of this one.
        handleCleanToCool();

        // This runs on every resume, but each receiver is created only once, so repeated resumes
        // do not register duplicates.
        registerReceivers();
        // Picks the light or warning theme from the time of the last optimize scan.
        updateThemeByScanTime();
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
    }


    @OnClick({R.id.ll_am_saver_mode, R.id.tv_am_progress_text, R.id.iv_am_charging, R.id.ll_am_charge, R.id.ll_am_tvc, R.id.ll_am_rank_lsit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_am_saver_mode:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_save_mode", "点击");
                startActivity(new Intent(this, SaverModeActivity.class));
                break;
            case R.id.tv_am_progress_text:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_进度条", "点击");
                // Opens the system battery usage screen. When no activity resolves the intent, a
                // toast is shown, which avoids the exception startActivity would throw.
                Intent intent2 = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                if (getPackageManager().resolveActivity(intent2, 0) == null) {
                    Toast.makeText(MainActivity.this, R.string.battery_setting_not_found, Toast.LENGTH_LONG).show();
                } else {
                    startActivity(intent2);
                }
                break;
            case R.id.tv_am_txtoptimize:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_优化", "点击");
                Intent intent = new Intent(MainActivity.this, OptimizeActivity.class);
                // Each value is computed only while it is still zero; normally
                // updateBatteryDescription has already filled them. With percent 30: 3600 * 1200 /
                // 99 = 43636 s, 43636 % 3600 / 60 = 7 minutes, and 43636 / 3600 = 12 hours.
                if (percent == 0)
                    percent = PowerModeHelper.settingsStore.getLevel();
                if (setTimeSeconds == 0)
                    setTimeSeconds = 60 * 60 * (percent * 40) / 99;
                if (setTimeMinutes == 0)
                    setTimeMinutes = setTimeSeconds % 3600 / 60;
                if (setTimeHours == 0)
                    setTimeHours = setTimeSeconds / 3600;
                Log.e("MainActivity", "onViewClicked:currentPercent " + percent);
                Log.e("MainActivity", "onViewClicked:setTime_time " + setTimeSeconds);
                Log.e("MainActivity", "onViewClicked:setTime_m " + setTimeMinutes);
                Log.e("MainActivity", "onViewClicked:setTime_h " + setTimeHours);
                intent.putExtra("m", setTimeMinutes);
                intent.putExtra("h", setTimeHours);
                intent.putExtra("time", setTimeSeconds);
                startActivity(intent);

                break;

            case R.id.ll_am_charge:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_充电", "点击");


                Intent intent1 = new Intent(this, ScreenChargActivity.class);
                intent1.putExtra("isMain", true);
                startActivity(intent1);
                break;
            case R.id.ll_am_tvc:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_TVC", "点击");
                startActivity(new Intent(this, TVCActivity.class));

                break;
            case R.id.ll_am_rank_lsit:
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_rankList", "点击");
                startActivity(new Intent(this, RankListActivity.class));
                break;

        }
    }


    /**
     * 应用正常主题
     */
    public final void applyLightTheme() {
        // Paints the header, content root, toolbar and drawer header green and hides the warming
        // row; rootView must already be set by initStatusBar.
        llMainTop.setBackground(getResources().getDrawable(R.color.homeGreen));
        rootView.setBackgroundColor(getResources().getColor(R.color.homeGreen));
        toolbar.setBackgroundColor(getResources().getColor(R.color.homeGreen));
        llAmWarming.setVisibility(View.INVISIBLE);
        navView.getHeaderView(0).setBackgroundColor(getResources().getColor(R.color.actionbar_background_green));
    }

    /**
     * 应用警告主题
     */
    public final void applyWarningTheme() {
        // Mirrors applyLightTheme with the warning colors and the warming row made visible, so
        // updateThemeByScanTime can switch themes by calling one after the other.
        llMainTop.setBackground(getResources().getDrawable(R.drawable.shape_bg_header_warning));
        toolbar.setBackgroundColor(getResources().getColor(R.color.homeWarning));
        rootView.setBackgroundColor(getResources().getColor(R.color.homeWarning));
        llAmWarming.setVisibility(View.VISIBLE);
        navView.getHeaderView(0).setBackgroundColor(getResources().getColor(R.color.homeWarning));
    }


    /**
     * Reduces the configuration's screen size bits to a size class from 1 to 4, which
     * initBatteryData stores through AppPrefs.
     */
    public int getScreenLayoutType(Context context) {
        Log.e("screenLayout", String.valueOf(context.getResources().getConfiguration().screenLayout));
        Log.e("SCREENLAYOUT_SIZE_MASK", "15");

        // The mask keeps only the size bits of screenLayout; 4 is the x-large size value.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == 4);

        boolean large = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);

        boolean normal = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL);

        boolean small = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL);

        // 1: small, 2: normal or undefined, 3: large, 4: x-large
        int i = 1;
        // A small screen keeps 1, and any other value, including undefined (0), moves to 2. Large
        // raises it to 3, and x-large returns 4 at once, whatever the earlier steps set.
        if (!small) {
            i = 2;
        }
        if (normal) {
            i = 2;
        }
        if (large) {
            i = 3;
        }
        if (xlarge) {
            return 4;
        }
        return i;
    }

    /**
     * Turns level out of scale into a whole percent and pushes it to the text, ring and battery
     * drawing; level 45 of scale 50 gives 90. A zero level or scale leaves those views unchanged,
     * but the time estimate is always recomputed.
     */
    public final void setBatteryPercent(int level, int scale) {
        if (level != 0 && scale != 0) {
            percent = level * 100 / scale;
            tvAmProgressText.setText("" + percent);
            mColorProgressView.setPercent(percent);
            // The view is looked up once and kept; later calls reuse the field.
            if (batteryView == null)
                batteryView = this.findViewById(R.id.rc_iv_live_scan_save_power);
            if (batteryView != null)
                batteryView.setPower(percent);
        }
        updateBatteryDescription();
    }

    /**
     * Holds the last whole percent shown. setBatteryPercent and the receiver's setPercent write
     * it, and updateBatteryDescription and the optimize click read it. A value of 0 means not yet
     * known, and readers then fall back to the level in settingsStore.
     */
    public int percent = 0;
    /**
     * Holds the formatted temperature, such as 30.5℃, from the battery receiver. It is null until
     * the first broadcast and serves as the default when the stored strTemperature is missing.
     */
    public String temperatureText;

    /**
     * Starts this screen in a new task and finishes the calling activity. When
     * PackageChecker.check passes, the caller's simple class name is tracked first.
     */
    public static void restartActivity(Activity act) {
        if (PackageChecker.check(act))
            AppLauncher.trackPage(act.getClass().getSimpleName(), 0);
        Intent intent = new Intent(act, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
        act.finish();
    }

    /**
     * Follows the same steps as restartActivity without the tracking call.
     */
    public static void relaunchMain(Activity act) {
        Intent intent = new Intent(act, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
        act.finish();
    }

    /**
     * Starts this screen in a new task and finishes the caller, the same steps as relaunchMain.
     */
    public static void relaunchMainWithFlag(Activity act, boolean isClean) {
        Intent intent = new Intent(act, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
        act.finish();
    }

    /**
     * Builds text such as "14 hours to full charge" with a random count from 12 to 16, and styles
     * the number part apart from the rest.
     */
    public final void setTipText() {
        String s = (new Random().nextInt(5) + 12) + " " + getString(R.string.cm_hours) + " ";
        String s1 = s + getString(R.string.cm_to_full_charge);

        SpannableString spannableString = new SpannableString(s1);
        // The first span ends at s.length(), after the trailing space, so the hours word is styled
        // with the number; the second span covers the rest up to the end.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.battery_tip_num),
                0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.battery_tip_desc), s.length(), s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        batteryTipText.setText(spannableString, TextView.BufferType.SPANNABLE);

    }


    //强制更新电池界面电池状态
    public class BatteryBluetoothReceiver extends BroadcastReceiver {

        /**
         * Logs Bluetooth state changes, then redraws the percent from settingsStore for any intent
         * it receives.
         */
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is the default when the extra is missing; that value and any state not
                // listed are not logged.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("Bluetooth state: ", "STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("Bluetooth state: ", "STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.e("Bluetooth state: ", "STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("Bluetooth state: ", "STATE_TURNING_ON");
                        break;
                }
            }
            // Runs for every intent, not only for state changes, and uses the values the battery
            // receiver last stored.
            MainActivity.updateBattery(MainActivity.this, PowerModeHelper.settingsStore.getLevel(), PowerModeHelper.settingsStore.getScale());
        }
    }

    public class BatteryFlightModeReceiver extends BroadcastReceiver {

        /**
         * Redraws the battery header from settingsStore each time airplane mode is toggled.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("AirplaneMode", "Service statechanged");
            MainActivity.updateBattery(MainActivity.this, PowerModeHelper.settingsStore.getLevel(), PowerModeHelper.settingsStore.getScale());
        }
    }

    public class BatteryGPSModeReceiver extends BroadcastReceiver {

        /**
         * Redraws the battery header from settingsStore each time the set of location providers
         * changes.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("GPSMode", "GPSMode state changed");
            MainActivity.updateBattery(MainActivity.this, PowerModeHelper.settingsStore.getLevel(), PowerModeHelper.settingsStore.getScale());
        }
    }


    /**
     * Inflates the three bottom cards without a parent; arrangeBottomCards later adds them to
     * llCmBottom. Each card's click opens its screen and saves an order value that places that
     * card last on the next resume.
     */
    public final void initBottomCards() {
        // 电池维修卡片
        repairView = View.inflate(this, R.layout.view_main_bottom_repair, null);
        repairCard = repairView.findViewById(R.id.repair_card);
        repairIcon = repairView.findViewById(R.id.repair_icon);
        repairStatusText = repairView.findViewById(R.id.repair_status_text);
        repairCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_repairbattery life", "点击");
                Intent intent = new Intent(MainActivity.this, RepariBatteryLifeActivity.class);
                startActivity(intent);
                // Order 2 gives cpu, junk, repair from the top, so the repair card moves last.
                PrefUtil.putInt("mian_bootom_layout_order", 2);
            }
        });

        // CPU降温卡片
        cpuView = View.inflate(this, R.layout.view_main_bottom_cpu, null);
        cpuCoolCard = cpuView.findViewById(R.id.cpu_cool_card);
        batteryTipText = cpuView.findViewById(R.id.battery_tip_text);
        cpuCoolCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_cpucooler", "点击");
                // Writes the same click-time key that handleCleanToCool and the drawer item use.
                // Order 3 then gives junk, repair, cpu.
                PrefUtil.putLong("cpu_cool_click_time", System.currentTimeMillis());
                Intent intent = new Intent(MainActivity.this, CpuCoolingActivity.class);
                String strTemperature = PrefUtil.getString(MainApplication.instance, "strTemperature", temperatureText);
                intent.putExtra("temperature", strTemperature);
                intent.putExtra("main2cpu", true);
                startActivity(intent);
                PrefUtil.putInt("mian_bootom_layout_order", 3);
            }
        });

        // 垃圾清理卡片
        junkView = View.inflate(this, R.layout.view_main_bottom_junk, null);
        junkCard = junkView.findViewById(R.id.junk_clean_card);
        junkText = junkView.findViewById(R.id.junk_text);
        junkCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_junkclean", "点击");
                Intent intent = new Intent(MainActivity.this, JunkCleanActivity.class);
                intent.putExtra("main2clean", true);
                startActivity(intent);

                // Order 1 gives repair, cpu, junk, so the junk card moves last.
                PrefUtil.putInt("mian_bootom_layout_order", 1);
            }
        });
    }

    /**
     * Created once in registerReceivers; onDestroy unregisters it and sets it back to null.
     */
    public BroadcastReceiver batteryReceiver;
    /**
     * These fields hold the raw extras of the last battery-changed intent, written by the receiver
     * through the static setters; missing int extras arrive as 0.
     */
    public int scale;
    /**
     * Size class from 1 to 4, computed by getScreenLayoutType and then read back from AppPrefs.
     */
    public int screenLayoutType;
    /**
     * Raw display pixels recorded in initBatteryData.
     */
    public int screenWidth;
    public int screenHeight;
    public String technology;
    public int voltage;
    public int temperature;
    public int plugged;
    public int health;
    public int iconSmall;
    public int status;
    public int level;

    //強制更新電池界面電池狀態
    public final void registerReceivers() {
        // Creates and registers the four receivers if they are not yet present, then shows the
        // high consumption tip when AppCache holds a list. Called from each onResume, and the null
        // checks make repeated calls add nothing until onDestroy clears the fields.
        if (batteryReceiver == null) {
            batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent intent) {
                    // First rechecks the repair interval, then copies each extra into the instance
                    // fields.
                    refreshBatteryLife(MainActivity.this);
                    setHealth(MainActivity.this, intent.getIntExtra("health", 0));
                    setIconSmall(MainActivity.this, intent.getIntExtra("icon-small", 0));
                    setPlugged(MainActivity.this, intent.getIntExtra("plugged", 0));
                    setTechnology(MainActivity.this, intent.getExtras().getString("technology"));
                    setTemperature(MainActivity.this, intent.getIntExtra("temperature", 0));
                    setVoltage(MainActivity.this, intent.getIntExtra("voltage", 0));
                    setLevel(MainActivity.this, intent.getIntExtra("level", 0));
                    setScale(MainActivity.this, intent.getIntExtra("scale", 0));
                    Log.d("电池电量", "level " + getLevel(MainActivity.this));
                    setStatus(MainActivity.this, intent.getIntExtra("status", 0));
                    Log.d("电池电量", "scale " + getScale(MainActivity.this));
                    // The whole percent comes from the same fields; level 80 of scale 100 gives
                    // 80.
                    setPercent(MainActivity.this, getLevel(MainActivity.this) * 100 / getScale(MainActivity.this));
                    // Publishes the values into PowerModeHelper.settingsStore, which onResume,
                    // initBatteryData, the other receivers and updateBatteryDescription read.
                    PowerModeHelper.settingsStore.setHealth(getHealth(MainActivity.this));
                    PowerModeHelper.settingsStore.setLevel(getLevel(MainActivity.this));
                    PowerModeHelper.settingsStore.setPlugged(getPlugged(MainActivity.this));
                    PowerModeHelper.settingsStore.setScale(getScale(MainActivity.this));
                    PowerModeHelper.settingsStore.setStatus(getStatus(MainActivity.this));
                    PowerModeHelper.settingsStore.setTechnology(getTechnology(MainActivity.this));
                    PowerModeHelper.settingsStore.setTemperature(getTemperature(MainActivity.this));
                    PowerModeHelper.settingsStore.setVoltage(getVoltage(MainActivity.this));
                    // Redraws the percent, ring and time estimate from the values just stored.
                    updateBattery(MainActivity.this, PowerModeHelper.settingsStore.getLevel(), PowerModeHelper.settingsStore.getScale());
                    // Tenths of a degree become text, so 287 shows as 28.7℃; the text is also
                    // saved under strTemperature, which the CPU cooling launches read.
                    String string = String.valueOf(Float.parseFloat(String.valueOf(PowerModeHelper.settingsStore.getTemperature())) / 10) + "℃";
                    setTemperatureText(MainActivity.this, string);
                    PrefUtil.putString(MainApplication.instance, "strTemperature", getTemperatureText(MainActivity.this));
                    tvAmTemperature.setText(getTemperatureText(MainActivity.this));

                    // Millivolts become volts rounded to one decimal: 4123 / 1000 = 4.123, times
                    // 10 rounds to 41, and divided by 10 it shows as 4.1V.
                    float v = (float) Math.round(((float) PowerModeHelper.settingsStore.getVoltage() / 1000) * 10) / 10;

                    tvAmVoltage.setText(v + "V");

                    // Repeats the capacity estimate from initBatteryData with the new level, and
                    // again the stored JSON overrides pendingMessage.
                    tvAmCapacity.setText(getString(R.string.title_unknown));
                    int battery_percent = PowerModeHelper.settingsStore.getLevel();
                    if (PowerModeHelper.pendingMessage != null) {
                        tvAmCapacity.setText(String.valueOf((Integer.parseInt(PowerModeHelper.pendingMessage)) * battery_percent / 100) + "mAH");
                    }
                    String batteryDetails = AppPrefs.getBatteryDetails(getApplicationContext());
                    if (!batteryDetails.equalsIgnoreCase("")) {
                        BatteryData batteryData = getGson(MainActivity.this).fromJson(batteryDetails, BatteryData.class);
                        tvAmCapacity.setText(String.valueOf((Integer.parseInt(batteryData.getCapacity())) * battery_percent / 100) + "mAH");
                    }
                }
            };
            PowerModeHelper.startBatteryService(getApplicationContext());
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery intent to this receiver right away.
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        }
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BatteryBluetoothReceiver();
            // The literal is the Bluetooth adapter state-changed action that
            // BatteryBluetoothReceiver checks for.
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        }
        if (flightModeReceiver == null) {
            flightModeReceiver = new BatteryFlightModeReceiver();
            registerReceiver(flightModeReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        }
        if (gpsModeReceiver == null) {
            gpsModeReceiver = new BatteryGPSModeReceiver();
            registerReceiver(gpsModeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
        // A null list skips the tip; an empty list is filtered inside showHighConsumptionInfo.
        if (AppCache.highConsumptionList != null) {
            showHighConsumptionInfo();
        }
    }

    /**
     * The estimated time left in seconds and its hours and minutes parts; updateBatteryDescription
     * sets them, and the optimize click passes them on.
     */
    public int setTimeSeconds = 0;
    public int setTimeMinutes = 0;
    public int setTimeHours = 0;

    /**
     * Estimates the time left as 40 hours at 99 percent, scaled linearly, and shows it as
     * zero-padded hours and minutes.
     */
    public final void updateBatteryDescription() {
        if (percent == 0)
            percent = PowerModeHelper.settingsStore.getLevel();
        // Uses integer math: 100 percent gives 3600 * 4000 / 99 = 145454 s, shown as 40 h 24 m,
        // and 99 percent gives exactly 144000 s, 40 h 00 m.
        setTimeSeconds = 60 * 60 * (percent * 40) / 99;
        // The whole minutes left after the hours: 72727 s (50 percent) displays as "20 h 12 m".
        setTimeMinutes = setTimeSeconds % 3600 / 60;
        setTimeHours = setTimeSeconds / 3600;
        String min = "" + setTimeMinutes;
        String hour = "" + setTimeHours;
        // Single digits get a leading zero: 5 percent gives 7272 s, which is 2 h 1 m and is shown
        // as "02 h 01 m".
        if (min.length() == 1)
            min = "0" + min;
        if (hour.length() == 1)
            hour = "0" + hour;
        tvAmBatterDescription.setText(hour + " h " + min + " m");
    }

    /**
     * Acts only on a non-empty list from AppCache. It formats the high consumption string with the
     * list size, then spans the whole text white and a leading part in a second color.
     */
    public final void showHighConsumptionInfo() {
        ArrayList<HighConsumptionBean> beans = AppCache.highConsumptionList;
        if (beans != null && beans.size() > 0) {
            String tip = String.format(getString(R.string.high_consum), String.valueOf(AppCache.highConsumptionList.size()));
            SpannableString spannableString = new SpannableString(tip);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffffff);
            spannableString.setSpan(colorSpan, 0, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan warningSpan = new ForegroundColorSpan(0xff00ffd0);
            spannableString.setSpan(warningSpan, 0, tip.length() - 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * Shows one of two states from the isRepairOver flag: done, with its icon and green text, or
     * not good, with its icon and the warning text color.
     */
    public final void updateRepairStatus() {
        int color;
        String txt;
        boolean isOver;
        isOver = PrefUtil.getBoolean("isRepairOver", false);
        if (isOver) {
            txt = getResources().getString(R.string.repair_over);
            repairIcon.setImageResource(R.mipmap.ic_repair_over);
            color = getResources().getColor(R.color.actionbar_background_green);
        } else {
            txt = getResources().getString(R.string.repair_not_good);
            repairIcon.setImageResource(R.mipmap.ic_repair_not_good);
            color = getResources().getColor(R.color.textWarning);
        }
        repairStatusText.setText(txt);
        repairStatusText.setTextColor(color);
    }


    /**
     * Clears isRepairOver once AnimConstants.REPAIR_TIPS_INTERVAL has passed since
     * isRepairOver_time, so the repair card returns to its warning state. With no stored time (0),
     * the interval counts as passed.
     */
    public final void initBatteryLife() {
        boolean isRepairTipsEnable = false;
        long lastTime = PrefUtil.getLong("isRepairOver_time", 0L);
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) >= AnimConstants.REPAIR_TIPS_INTERVAL) {
            isRepairTipsEnable = true;
        }
        Log.e("MainActivity", "initBatteryLife: " + isRepairTipsEnable);
        if (isRepairTipsEnable) {
            PrefUtil.putBoolean("isRepairOver", false);
        }
        // Always repaints the card, whether or not the flag changed.
        updateRepairStatus();
    }

    /**
     * Returns early while the stored running flag is set, so a tap during an animation adds no
     * second box; onCreate clears the flag at start.
     */
    public final void playAdAnimation() {
        boolean adAnimIsruning = PrefUtil.getBoolean("adAnimIsruning", false);
        if (adAnimIsruning) {
            return;
        }
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent("主界面_adbox", "点击");
        AnimationHelper.attachAdView(clAbm);
    }


    /**
     * Copies the protection_screen preference into AppPrefs, then creates a BatteryService
     * instance and attaches it to this activity.
     */
    public final void startBatteryService() {
        AppPrefs.setStartAppOnCharging(this, PrefUtil.getBoolean(this, "protection_screen", true));
        BatteryService batteryService = new BatteryService();
        batteryService.onActivityAttached(this);
    }

    /**
     * refreshBatteryLife and the static getters and setters below let the battery receiver reach
     * this activity's fields; each setter returns the value it stored.
     */
    public static void refreshBatteryLife(MainActivity mainActivity) {
        mainActivity.initBatteryLife();
    }

    public static String getTemperatureText(MainActivity mainActivity) {
        return mainActivity.temperatureText;
    }

    public static String setTemperatureText(MainActivity mainActivity, String temperatureText1) {
        mainActivity.temperatureText = temperatureText1;
        return temperatureText1;
    }

    public static String getTechnology(MainActivity mainActivity) {
        return mainActivity.technology;
    }

    public static int setPercent(MainActivity mainActivity, int percent1) {
        mainActivity.percent = percent1;
        return percent1;
    }

    public static int getStatus(MainActivity mainActivity) {
        return mainActivity.status;
    }

    public static String setTechnology(MainActivity mainActivity, String technology1) {
        mainActivity.technology = technology1;
        return technology1;
    }

    public static int setHealth(MainActivity mainActivity1, int health1) {
        mainActivity1.health = health1;
        return health1;
    }

    public static int getHealth(MainActivity mainActivity) {
        return mainActivity.health;
    }

    public static int setStatus(MainActivity mainActivity, int status1) {
        mainActivity.status = status1;
        return status1;
    }

    public static int setIconSmall(MainActivity mainActivity1, int iconSmall1) {
        mainActivity1.iconSmall = iconSmall1;
        return iconSmall1;
    }

    public static int setPlugged(MainActivity mainActivity1, int plugged1) {
        mainActivity1.plugged = plugged1;
        return plugged1;
    }

    public static int getPlugged(MainActivity mainActivity) {
        return mainActivity.plugged;
    }

    public static int setTemperature(MainActivity mainActivity1, int temperature1) {
        mainActivity1.temperature = temperature1;
        return temperature1;
    }

    public static int getTemperature(MainActivity mainActivity) {
        return mainActivity.temperature;
    }

    public static int setVoltage(MainActivity mainActivity1, int voltage1) {
        mainActivity1.voltage = voltage1;
        return voltage1;
    }

    public static int getVoltage(MainActivity mainActivity) {
        return mainActivity.voltage;
    }

    public static int setLevel(MainActivity mainActivity1, int level1) {
        mainActivity1.level = level1;
        return level1;
    }

    public static int getLevel(MainActivity mainActivity) {
        return mainActivity.level;
    }

    public static int setScale(MainActivity mainActivity1, int scale1) {
        mainActivity1.scale = scale1;
        return scale1;
    }

    public static int getScale(MainActivity mainActivity) {
        return mainActivity.scale;
    }

    /**
     * Clamps the order to 1..3, so 0 or 7 become 1, then rebuilds the card sequence at the top of
     * llCmBottom and saves the order used.
     */
    public final void arrangeBottomCards(int order) {
        if (order > 3 || order < 1) {
            order = 1;
        }

        // Removing first is needed because a view that already has a parent cannot be added again;
        // removing a view that is not in the layout does nothing.
        llCmBottom.removeView(repairView);
        llCmBottom.removeView(cpuView);
        llCmBottom.removeView(junkView);

        // Each add goes to index 0, so the view added last ends up first: order 1 gives repair,
        // cpu, junk from the top. Any other children of llCmBottom stay after the three cards.
        if (order == 1) {
            llCmBottom.addView(junkView, 0);
            llCmBottom.addView(cpuView, 0);
            llCmBottom.addView(repairView, 0);
        } else if (order == 2) {
            llCmBottom.addView(repairView, 0);
            llCmBottom.addView(junkView, 0);
            llCmBottom.addView(cpuView, 0);
        } else if (order == 3) {
            llCmBottom.addView(cpuView, 0);
            llCmBottom.addView(repairView, 0);
            llCmBottom.addView(junkView, 0);
        }
        PrefUtil.putInt("mian_bootom_layout_order", order);
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Static entry the receivers use to redraw through setBatteryPercent.
     */
    public static void updateBattery(MainActivity mainActivity, int level1, int scale1) {
        mainActivity.setBatteryPercent(level1, scale1);
    }

    // 距离上次优化扫描超过5分钟时显示警告主题
    public final void updateThemeByScanTime() {
        // The light theme is applied first so a warning left from an earlier resume is cleared
        // when the last scan is recent. A missing op_scanTime (0) always leads to the warning.
        applyLightTheme();
        long scanTime = PrefUtil.getLong(MainApplication.instance, "op_scanTime", 0L);
        long currentTimer = System.currentTimeMillis();
        boolean needScan = currentTimer - scanTime > 300000L;
        if (needScan) {
            applyWarningTheme();
        }
    }

    /**
     * Lets the battery receiver reach the Gson instance created in initBatteryData.
     */
    public static Gson getGson(MainActivity mainActivity) {
        return mainActivity.gson;
    }

    /**
     * Sets the color and height of the separators in a NavigationView.
     */
    public static void tintNavigationSeparator(NavigationView navigationView, final int color, final int height) {
        // Reads the NavigationView's private mPresenter field and that presenter's mMenuView by
        // reflection, then styles each separator row when the menu's RecyclerView attaches it.
        try {
            Field mPresenterField = navigationView.getClass().getDeclaredField("mPresenter");
            mPresenterField.setAccessible(true);
            NavigationMenuPresenter presenter = (NavigationMenuPresenter) mPresenterField.get(navigationView);
            Field mMenuViewField = presenter.getClass().getDeclaredField("mMenuView");
            mMenuViewField.setAccessible(true);
            final NavigationMenuView menuView = (NavigationMenuView) mMenuViewField.get(presenter);
            menuView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    RecyclerView.ViewHolder holder = menuView.getChildViewHolder(view);
                    // Separator rows are matched by the simple class name of their view holder;
                    // the first child of their FrameLayout is the line that gets the color and the
                    // pixel height.
                    if (holder != null && ("SeparatorViewHolder".equals(holder.getClass().getSimpleName()))) {
                        View itemView = holder.itemView;
                        if (itemView != null && itemView instanceof FrameLayout) {
                            View separatorView = ((FrameLayout) itemView).getChildAt(0);
                            separatorView.setBackgroundColor(color);
                            separatorView.getLayoutParams().height = height;
                            // Setting the params again requests a layout, so the new height takes
                            // effect.
                            separatorView.setLayoutParams(separatorView.getLayoutParams());
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
        } catch (Throwable t) {
            // Any failure, such as a field name not being found, is printed and leaves the
            // separators with their default look.
            t.printStackTrace();
        }
    }

    /**
     * Nothing is done here; the next onResume calls connect again.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Builds a dialog with no title and two buttons. Stay only dismisses; exit dismisses, finishes
     * this activity and runs ExitHelper.onExit.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_exit_dialog);
        dialog.setContentView(R.layout.dialog_exit_year);

        View stayBt = dialog.findViewById(R.id.tv_exit_stay);
        stayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View exitBt = dialog.findViewById(R.id.tv_exit_exit);
        exitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                ExitHelper.onExit();
                closeActivity();
            }
        });
        // show dialog
        try {
            // show can throw BadTokenException when the activity's window is no longer valid; the
            // error is logged rather than passed on.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            String message = e.toString();
            ErrorLogger.log(message);
        }
    }
}
