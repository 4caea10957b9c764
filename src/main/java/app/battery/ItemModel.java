package app.battery;

import android.graphics.drawable.Drawable;

/**
 * A running app as the force-stop walk lists it: package, label, icon and how many of its
 * processes were found. icon and appIcon hold the same drawable under the two names the code
 * reads. RepairRealSuperView shows a list of these; the walk itself calls them AppItem.
 */
public class ItemModel {
    public String packageName;
    public String appName;
    public Drawable icon;
    public Drawable appIcon;
    public int count = 1;
}
