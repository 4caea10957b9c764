package com.valvora.antivirus.batterysaver.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.valvora.antivirus.batterysaver.activity.alert.AppRemoveNoticeActivity;
import com.valvora.antivirus.batterysaver.activity.alert.InstallAlertActivity;

import app.battery.PrefUtil;
import app.battery.AlertGuard;

/**
 * Opens an alert activity when a package is installed, replaced or removed, gated by stored
 * preference toggles.
 */
public class PackageAddRemoveReceiver extends BroadcastReceiver {

    public static void handleReceive(PackageAddRemoveReceiver receiver, Context context, Intent intent) {
        receiver.dispatchPackageEvent(context, intent);
    }

    /**
     * Actions other than added, replaced or removed are ignored here.
     */
    public final void dispatchPackageEvent(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            showInstallNotice(context, intent);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            handlePackageRemoved(context, intent);
        }
    }

    public final void handlePackageRemoved(Context context, Intent intent) {
        // The toggle defaults to true, so alerts show until the preference is explicitly stored as
        // false.
        if (!PrefUtil.getBoolean("mSpToogleAppUnInstall", true))
            return;
        // The data string has the form "package:<name>". Stripping the prefix turns
        // "package:com.example.app" into "com.example.app".
        final String pckName = intent.getDataString();
        if (!TextUtils.isEmpty(pckName)) {
            showRemoveNotice(context, pckName.replace("package:", ""));
        }
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                && !Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        // Removal is handled 5000 ms later on a Handler tied to the current thread's looper. The
        // Runnable keeps the context and intent until then.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {//清除应用
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleReceive(PackageAddRemoveReceiver.this, context, intent);
                }
            }, 5000);
        } else {
            // Any other action, not only added or replaced, reaches the install notice directly.
            showInstallNotice(context, intent);
        }

    }

    public final void showRemoveNotice(Context context, String packageName) {
        if (AlertGuard.shouldSkipAlert(context))
            return;
        Intent intent = new Intent(context, AppRemoveNoticeActivity.class);
        intent.putExtra("packageName", packageName);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context such
        // as a receiver's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void showInstallNotice(Context context, Intent intent) {
        if (!PrefUtil.getBoolean("mSpToogleAppInstall", true))
            return;
        String str = intent.getDataString().replace("package:", "");

        // The preference is checked first, so a disabled toggle returns before AlertGuard is
        // consulted.
        if (AlertGuard.shouldSkipAlert(context))
            return;
        Intent intent2 = new Intent(context, InstallAlertActivity.class);
        intent2.putExtra("intent_pck_name", str);

        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }

}
