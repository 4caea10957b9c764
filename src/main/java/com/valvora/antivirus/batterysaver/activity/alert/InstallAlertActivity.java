package com.valvora.antivirus.batterysaver.activity.alert;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.OptimizeActivity;

/**
 * Shown by PackageAddRemoveReceiver after an app is installed, with the package in the extra
 * "intent_pck_name": names the app and shows its icon; its action opens the optimizer.
 */
public class InstallAlertActivity extends AlertPromptActivity {
    @Override
    public CharSequence getMessage() {
        String packageName = getIntent().getStringExtra("intent_pck_name");
        CharSequence label = packageName;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            label = info.loadLabel(pm);
            ivAlertIcon.setImageDrawable(info.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return getString(R.string.alert_install_message, label);
    }

    @Override
    public int getButtonText() {
        return R.string.alert_install_button;
    }

    @Override
    public Class<?> getTarget() {
        return OptimizeActivity.class;
    }
}
