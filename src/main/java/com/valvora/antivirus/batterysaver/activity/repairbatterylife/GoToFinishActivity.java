/*
 * Runs the per-app force-stop pass and then hands off to the finish screen, switching on the
 * "gtfa_isFromView" preference. With the flag set, onCreate resets the shared dataHelper,
 * registers this screen as its callback and as the FSAccessibilityService listener, and starts
 * scanTask before finishing the window. The scan posts message 1, after which messages 3 and 2
 * alternate: each 2 opens one app's system details page after AnimConstants.DELAY, and
 * onDialogConfirmed re-enters at 3. When the list runs out, message 4 clears the flag and
 * relaunches this class, which now forwards to RepairFinishActivity, and message 5 calls
 * finishCleanup a second later.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.FSAccessibilityService;
import com.valvora.antivirus.batterysaver.utils.HandlerActivity;

import app.battery.AnimConstants;
import app.battery.AppItem;
import app.battery.BackgroundTask;
import app.battery.PrefUtil;
import app.battery.ProcessHelper;

import java.util.ArrayList;
import java.util.List;

public class GoToFinishActivity extends HandlerActivity implements View.OnClickListener, FSAccessibilityService.ForceStopCallback {
    /**
     * Background scan that builds apps from the running processes. The finally block posts message
     * 1 whether or not the scan threw, so onMessage always gets its next step.
     */
    public final BackgroundTask scanTask = new BackgroundTask() {
        @Override
        public void run() {
            try {
                List<AppItem> resultPorcesses = ProcessHelper.getProcesses(GoToFinishActivity.this);
                apps = new ArrayList<>();
                if (resultPorcesses != null && !resultPorcesses.isEmpty()) {
                    // 合并list 相同的packagename
                    for (int i = 0; i < resultPorcesses.size(); i++) {
                        AppItem t1 = resultPorcesses.get(i);
                        if (t1 == null || TextUtils.isEmpty(t1.packageName)) {
                            continue;
                        }
                        // Walks from the end down to i+1 so that removing index j never shifts an
                        // entry still to be visited. Example: [a, b, a, a] ends as [a, b], with
                        // a's count raised by two.
                        for (int j = resultPorcesses.size() - 1; j > i; j--) {
                            AppItem t2 = resultPorcesses.get(j);
                            if (t1.packageName.equals(t2.packageName)) {
                                t1.count += 1;
                                resultPorcesses.remove(j);
                            }
                        }
                    }
                }

                for (int i = 0; i < resultPorcesses.size(); i++) {
                    Context t = GoToFinishActivity.this;
                    PackageManager packageManager = t.getPackageManager();
                    try {
                        // Throws NameNotFoundException for a package that is not installed, so
                        // such entries are dropped from apps.
                        packageManager.getApplicationInfo(resultPorcesses.get(i).packageName, 0);
                        //过滤自身进程
                        if (!resultPorcesses.get(i).packageName.equals(t.getPackageName())) {
                            apps.add(resultPorcesses.get(i));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable tentiny) {
                tentiny.printStackTrace();
            } finally {
                sendEmptyMessage(1);
            }

        }
    };
    /**
     * Filled by scanTask and consumed by message 2, which removes one app from the front on each
     * step.
     */
    public List<AppItem> apps;

    public final void startScan() {
        scanTask.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_finish);
        if (PrefUtil.getBoolean("gtfa_isFromView", false)) {
            MainApplication.instance.dataHelper.reset();
            MainApplication.instance.dataHelper.registerCallback(GoToFinishActivity.this);
            startScan();
            FSAccessibilityService.setListener(this);
            finish();
        } else {
            startActivity(new Intent(GoToFinishActivity.this, RepairFinishActivity.class).putExtra("isRblRA_interrupt", false));
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public boolean waitingForSettings = false;

    /**
     * Tells the force-stop callback whether a details page opened by openAppSettings is still
     * awaiting confirmation.
     */
    @Override
    public boolean isEnabled() {
        return waitingForSettings;
    }

    @Override
    public void onDialogConfirmed() {
        waitingForSettings = false;
        System.out.println("GameBoostNewActivity.onAppStopped>>>>>>>>>>>");
        this.sendEmptyMessage(3);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // The scan is done. Start the step loop if any app remains, otherwise go straight to
            // the finishing step.
            case 1:
                if (apps.size() > 0) {
                    this.sendEmptyMessage(3);
                } else {
                    this.sendEmptyMessage(4);
                }
                break;
            case 2:
                System.out.println("GameBoostNewActivity.handleMessage>>>>>notify" + apps.size());
                MainApplication.instance.dataHelper.showList(apps);
                if (apps != null && !apps.isEmpty()) {
                    AppItem entity = apps.remove(0);
                    MainApplication.instance.dataHelper.showIcon(entity.icon);
                    if (entity != null && !TextUtils.isEmpty(entity.packageName)) {
                        openAppSettings(entity.packageName);
                    }
                }
            // Case 2 has no break and falls through here. After opening settings it schedules
            // either the next app or the finish step. A confirmed force stop also comes here, so
            // the step already pending is dropped and only one next step is scheduled.
            case 3:
                handler.removeMessages(2);
                handler.removeMessages(4);
                if (apps.size() > 0) {
                    this.sendMessageDelayed(2, AnimConstants.DELAY);
                } else {
                    this.sendMessageDelayed(4, AnimConstants.DELAY);
                }
                break;
            // The flag is cleared before the relaunch so that the new instance takes the else
            // branch in onCreate and opens RepairFinishActivity.
            case 4:
                sendMessageDelayed(5, 1000);
                PrefUtil.putValue("gtfa_isFromView", false);
                startActivity(new Intent(GoToFinishActivity.this, GoToFinishActivity.class));
                break;
            case 5:
                MainApplication.instance.dataHelper.finishCleanup();
                break;
        }
    }

    public final void openAppSettings(String packageName) {
        // Set before the settings page opens so isEnabled reports true while it is shown;
        // onDialogConfirmed clears it. The "package:" URI selects which app's details page
        // appears.
        waitingForSettings = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }
}
