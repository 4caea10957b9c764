/*
 * Shows a temperature alert without a title bar that also dismisses the lock screen. Back presses
 * are ignored. There are three exits: the clean button opens CpuCoolingActivity with isOptimizeq
 * set to true and finishes; the close icon finishes; and tapping the content calls
 * MainActivity.restartActivity. Each exit logs an analytics event first.
 * AppLauncher.shakeAndReportTitle handles the ad container, with the value 13 and a label.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.CpuCoolingActivity;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;

import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;

/**
 * CPU温度过高弹窗
 */
public class TempAlertActivity extends AlertBase2Activity {


    /**
     * ButterKnife.bind in onCreate fills these views; they are null until then and after unbind.
     */
    @BindView(R.id.bt_clean)
    public Button mBtClean;
    @BindView(R.id.ll_alert_content)
    public LinearLayout llAlertContent;
    @BindView(R.id.iv_alert_close)
    public ImageView ivAlertClose;
    @BindView(R.id.activity_delete_app)
    public LinearLayout activityDeleteApp;
    @BindView(R.id.fl_aam_ad)
    public FrameLayout flAamAd;

    /**
     * The empty body swallows the back key, so only the close icon, the clean button or the
     * content tap can move the user on.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature before setContentView; calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_DISMISS_KEYGUARD lets the alert dismiss a non-secure lock screen when it appears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_temperature_alert);

        ButterKnife.bind(this);

        //广告
        AppLauncher.shakeAndReportTitle(flAamAd, 13, "内存不足弹窗");

        mBtClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isOptimizeq extra is set to true for the cooling screen opened from here.
                Intent intent = new Intent(TempAlertActivity.this, CpuCoolingActivity.class);
                intent.putExtra("isOptimizeq", true);
                startActivity(intent);

                AnalyticsTracker.getInstance(TempAlertActivity.this).logEvent("温度超过38弹窗确定","点击进去Cpu");

                // Finishing after starting the cooling screen takes the alert off the back stack.
                TempAlertActivity.this.finish();
            }
        });
        ivAlertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance(TempAlertActivity.this).logEvent("温度超过38弹窗关闭","点击关闭弹窗");

                finish();
            }
        });
        // Unlike the other two listeners, this one does not call finish on the alert.
        llAlertContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance(TempAlertActivity.this).logEvent("温度超过38弹窗","进入主页");

                MainActivity.restartActivity(TempAlertActivity.this);
            }
        });
    }
}
