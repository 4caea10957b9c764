package app.battery;

import android.graphics.drawable.Drawable;

/**
 * One row of the top-process list: app title, package, icon, CPU share text ("5%", or "CPU: 3%"
 * for the System row), memory use text ("45.7M"), and whether it is a system app, which cannot be
 * stopped.
 */
public class CpuInfo {
    public String packageName;
    public String title;
    public Drawable icon;
    public String cpuUsage;
    public String usage;
    public boolean disabled;
}
