package app.battery;

import android.graphics.drawable.Drawable;

/**
 * Cache of one installed app as the package size query reports it, in bytes.
 */
public class AppCacheInfo {
    public String packageName;
    public String label;
    public Drawable icon;
    public long cacheSize;

    public AppCacheInfo(String packageName, String label, Drawable icon, long cacheSize) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.cacheSize = cacheSize;
    }
}
