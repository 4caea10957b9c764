package com.valvora.antivirus.batterysaver.bean;

import android.graphics.drawable.Drawable;

/**
 * One running app as the cleaning and optimizing screens list it: label, package, icon, private
 * memory in bytes, and whether it is selected for killing.
 */
public class ProcessInfo {
    private String appName;
    private String packName;
    private Drawable appIcon;
    private long memSize;
    private boolean checked;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
