/*
 * Holds one app's battery and CPU usage figures, along with its name, package and icon, as a
 * single serializable record.
 */
package com.valvora.antivirus.batterysaver.bean.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HighConsumptionBean implements Serializable {
    public float scale = 0f;
    public long totalcputime = 0;
    public long cputime = 0;
    public int pid = 0;
    public String appname;
    public String pkg = "";
    public double power;
    public String todaypower;
    public Drawable icon;

    /**
     * Omits scale and icon, and emits a comma right before the closing brace.
     */
    @Override
    public final String toString() {
        return "HighConsumptionBean{" +
                "todaypower='" + todaypower + '\'' +
                ", power=" + power +
                ", pid=" + pid +
                ", appname=" + appname +
                ", cputime=" + cputime +
                ", totalcputime=" + totalcputime +
                ", pkg=" + pkg+","+
                '}';
    }
}
