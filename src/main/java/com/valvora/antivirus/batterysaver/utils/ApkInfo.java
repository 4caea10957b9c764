/*
 * Serializable record describing one APK: label, icon, size, path, package and version details,
 * plus selection and damage flags; selected defaults true.
 */
package com.valvora.antivirus.batterysaver.utils;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ApkInfo implements Serializable {
    public static final long serialVersionUID = 5060115008558096445L;
    public boolean isSelected = true;
    public Drawable icon;
    public String appName;
    public long size;
    public String apkPath;
    public String packageName = "";
    public int versionCode;
    public String versionName;
    public boolean isDamaged;
}
