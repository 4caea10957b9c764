/*
 * Shows battery details in a tabbed pager, driven by system battery broadcasts. onCreate reads the
 * starting tab from the launch intent, looks up the toolbar, pager and tabs, then registers
 * batteryReceiver for ACTION_BATTERY_CHANGED; because that broadcast is sticky, the current
 * battery state arrives right after registration. Each broadcast copies the battery extras into
 * fields and into PowerModeHelper.settingsStore. The first broadcast builds the pager adapter and
 * selects the requested tab, and later ones ask the existing adapter to refresh its pages. The
 * receiver is unregistered in onDestroy.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import app.battery.ActivityHelper;
import app.battery.BatteryPagerAdapter;
import app.battery.PowerModeHelper;

public class TVCActivity extends BaseActivity {

    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public BatteryPagerAdapter pagerAdapter;

    /**
     * Runs on every battery change and dereferences viewPager and tabLayout, so it must only be
     * registered after onCreate has looked them up.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //电池健康状态
            health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            Log.e("health", health + "");
            //电池图标资源
            iconSmall = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
            Log.e("icon_small", iconSmall + "");
            //电池连接状态
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            Log.e("plugged", plugged + "");
            //电池是否存在
            present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
            Log.e("present", present + "");
            //电池技术支持，即电池类型 "Li-poly"
            technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            Log.e("technology", technology + "");
            //电池温度
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            Log.e("temperature", temperature + "");
            //设备的当前电池电压
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            Log.e("voltage", voltage + "");
            //目前电池剩余量
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            Log.e("level", level + "");
            //充电状态
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            Log.e("status", status + "");
            //电池最大值
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            Log.e("scale", scale + "");
            // Integer division drops the fraction: level 45 on scale 100 gives 45, level 3 on
            // scale 4 gives 75, and level 1 on scale 3 gives 33.
            batteryPercent = level * 100 / scale;

            // Only these eight readings go to the shared store; present, iconSmall and
            // batteryPercent stay in this activity's fields.
            PowerModeHelper.settingsStore.setHealth(health);
            PowerModeHelper.settingsStore.setLevel(level);
            PowerModeHelper.settingsStore.setPlugged(plugged);
            PowerModeHelper.settingsStore.setScale(scale);
            PowerModeHelper.settingsStore.setStatus(status);
            PowerModeHelper.settingsStore.setTechnology(technology);
            PowerModeHelper.settingsStore.setTemperature(temperature);
            PowerModeHelper.settingsStore.setVoltage(voltage);

            // The adapter is built lazily on the first broadcast, so the pager stays empty until
            // battery data exists; later broadcasts reuse it instead of resetting the tabs.
            if(pagerAdapter == null){
                pagerAdapter = new BatteryPagerAdapter(getSupportFragmentManager(), TVCActivity.this);
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                // tab is 1-based, so tab 1 selects index 0; with no tab extra the default of 2
                // selects the second tab.
                tabLayout.getTabAt(tab - 1).select();
            }else{
                pagerAdapter.refreshPages();
            }
        }
    };

    /**
     * 1-based tab to open, overwritten in onCreate from the intent; it is read only when the
     * adapter is first built, so a later onNewIntent does not switch tabs on an existing pager.
     */
    public int tab = 1;
    public int health;
    public int iconSmall;
    public int plugged;
    public boolean present;
    public String technology;
    public int temperature;
    public int voltage;
    public int level;
    public int status;
    public int scale;
    public int batteryPercent;

    /**
     * Starts this activity with the 1-based tab to show first, which onNewIntent reads back.
     */
    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, TVCActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes through MainActivity.relaunchMain rather than the default finish, while the
        // toolbar's up arrow just finishes.
        MainActivity.relaunchMain(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        // Reuses onNewIntent to read the tab extra from the launching intent before any broadcast
        // can use it.
        onNewIntent(getIntent());
        ActivityHelper.init(this);
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tablayout);
        // Registered last, after the toolbar, pager and tabs are assigned, because the sticky
        // battery broadcast triggers onReceive, which uses them.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tab = intent.getIntExtra("tab", 2);
    }
}
