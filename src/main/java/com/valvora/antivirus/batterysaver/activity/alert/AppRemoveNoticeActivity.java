package com.valvora.antivirus.batterysaver.activity.alert;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.JunkCleanActivity;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;

import app.battery.ActivityHelper;
import app.battery.AnalyticsTracker;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Alert with a residual-files summary. The back key does nothing, so it closes only through the
 * close, clean-now or top-area clicks.
 */
public class AppRemoveNoticeActivity extends AlertBase2Activity {
    @BindView(R.id.iv_app_logo)
    public ImageView mIvAppLogo;
    @BindView(R.id.tv_residual_files_found)
    public TextView mTvResidualFilesFound;
    @BindView(R.id.ll_top)
    public LinearLayout mLlTop;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.tv_ad_junk)
    public TextView mTvAdJunk;
    @BindView(R.id.rl_ad_junk)
    public RelativeLayout mRlAdJunk;
    @BindView(R.id.tv_app_cache)
    public TextView mTvAppCache;
    @BindView(R.id.rl_app_cache)
    public RelativeLayout mRlAppCache;
    @BindView(R.id.tv_other_junk)
    public TextView mTvOtherJunk;
    @BindView(R.id.rl_other_junk)
    public RelativeLayout mRlOtherJunk;
    @BindView(R.id.btn_clean_now)
    public Button mBtnCleanNow;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.activity_delete_app)
    public LinearLayout mActivityDeleteApp;
    @BindView(R.id.view_orange_small)
    public View mViewOrangeSmall;
    @BindView(R.id.view_red_small)
    public View mViewRedSmall;
    @BindView(R.id.view_green_small)
    public View mViewGreenSmall;

    // Shows randomly generated junk sizes
    public final void fillJunkSizes(){

        Random random = new Random();
        // Ranges: ad junk and app cache fall in [0, 20) and other junk in [0, 10), so the total
        // always stays below 50 MB. The values are random, not measured.
        double ad_junk = random.nextDouble() * 20;
        double app_cache = random.nextDouble() * 20;
        double other_junk = random.nextDouble() * 10;

        // "0.00" always keeps two decimals, e.g. 3.1 shows as "3.10". The decimal separator
        // follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mTvAdJunk.setText(decimalFormat.format(ad_junk)+"MB");
        mTvAppCache.setText(decimalFormat.format(app_cache)+"MB");
        mTvOtherJunk.setText(decimalFormat.format(other_junk)+"MB");

        // The total is formatted from the unrounded sum, so it can differ from adding the three
        // shown figures: three values of 1.004 each show as "1.00", but the total shows "3.01".
        String size = decimalFormat.format(ad_junk + other_junk + app_cache);

        // Only the size and the residual-files text sit inside the red font tag. The main notice
        // string follows in the default colour.
        mTvResidualFilesFound.setText(Html.fromHtml("<font color=#ff0000>"+size+"MB "
                +getResources().getString(R.string.residualFilesFound)+"</font>"
                + getResources().getString(R.string.appRemoveNotice_main)));
    }

    /**
     * Empty override swallows the back key, so the alert stays until one of the clicks finishes
     * it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_app_residual);
        ButterKnife.bind(this);
        // Sends the launch intent through onNewIntent so the first launch and later redeliveries
        // read extras the same way.
        onNewIntent(getIntent());
        initAndReport();
    }

    public void initAndReport(){

        // Must run after ButterKnife.bind in onCreate, because it writes to the bound text views.
        fillJunkSizes();

        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.spb_default));
        AnalyticsTracker.getInstance(this).logEvent("show_activity", "App_Remove_Notice_Activity");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_clean_now, R.id.iv_close, R.id.ll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                AnalyticsTracker.getInstance(this).logEventWithParam("App_Remove_Notice_Activity","click","close");
                finish();
                break;
            case R.id.btn_clean_now:
                AnalyticsTracker.getInstance(this).logEventWithParam("App_Remove_Notice_Activity","click","clean_now");

                 // Starts both screens as one stack with JunkCleanActivity on top, so backing out
                 // of it lands on MainActivity.
                 startActivities(new Intent[]{
                            new Intent(AppRemoveNoticeActivity.this, MainActivity.class),
                            new Intent(AppRemoveNoticeActivity.this, JunkCleanActivity.class)
                });
                finish();
                break;
            case R.id.ll_top:
                AnalyticsTracker.getInstance(this).logEventWithParam("App_Remove_Notice_Activity","click","main");
                // Unlike the other two branches, this one does not finish the alert.
                MainActivity.restartActivity(this);
                break;

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String packageName = intent.getStringExtra("packageName");
    }
}
