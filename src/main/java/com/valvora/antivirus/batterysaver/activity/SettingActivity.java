/*
 * Shows the settings screen, where four switches are backed by stored boolean preferences and two
 * rows create a home-screen shortcut or open an email composer. onCreate binds the views and sets
 * each switch from its stored value with refreshSwitchStates before any change listener is
 * attached, and onResume re-reads the stored values. Each listener takes the new state from the
 * stored preference rather than from the switch and writes the flipped value back. The
 * notification switch also updates the AppPrefs battery notification setting, and the quick-panel
 * switch starts or stops NightShiftService.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.service.BatteryService;
import com.valvora.antivirus.batterysaver.service.NightShiftService;

import app.battery.ActivityHelper;
import app.battery.AnalyticsTracker;
import app.battery.AppPrefs;
import app.battery.AppShortcuts;
import app.battery.PrefUtil;
import app.battery.ToastUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.left_tool_bar)
    public Toolbar leftToolBar;
    @BindView(R.id.switch_notification)
    public SwitchCompat switchNotification;
    @BindView(R.id.ll_create_shortcut)
    public LinearLayout llCreateShortcut;
    @BindView(R.id.switch_quick_panel)
    public SwitchCompat switchQuickPanel;
    @BindView(R.id.ll_as_feedback)
    public LinearLayout llAsFeedback;
    @BindView(R.id.switch_appinstall)
    public SwitchCompat switchAppinstall;
    @BindView(R.id.switch_app_uninstall)
    public SwitchCompat switchAppUninstall;

    /**
     * Starts an activity and reports whether it worked, returning false instead of throwing when
     * either argument is null or the start fails; ActivityNotFoundException,
     * IllegalArgumentException and any other Exception are all printed and turned into false.
     */
    public static boolean startActivitySafely(Context paramContext, Intent paramIntent) {
        if ((paramContext == null) || (paramIntent == null)) {
            return false;
        } else {
            try {
                paramContext.startActivity(paramIntent);
                return true;
            } catch (ActivityNotFoundException localException1) {
                localException1.printStackTrace();
                return false;
            } catch (IllegalArgumentException localException2) {
                localException2.printStackTrace();
                return false;
            } catch (Exception localException3) {
                localException3.printStackTrace();
                return false;
            }
        }
    }

    /**
     * The new state comes from the stored "QuickPanel" flag (default true), not from isChecked,
     * and both the switch and the flag are set to the opposite of what was stored. Example: with
     * nothing stored, a tap reads true, turns the switch off, stores false and stops
     * NightShiftService; turning it on starts the same service.
     */
    public final void initQuickPanelSwitch() {
        switchQuickPanel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean mCurSwitchState = (boolean) PrefUtil.getPrefBoolean(SettingActivity.this, "QuickPanel", true);
                if (mCurSwitchState) {
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("关闭底部快捷面板","点击");
                    switchQuickPanel.setChecked(false);
                    PrefUtil.putPrefBoolean(SettingActivity.this,"QuickPanel",false);
                    Intent intent = new Intent(SettingActivity.this,NightShiftService.class);
                    intent.putExtra("show_shifnight_view",false);
                    stopService(intent);
                } else {
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("打开底部快捷面板","点击");
                    switchQuickPanel.setChecked(true);
                    PrefUtil.putPrefBoolean(SettingActivity.this,"QuickPanel",true);
                    Intent intent = new Intent(SettingActivity.this,NightShiftService.class);
                    startService(intent);
                }
            }
        });
    }
    /**
     * Each of these three listeners works like the quick-panel one: it reads its flag (true when
     * absent), forces the switch to the opposite value and stores that value, ignoring isChecked.
     */
    public void initSwitchListeners() {
        //通知开关
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Both the "notification" preference and the AppPrefs battery status notification
               // setting are written on every toggle so the two stay in step.
               boolean mCurSwitchState=(boolean)PrefUtil.getPrefBoolean(SettingActivity.this,"notification",true);
                if(mCurSwitchState){
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("关闭通知","点击");
                    BatteryService pluggedService=new BatteryService();
                  pluggedService.resetStatus();
                    switchNotification.setChecked(false);
                    PrefUtil.putPrefBoolean(SettingActivity.this,"notification",false);
                    AppPrefs.setBatteryStatusNotification(SettingActivity.this,false);
                }else{
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("打开通知","点击");
                    BatteryService pluggedService=new BatteryService();
                   pluggedService.refreshStatus();
                    switchNotification.setChecked(true);
                    AppPrefs.setBatteryStatusNotification(SettingActivity.this,true);
                    PrefUtil.putPrefBoolean(SettingActivity.this,"notification",true);
                }
            }
        });
        //安装开关
        switchAppinstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // These keys must match the ones read in refreshSwitchStates, which restores the
                // switches on create and resume.
                boolean mCurSwitchState=(boolean)PrefUtil.getPrefBoolean(SettingActivity.this,"mSpToogleAppInstall",true);
                if(mCurSwitchState){
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("关闭安装通知","点击");
                    switchAppinstall.setChecked(false);
                    PrefUtil.putPrefBoolean("mSpToogleAppInstall",false);
                }else{
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("开启安装通知","点击");
                 switchAppinstall.setChecked(true);
                    PrefUtil.putPrefBoolean("mSpToogleAppInstall",true);
                }
            }
        });
        //卸载开关
        switchAppUninstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean mCurSwitchState=(boolean)PrefUtil.getPrefBoolean(SettingActivity.this,"mSpToogleAppUnInstall",true);
                if(mCurSwitchState){
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("关闭卸载通知","点击");
                    switchAppUninstall.setChecked(false);
                    PrefUtil.putPrefBoolean("mSpToogleAppUnInstall",false);

                }else{
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("开启卸载通知","点击");
                    switchAppUninstall.setChecked(true);
                    PrefUtil.putPrefBoolean("mSpToogleAppUnInstall",true);
                }

            }
        });
    }

    public final void initHook() {

    }

    /**
     * ACTION_SENDTO with a mailto: URI offers only apps that handle email, with empty subject and
     * body; if no such app exists, startActivitySafely returns false and the tap has no visible
     * effect.
     */
    public final void sendFeedbackEmail() {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:" + "feedback@mail.example"));
        i.putExtra(Intent.EXTRA_SUBJECT, "");
        i.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivitySafely(this, i);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化工具栏
     */
    public final void initToolbar() {
        // setSupportActionBar has to run before the getSupportActionBar calls below, which return
        // this toolbar only once it is installed.
        leftToolBar.setTitle(R.string.user_setting);
        setSupportActionBar(leftToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow simply finishes this screen, while the system back button goes
        // through onBackPressed to MainActivity.relaunchMain.
        leftToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("Toobar返回","点击");
                finish();
            }
        });
    }

    /**
     * 根据保存的信息设置对应开关状态
     */
    public final void refreshSwitchStates() {
        //通知开关
        boolean mCurSwitchState = (boolean) PrefUtil.getPrefBoolean(this, "notification", true);
        // Missing keys read as true, so on a fresh install all four switches show on; the
        // notification flag is also copied into AppPrefs on every create and resume.
        AppPrefs.setBatteryStatusNotification(SettingActivity.this,mCurSwitchState);
        switchNotification.setChecked(mCurSwitchState);
        //底部快捷面板开关
        mCurSwitchState=PrefUtil.getPrefBoolean(this, "QuickPanel", true);
        switchQuickPanel.setChecked(mCurSwitchState);
        //安装开关
        mCurSwitchState=PrefUtil.getPrefBoolean(this,"mSpToogleAppInstall",true);
        switchAppinstall.setChecked(mCurSwitchState);
        //卸载开关
        mCurSwitchState=PrefUtil.getPrefBoolean(this,"mSpToogleAppUnInstall",true);
        switchAppUninstall.setChecked(mCurSwitchState);
    }

    //创建时初始化一些数据
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityHelper.init(this);
        // Binding must follow setContentView and precede the init calls, which all use the bound
        // fields.
        ButterKnife.bind(this);
        initToolbar();
        // Switches get their stored values before the listeners exist, so this first pass of
        // setChecked runs no toggle handler.
        refreshSwitchStates();
        initSwitchListeners();
        initHook();
        initQuickPanelSwitch();
    }
    //返回事件
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back always relaunches MainActivity.
        MainActivity.relaunchMain(this);
    }

    //界面显示时刷新开关状态
    @Override
    public void onResume() {
        super.onResume();
        refreshSwitchStates();
    }

    @OnClick({R.id.ll_create_shortcut, R.id.ll_as_feedback})
    public void onViewClicked(View view) {
        // Receives clicks on the two rows from SettingActivity_ViewBinding; the shortcut row shows
        // the success toast directly after createShortcut.
        switch (view.getId()) {
            case R.id.ll_create_shortcut:
                AppShortcuts.createShortcut(this);
                ToastUtil.showToast(getString(R.string.createshortcut_success), this);
                break;
            case R.id.ll_as_feedback:
                sendFeedbackEmail();
                break;
            default:
                break;
        }
    }

}
