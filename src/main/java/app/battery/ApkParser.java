package app.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valvora.antivirus.batterysaver.utils.ApkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads APK files found by the junk scan, and lists the installed packages whose
 * Android/data folders are not residual.
 */
public class ApkParser {

    /**
     * Package name, version, label and icon come from the archive; an archive the package manager
     * cannot read is marked damaged and keeps the file name as its label.
     */
    public static ApkInfo parseApk(Context context, File file) {
        ApkInfo info = new ApkInfo();
        info.apkPath = file.getAbsolutePath();
        info.size = file.length();
        info.appName = file.getName();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(info.apkPath, 0);
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            info.isDamaged = true;
            return info;
        }
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        appInfo.sourceDir = info.apkPath;
        appInfo.publicSourceDir = info.apkPath;
        info.packageName = packageInfo.packageName;
        info.versionCode = packageInfo.versionCode;
        info.versionName = packageInfo.versionName;
        info.appName = appInfo.loadLabel(pm).toString();
        info.icon = appInfo.loadIcon(pm);
        return info;
    }

    public static List<String> getExcludedPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            names.add(app.packageName);
        }
        return names;
    }
}
