/*
 * Diagnoses battery use from the running processes and routes the user into a repair flow.
 * onCreate shows the loading overlay, hides the repair button and, through setupHeader, first
 * paints the "has issues" state. If a finished repair was recorded, it switches to the normal
 * state. Otherwise scanProcesses loads the process list on a worker thread into
 * MainApplication.runningProcesses, and initListData fills the list and problem count on the UI
 * thread, or falls back to the normal state when the list is empty. The repair button leads to
 * GoToFinishActivity or RepariBatteryLifeRelaActivity, depending on whether the accessibility
 * service is enabled.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.FSAccessibilityService;
import com.valvora.antivirus.batterysaver.view.BatteryView;
import com.valvora.antivirus.batterysaver.view.cleanview.ProgressBarCircularIndeterminate;

import app.battery.AppLauncher;
import app.battery.ActivityHelper;
import app.battery.FullScreenDialogHelper;
import app.battery.LayoutAnimations;
import app.battery.PrefUtil;
import app.battery.ProcessInfoProvider;
import app.battery.ProcessListAdapter;
import app.battery.ToolbarHelper;

import java.util.List;

public class RepariBatteryLifeActivity extends BaseActivity {


    @BindView(R.id.tv_arbl_battery_status)
    public TextView tvArblBatteryStatus;
    @BindView(R.id.tv_arbl_power_problem)
    public TextView tvArblPowerProblem;
    @BindView(R.id.ll_arbl_hasdata)
    public LinearLayout llArblHasdata;
    @BindView(R.id.ll_arbl_emptydata)
    public LinearLayout llArblEmptydata;
    @BindView(R.id.bt_arbl)
    public Button btArbl;
    @BindView(R.id.ll_arbl_topbg)
    public LinearLayout llArblTopbg;
    @BindView(R.id.lv_arbl)
    public ListView lvArbl;
    @BindView(R.id.fl_adView_nomal_10)
    public FrameLayout flAdViewNomal10;
    @BindView(R.id.process_pb_loading)
    public ProgressBarCircularIndeterminate processPbLoading;
    @BindView(R.id.rl_process_loading)
    public RelativeLayout rlProcessLoading;
    @BindView(R.id.view_batteryview)
    public BatteryView viewBatteryview;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Number of processes found by the last list fill, shown after the problem label in the "has
     * issues" state.
     */
    public int problemCount = 0;
    /**
     * While true, back shows the full-screen return dialog instead of leaving. updateBatteryView
     * clears it, and so does initListData when data is present.
     */
    public boolean isScanning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repari_battery_life);
        ButterKnife.bind(this);

        isScanning=true;
        setupHeader();
        AppLauncher.trackPage("清理结束", 0);
        rlProcessLoading.setVisibility(View.VISIBLE);
        // 默认隐藏
        btArbl.setVisibility(View.GONE);

        // A repair recorded by RepairFinishActivity.saveRepairTime skips the scan entirely.
        if (PrefUtil.getBoolean("isRepairOver", false)) {
            updateBatteryView(false);
        } else {
            scanProcesses();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on each resume, so the normal state is shown as soon as the flag has been
        // set.
        if (PrefUtil.getBoolean("isRepairOver", false)) {
           updateBatteryView(false);
        }

    }

    @OnClick(R.id.bt_arbl)
    public void onViewClicked() {
        openAccessibilitySettings(false);

    }

    public final void openAccessibilitySettings(boolean isRA) {
        // The toggle flag is reset before the next screen starts. finish() keeps this screen out
        // of the back stack. With the force-stop service enabled, GoToFinishActivity walks the
        // apps through their details pages; otherwise RepariBatteryLifeRelaActivity repairs.
        PrefUtil.putValue("return_setting_accesbility_toggle", false);
        if (isForceStopServiceEnabled()) {
            PrefUtil.putValue("gtfa_isFromView", true);
            startActivity(new Intent(this, GoToFinishActivity.class));
        } else {
            startActivity(new Intent(this, RepariBatteryLifeRelaActivity.class));
        }
        finish();
    }

    /** Whether the system records FSAccessibilityService as an enabled accessibility service. */
    public final boolean isForceStopServiceEnabled() {
        // The global accessibility switch must be on before any single service counts as enabled.
        if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        ComponentName service = new ComponentName(this, FSAccessibilityService.class);
        String enabled = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is a colon-separated list of flattened component names. unflattenFromString
        // expands the short form, so "pkg/.Svc" and "pkg/pkg.Svc" both match. A null setting
        // splits into no entries and yields false.
        for (String name : TextUtils.split(enabled == null ? "" : enabled, ":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public final void updateBatteryView(boolean isNormal) {
        int color;

        // true is the "has issues" state: yellow header, battery drawn at 80 and the process list
        // shown with problemCount. false is the normal state: primary colour, battery at 5, the
        // empty view, a count of 0, the ad shake, the repair button and no loading overlay.
        if (isNormal) {
            color = getResources().getColor(R.color.colorYellow);
            tvArblBatteryStatus.setText(getResources().getString(R.string.repair_with_issue));
            viewBatteryview.setPower(80);
            // 显示列表
            llArblHasdata.setVisibility(View.VISIBLE);
            tvArblPowerProblem.setText(getResources().getString(R.string.arbl_power_problem) + ":" + problemCount);
        } else {
            llArblEmptydata.setVisibility(View.GONE);
            color = getResources().getColor(R.color.colorPrimaryDark);
            tvArblBatteryStatus.setText(getResources().getString(R.string.battry_status_normal));
            viewBatteryview.setPower(5);
            // 显示效果为空
            llArblHasdata.setVisibility(View.GONE);
            llArblEmptydata.setVisibility(View.VISIBLE);
            tvArblPowerProblem.setText(getResources().getString(R.string.arbl_power_problem) + ":" + 0);
            AppLauncher.shakeAndReportPage(flAdViewNomal10, 0);
            btArbl.setVisibility(View.VISIBLE);
            rlProcessLoading.setVisibility(View.GONE);
        }
        // Both states recolour the toolbar, the status bar and the top background with the same
        // colour.
        toolbar.setBackgroundColor(color);
        ActivityHelper.setStatusBarColor(this, color);
        llArblTopbg.setBackgroundColor(color);
        isScanning = false;
    }

    /**
     * Called before any scan result exists, so the screen starts in the "has issues" state with
     * problemCount still 0.
     */
    public final void setupHeader() {
        ToolbarHelper.setupToolbar(getResources().getString(R.string.arf_titile), toolbar, this);
        updateBatteryView(true);
    }

    public final void scanProcesses() {
        // 后台扫描
        new Thread() {
            @Override
            public void run() {
                // The load runs on this worker thread. The result goes into the static
                // MainApplication.runningProcesses, which initListData reads, and all view changes
                // are posted back to the UI thread.
                MainApplication.runningProcesses = ProcessInfoProvider.loadProcessList(RepariBatteryLifeActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            btArbl.setVisibility(View.VISIBLE);
                            rlProcessLoading.setVisibility(View.GONE);
                            // 填充列表
                        refreshList(RepariBatteryLifeActivity.this);
                    }
                });
            }
        }.start();
    }

    public static void refreshList(RepariBatteryLifeActivity activity) {
        activity.initListData();
    }

    public final void initListData() {
        // 设置适配器
        ProcessListAdapter adapter = new ProcessListAdapter();
        List<ProcessInfo> mAppsProcess = MainApplication.runningProcesses;
        if (mAppsProcess != null && mAppsProcess.size() > 0) {
            // 给Listview填充数据
            adapter.setData(MainApplication.runningProcesses);
            // 给listview添加动画
            lvArbl.setLayoutAnimation(LayoutAnimations.createEnterAnimation());
            isScanning=false;
            lvArbl.setAdapter(adapter);
            // Counts list entries, so each ProcessInfo in the list adds one problem.
            problemCount = MainApplication.runningProcesses.size();
            tvArblPowerProblem.setText(getResources().getString(R.string.arbl_power_problem) + ":" + problemCount);

        } else {
            Log.e("RepariBatteryLifeActivi", "initLvData: 没有数据");
            // 没有正在运行的进程
            updateBatteryView(false);
        }

    }

    @Override
    public void onBackPressed() {
        if(isScanning) {
            FullScreenDialogHelper.showReturnFullScreenDialog(this, R.string.test_acticity_name);
            return;
        }
        super.onBackPressed();
    }
}
