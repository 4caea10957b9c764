/*
 * Resolves display data (package name, label, icon) and power usage for one battery-usage entry,
 * so that a list of entries can be sorted by power. The name constructor looks up a single package
 * through loadAppInfo. The uid constructor goes through loadUidInfo, which reads entryCache first
 * and otherwise calls resolvePackages, and resolvePackages stores its result back into entryCache.
 * compareTo puts the highest power first, and setPercent lets a caller attach the entry's share of
 * the total.
 */
package app.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryStats;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import java.util.HashMap;

public class AppUsageInfo implements Comparable<AppUsageInfo> {
    public String packageName;
    public String label;
    public Drawable icon;
    public long wakeTime;
    public long mobileTime;
    public long wifiTime;
    public long totalTime;
    public long duration;
    public double power;
    public String overrideName;
    public double percent;
    public long count;
    public BatteryStats.Uid uid;
    public final Context context;

    // A simple cache which binds uid to application data.
    public final HashMap<String, CachedAppInfo> entryCache
            = new HashMap<>();

    /**
     * The given name becomes overrideName and is also used as the package name for the lookup, so
     * getName returns it unchanged.
     */
    public AppUsageInfo(
            Context context, String name, double power) {
        this.context = context;
        this.power = power;
        if (name != null) {
            this.overrideName = name;
        }
        BatteryInfo.DrainType dt = BatteryInfo.DrainType.APP;
        loadAppInfo(overrideName);
    }

    public AppUsageInfo(
            Context context, BatteryInfo.DrainType dt, BatteryStats.Uid uidObj, double[] value) {
        this.context = context;
        if (value != null) {
            // Only the first element of the value array is used, as the power; a null array leaves
            // power at 0.
            power = value[0];
        }
        uid = uidObj;

        if (uid != null)
            loadUidInfo(uidObj);
    }

    public final void loadUidInfo(BatteryStats.Uid uidObj) {
        final int uid = uidObj.getUid();
        final String uidString = Integer.toString(uid);
        CachedAppInfo obj;
        // A cache hit copies the three stored fields and skips every PackageManager call.
        if (entryCache.containsKey(uidString)) {
            obj = entryCache.get(uidString);
            packageName = obj.packageName;
            label = obj.label;
            icon = obj.icon;
        } else {
            final PackageManager pm = context.getPackageManager();
            final String[] packages = pm.getPackagesForUid(uid);

            if (packages == null) {
                if (uid == 0) {
                    BatteryInfo.DrainType dt = BatteryInfo.DrainType.KERNEL;
                } else if ("mediaserver".equals(label)) {
                    BatteryInfo.DrainType dt = BatteryInfo.DrainType.MEDIASERVER;
                }
            } else {
                // A uid that owns packages is resolved through resolvePackages, which also fills
                // entryCache for the next lookup.
                resolvePackages();
            }
        }
    }

    /**
     * If the package is not installed, NameNotFoundException is caught and both label and icon
     * stay as they were.
     */
    public final void loadAppInfo(final String pkgName) {
        final PackageManager pm = context.getPackageManager();
        try {
            final ApplicationInfo pi = pm.getApplicationInfo(pkgName, 0);
            try {

                icon = pi.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                icon = context.getResources().getDrawable(R.mipmap.ic_launcher);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(MainApplication.getAppContext());
                analyticsTracker.logEvent("packNameoom", pkgName);
            }
            label = pi.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Picks a label and icon for a uid that may be shared by several packages. A uid with no
     * packages gets its number as the label and is not cached.
     */
    public final void resolvePackages() {
        final PackageManager pm = context.getPackageManager();
        final int uid = this.uid.getUid();
        final Drawable defaultActivityIcon = pm.getDefaultActivityIcon();
        final String[] packages = pm.getPackagesForUid(uid);
        if (packages == null) {
            label = Integer.toString(uid);
            return;
        }
        final String[] labels = new String[packages.length];
        // The copy starts out holding package names, and each name is replaced by its app label in
        // the loop below. Entries left after the break, or whose lookup fails, keep the package
        // name.
        System.arraycopy(packages, 0, labels, 0, packages.length);

        for (int i = 0; i < labels.length; ++i) {
            try {
                final ApplicationInfo appInfo = pm.getApplicationInfo(labels[i], 0);
                final CharSequence label = appInfo.loadLabel(pm);
                if (label != null) {
                    labels[i] = label.toString();
                }
                // The first package with its own icon sets packageName and icon and stops the
                // loop. For packages [a, b] where only b has an icon, labels ends as [label of a,
                // label of b] with packageName b.
                if (appInfo.icon != 0) {
                    this.packageName = packages[i];
                    try {
                        icon = appInfo.loadIcon(pm);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        icon = context.getResources().getDrawable(R.mipmap.ic_launcher);
                    }

                    break;
                }
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
        }

        // If no package had an icon, the system default activity icon is used, so getIcon returns
        // non-null after this method.
        if (icon == null) {
            icon = defaultActivityIcon;
        }

        // A single package uses its own label. With several packages, the first one declaring a
        // shared-user label names the whole uid instead, and takes the icon too when it has one.
        if (labels.length == 1) {
            this.label = labels[0];
        } else {

            for (String pkgName : packages) {
                try {
                    final PackageInfo pi = pm.getPackageInfo(pkgName, 0);
                    if (pi.sharedUserLabel != 0) {
                        final CharSequence nm = pm.getText(pkgName, pi.sharedUserLabel,
                                pi.applicationInfo);
                        if (nm != null) {
                            this.label = nm.toString();
                            if (pi.applicationInfo.icon != 0) {
                                this.packageName = pkgName;
                                icon = pi.applicationInfo.loadIcon(pm);
                            }
                            break;
                        }
                    }
                } catch (final PackageManager.NameNotFoundException ignored) {

                }
            }
        }

        // The result is cached under the decimal uid string, the same key that loadUidInfo checks.
        final String uidString = Integer.toString(this.uid.getUid());
        final CachedAppInfo obj = new CachedAppInfo();
        obj.icon = icon;
        obj.label = label;
        obj.packageName = packageName;
        entryCache.put(uidString, obj);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        // An explicit name wins over the resolved package name, which can still be null when
        // resolution found nothing.
        return overrideName == null ? packageName : overrideName;
    }

    public String getLabel() {
        return label;
    }

    public double getPower() {
        return power;
    }

    public void setPercent(double percentOfTotal) {
        percent = percentOfTotal;
    }

    public void setPower(double i) {
        power = i;
    }

    public double getPercent() {
        return percent;
    }

    @Override
    public int compareTo(AppUsageInfo other) {
        // Comparing other with this orders entries by descending power.
        return Double.compare(other.getPower(), getPower());
    }

    public static class CachedAppInfo {
        public String packageName = "";
        public String label;
        public Drawable icon;
    }

}
