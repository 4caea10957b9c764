package com.valvora.antivirus.batterysaver.bean.data;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.android.internal.os.PowerProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.battery.AppUsageInfo;

/**
 * Today's battery use per app, estimated from each app's foreground time since midnight and the
 * device's power profile (screen plus active CPU draw, in mAh). Only apps that can be loaded are
 * listed; apps whose share is below the minimum percent are left out; the list is sorted by power,
 * highest first.
 */
public class BatteryInfo {
    public enum DrainType {
        APP, KERNEL, MEDIASERVER
    }

    private final Context context;
    private double minPercent;
    private List<AppUsageInfo> usages = new ArrayList<>();

    public BatteryInfo(Context context) {
        this.context = context;
    }

    public void setMinPercent(double minPercent) {
        this.minPercent = minPercent;
    }

    public void setRatio(double ratio) {
        setMinPercent(ratio);
    }

    public void setUpdateRate(double rate) {
        setMinPercent(rate);
    }

    /** Recomputes the list and returns this object. */
    public BatteryInfo read() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = manager == null ? null : manager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY, midnight.getTimeInMillis(), System.currentTimeMillis());
        PowerProfile profile = new PowerProfile(context);
        double drawMa = profile.getAveragePower(PowerProfile.POWER_SCREEN_ON)
                + profile.getAveragePower(PowerProfile.POWER_CPU_ACTIVE);
        List<AppUsageInfo> list = new ArrayList<>();
        double total = 0;
        if (stats != null) {
            // A package can come in more than one bucket. Only its newest counts, so no app is
            // listed twice and an older bucket, begun before midnight, is not added in.
            Map<String, UsageStats> newest = new LinkedHashMap<>();
            for (UsageStats s : stats) {
                UsageStats seen = newest.get(s.getPackageName());
                if (seen == null || s.getFirstTimeStamp() > seen.getFirstTimeStamp()) newest.put(s.getPackageName(), s);
            }
            for (UsageStats s : newest.values()) {
                long foreground = s.getTotalTimeInForeground();
                if (foreground <= 0) continue;
                AppUsageInfo info = new AppUsageInfo(context, s.getPackageName(), drawMa * foreground / 3600000d);
                if (info.label == null) continue; // not installed any more: nothing to show
                info.duration = foreground;
                list.add(info);
                total += info.getPower();
            }
        }
        List<AppUsageInfo> kept = new ArrayList<>();
        for (AppUsageInfo info : list) {
            info.setPercent(info.getPower() * 100 / total);
            if (info.getPercent() >= minPercent) kept.add(info);
        }
        Collections.sort(kept);
        usages = kept;
        return this;
    }

    public List<AppUsageInfo> getAppUsages() {
        return read().usages;
    }

    public List<AppUsageInfo> getAppList() {
        return getAppUsages();
    }

    public List<AppUsageInfo> getAppUsageList() {
        return getAppUsages();
    }
}
