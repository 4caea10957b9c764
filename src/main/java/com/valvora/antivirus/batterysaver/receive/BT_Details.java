package com.valvora.antivirus.batterysaver.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.battery.PowerModeHelper;
import app.battery.BatteryPagerAdapter;

import com.valvora.antivirus.batterysaver.R;

/**
 * Activity that copies each battery broadcast into its own fields and into
 * PowerModeHelper.batteryInfo, then rebuilds the pager.
 */
public class BT_Details extends AppCompatActivity {
    public BatteryPagerAdapter pagerAdapter;
    public ViewPager view_pager;
    public int health;
    public int iconSmall;
    public int level = 0;
    public int plugged;
    public boolean present;
    public int scale;
    public int status;
    public FragmentManager sysAgeTime;
    public String technology;
    public int temperature;
    public int voltage;
    /**
     * Runs on the main thread for every ACTION_BATTERY_CHANGED. That broadcast is sticky, so
     * registering in onCreate delivers the current state at once.
     */
    public BroadcastReceiver mSysAgeTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each int extra falls back to 0 when absent, so a missing key looks the same as a
            // real reading of 0.
            setHealth(BT_Details.this, intent.getIntExtra("health", 0));
            Log.e("health", "" + getHealth(BT_Details.this));
            setIconSmall(BT_Details.this, intent.getIntExtra("icon-small", 0));
            Log.e("icon_small", "" + getIconSmall(BT_Details.this));
            setPlugged(BT_Details.this, intent.getIntExtra("plugged", 0));
            Log.e("plugged", "" + getPlugged(BT_Details.this));
            // getBoolean gives false when "present" is absent.
            setPresent(BT_Details.this, intent.getExtras().getBoolean("present"));
            Log.e("present", "" + isPresent(BT_Details.this));
            setTechnology(BT_Details.this, intent.getExtras().getString("technology"));
            Log.e("technology", "" + getTechnology(BT_Details.this));
            setTemperature(BT_Details.this, intent.getIntExtra("temperature", 0));
            Log.e("temperature", "" + getTemperature(BT_Details.this));
            setVoltage(BT_Details.this, intent.getIntExtra("voltage", 0));
            Log.e("voltage", "" + getVoltage(BT_Details.this));
            // level is a count out of scale, not a percentage. For example, level 45 with scale
            // 100 is 45%, and level 90 with scale 200 is also 45%.
            setLevel(BT_Details.this, intent.getIntExtra("level", 0));
            Log.e("level", "" + getLevel(BT_Details.this));
            setStatus(BT_Details.this, intent.getIntExtra("status", 0));
            Log.e("status", "" + getStatus(BT_Details.this));
            setScale(BT_Details.this, intent.getIntExtra("scale", 0));
            Log.e("scale", "" + getScale(BT_Details.this));

            // iconSmall and present are kept only on this activity and are not copied into the
            // shared battery info.
            PowerModeHelper.batteryInfo.setHealth(getHealth(BT_Details.this));
            PowerModeHelper.batteryInfo.setLevel(getLevel(BT_Details.this));
            PowerModeHelper.batteryInfo.setPlugged(getPlugged(BT_Details.this));
            PowerModeHelper.batteryInfo.setScale(getScale(BT_Details.this));
            PowerModeHelper.batteryInfo.setStatus(getStatus(BT_Details.this));
            PowerModeHelper.batteryInfo.setTechnology(getTechnology(BT_Details.this));
            PowerModeHelper.batteryInfo.setTemperature(getTemperature(BT_Details.this));
            PowerModeHelper.batteryInfo.setVoltage(getVoltage(BT_Details.this));

            // A fresh adapter replaces the previous one on every broadcast, not only the first.
            int currentItem = getViewPager(BT_Details.this).getCurrentItem();
            setPagerAdapter(BT_Details.this, new BatteryPagerAdapter(getSysAgeTime(BT_Details.this), BT_Details.this));
            getViewPager(BT_Details.this).setAdapter(getPagerAdapter(BT_Details.this));
            getViewPager(BT_Details.this).setCurrentItem(currentItem, false);

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_battery);
        view_pager = findViewById(R.id.viewpager);
        sysAgeTime = getSupportFragmentManager();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(this.mSysAgeTimeReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch keeps super.onDestroy() reachable.
        try {
            if (this.mSysAgeTimeReceiver != null) {
                unregisterReceiver(this.mSysAgeTimeReceiver);
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        super.onDestroy();
    }

    /**
     * Static accessors take the instance explicitly. Each setter returns the value it stored.
     */
    public static int getHealth(BT_Details details) {
        return details.health;
    }

    public static int setHealth(BT_Details details, int i) {
        details.health = i;
        return i;
    }

    public static int getIconSmall(BT_Details details) {
        return details.iconSmall;
    }

    public static int setIconSmall(BT_Details details, int i) {
        details.iconSmall = i;
        return i;
    }

    public static int getLevel(BT_Details details) {
        return details.level;
    }

    public static int setLevel(BT_Details details, int i) {
        details.level = i;
        return i;
    }

    public static int getPlugged(BT_Details details) {
        return details.plugged;
    }

    public static int setPlugged(BT_Details details, int i) {
        details.plugged = i;
        return i;
    }

    public static int getScale(BT_Details details) {
        return details.scale;
    }

    public static int setScale(BT_Details details, int i) {
        details.scale = i;
        return i;
    }

    public static int getStatus(BT_Details details) {
        return details.status;
    }

    public static int setStatus(BT_Details details, int i) {
        details.status = i;
        return i;
    }

    public static String setTechnology(BT_Details details, String str) {
        details.technology = str;
        return str;
    }

    public static int getTemperature(BT_Details details) {
        return details.temperature;
    }

    public static int setTemperature(BT_Details details, int i) {
        details.temperature = i;
        return i;
    }

    public static int getVoltage(BT_Details details) {
        return details.voltage;
    }

    public static int setVoltage(BT_Details details, int i) {
        details.voltage = i;
        return i;
    }

    public static BatteryPagerAdapter getPagerAdapter(BT_Details details) {
        return details.pagerAdapter;
    }

    public static BatteryPagerAdapter setPagerAdapter(BT_Details details, BatteryPagerAdapter batteryPagerAdapter) {
        details.pagerAdapter = batteryPagerAdapter;
        return batteryPagerAdapter;
    }

    public static FragmentManager getSysAgeTime(BT_Details details) {
        return details.sysAgeTime;
    }

    public static ViewPager getViewPager(BT_Details details) {
        return details.view_pager;
    }

    public static boolean isPresent(BT_Details details) {
        return details.present;
    }

    public static boolean setPresent(BT_Details details, boolean z) {
        details.present = z;
        return z;
    }

    public static String getTechnology(BT_Details details) {
        return details.technology;
    }
}
