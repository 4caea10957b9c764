package com.valvora.antivirus.batterysaver.activity.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.CpuCoolingActivity;
import com.valvora.antivirus.batterysaver.activity.JunkCleanActivity;
import com.valvora.antivirus.batterysaver.activity.OptimizeActivity;
import com.valvora.antivirus.batterysaver.activity.SplashActivity;
import com.valvora.antivirus.batterysaver.activity.TVCActivity;
import com.valvora.antivirus.batterysaver.activity.csr.RankListActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepariBatteryLifeActivity;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.common.AlertBaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.view.ShimmerFrameLayout;

import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.AppCache;
import app.battery.AppLauncher;
import app.battery.AppListAdapter2;
import app.battery.AppUsageInfo;
import app.battery.DensityUtil;
import com.bumptech.glide.Glide;
import app.battery.PackageUtil;
import app.battery.PrefUtil;
import app.battery.TextAnimUtil;
import app.battery.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SafetyReportActivity extends AlertBaseActivity {
    @BindView(R.id.rl_scan_top)
    public LinearLayout rlScanTop;
    @BindView(R.id.iv_daily_safety_scan_line)
    public ImageView ivDailySafetyScanLine;
    @BindView(R.id.iv_daily_safety_scan_phone)
    public ImageView ivDailySafetyScanPhone;
    @BindView(R.id.tv_scan_percent)
    public TextView tvScanPercent;
    @BindView(R.id.rv_rls)
    public RecyclerView rvRls;

    public AppListAdapter2 appAdapter;
    public List<AppUsageInfo> appList;
    public BatteryInfo batteryInfo;
    public ValueAnimator scanPercentAnimator;

    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.iv_asrb_battery)
    public ImageView ivAsrbBattery;
    @BindView(R.id.ll_am_tvc)
    public LinearLayout llAmTvc;
    @BindView(R.id.temperature_icon)
    public ImageView temperatureIcon;
    @BindView(R.id.tv_am_temperature)
    public TextView tvAmTemperature;
    @BindView(R.id.voltage_icon)
    public ImageView voltageIcon;
    @BindView(R.id.tv_am_voltage)
    public TextView tvAmVoltage;
    @BindView(R.id.capacity_icon)
    public ImageView capacityIcon;
    @BindView(R.id.tv_am_capacity)
    public TextView tvAmCapacity;
    @BindView(R.id.battery_use_time)
    public TextView batteryUseTime;

    @BindView(R.id.cv_cpucooler)
    public CardView cvCpucooler;
    @BindView(R.id.cv_junkclean)
    public CardView cvJunkclean;

    @BindView(R.id.tv_cpucoolor_tv1)
    public TextView tvCpucoolorTv1;
    @BindView(R.id.tv_junkclean_tv)
    public TextView tvJunkcleanTv;

    public int toolbarColor = R.color.colorPrimary;
    public int colorBgAlt = R.color.colorBgAlt;
    public int colorNormal = R.color.colorPrimaryDark;
    public int colorAlert = R.color.colorAlert;

    @BindView(R.id.tv_asrb_1)
    public TextView tvAsrb1;
    @BindView(R.id.tv_asrb_2)
    public TextView tvAsrb2;
    @BindView(R.id.tv_asrb_3)
    public TextView tvAsrb3;
    @BindView(R.id.tv_asrb_4)
    public TextView tvAsrb4;
    @BindView(R.id.tv_asrb_12)
    public TextView tvAsrb12;
    @BindView(R.id.tv_asrb_22)
    public TextView tvAsrb22;
    @BindView(R.id.tv_asrb_32)
    public TextView tvAsrb32;
    @BindView(R.id.tv_asrb_42)
    public TextView tvAsrb42;
    @BindView(R.id.bt_asrb_1)
    public Button btAsrb1;
    @BindView(R.id.bt_asrb_2)
    public Button btAsrb2;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.v_top)
    public RelativeLayout vTop;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.viewSfl)
    public ShimmerFrameLayout viewSfl;
    @BindView(R.id.toolbar_black)
    public Toolbar toolbarBlack;
    @BindView(R.id.ll_asrb_top_bg1)
    public LinearLayout llAsrbTopBg1;

    @BindView(R.id.rl_asrb_top_bg2)
    public RelativeLayout rlAsrbTopBg2;
    @BindView(R.id.ll_report_bottom)
    public LinearLayout llReportBottom;
    @BindView(R.id.ll_asrb_bottm1)
    public LinearLayout llAsrbBottm1;
    @BindView(R.id.ll_asrb_bottm2)
    public LinearLayout llAsrbBottm2;
    @BindView(R.id.fl_adView_5)
    public FrameLayout flAdView5;
    @BindView(R.id.fl_adView_5_2)
    public FrameLayout flAdView52;
    public boolean reportReady = false;

    public View contentView;

    public final void initAppList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRls.setLayoutManager(mLayoutManager);
        rvRls.setHasFixedSize(true);

        if (null == batteryInfo) batteryInfo = new BatteryInfo(this);
        appList = AppCache.cachedApps == null ? null : new ArrayList<>(AppCache.cachedApps);

        if (appList != null) {
            for (int i = 0; appList != null && i < appList.size(); i++) {
                if (appList.get(i).getName().equals(getPackageName()) || PackageUtil.isInstalled(MainApplication.getAppContext(), appList.get(i).getName())) {
                    appList.remove(i);
                    i--;
                }
            }
            appAdapter = new AppListAdapter2();
            if (appList != null && appList.size() > 0)
                appAdapter.setData(appList);
            rvRls.setAdapter(appAdapter);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    appList = batteryInfo.getAppUsages();

                    for (int i = 0; appList != null && i < appList.size(); i++) {
                        if (appList != null && appList.get(i) != null && appList.get(i).getName() != null && (appList.get(i).getName().equals(getPackageName())
                                || PackageUtil.isInstalled(SafetyReportActivity.this.getApplicationContext(), appList.get(i).getName()))) {
                            appList.remove(i);
                            i--;
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appAdapter = new AppListAdapter2();
                            if (appList != null && appList.size() > 0)
                                appAdapter.setData(appList);
                            rvRls.setAdapter(appAdapter);
                        }
                    });
                }
            }.start();
        }
    }

    public final void slideInReport() {
        if (llReportBottom!=null)
            llReportBottom.setVisibility(View.VISIBLE);
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("安全报告", "扫描结束弹出结果页面");
        TranslateAnimation ta = new TranslateAnimation(0, 0, DensityUtil.dp2px(MainApplication.instance, 620), DensityUtil.dp2px(MainApplication.instance, 0));
        ta.setDuration(AnimConstants.ANIM_DURATION);
        ta.setInterpolator(new LinearInterpolator());
        llReportBottom.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                reportReady = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void setupStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup contentFrameLayout = window.findViewById(Window.ID_ANDROID_CONTENT);
        contentView = contentFrameLayout.getChildAt(0);
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
        }
        int statusColor = Color.parseColor("#00000000");
        contentView.setBackgroundColor(statusColor);

    }

    public final void loadScanImages() {
        vTop.setVisibility(View.VISIBLE);
        llReportBottom.setVisibility(View.GONE);
        Glide.with(this).
                load(R.mipmap.ic_safety_scan_line).into(ivDailySafetyScanLine);
        Glide.with(this).
                load(R.mipmap.selector_icon_latest_scan).into(ivDailySafetyScanPhone);
    }

    public ValueAnimator heightAnimator;
    public ObjectAnimator scanLineAnimator;
    private final Handler scanHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_daily_new_safe_report);
        ButterKnife.bind(this);
        setupStatusBar();
        ToolbarHelper.setupToolbar(getString(R.string.replort_title), toolbar, this);
        ToolbarHelper.setupToolbar(getString(R.string.replort_title), toolbarBlack, this);
        loadScanImages();
        startScanAnimation();
        showReportAndAd();
    }

    public final void showReportAndAd(){
        if (PrefUtil.getInt("isReportPager", 0) % 2 == 1) {
            showReport(1);
            AppLauncher.shakeAndReportPage(flAdView5,0);
        } else {
            showReport(2);
            AppLauncher.shakeAndReportPage(flAdView52,0);
        }
    }

    /**
     * 加入随机的必然时间
     ***/
    public final void showReport(int toolbarStyle) {
        int status = 0;
        PrefUtil.put("isReportPager", PrefUtil.getInt("isReportPager", 0) + 1);
        int randomNum = new Random().nextInt(10) + 1;
        if (randomNum <= 7) {
            status = 1;
        }
        if (PrefUtil.getBoolean("isFirstToSafeReport", true)) {
            status = 1;//第一次进入安全报告必须有问题
            PrefUtil.put("isFirstToSafeReport", false);
        }
        if (toolbarStyle == 1) {
            toolbarBlack.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);

            llAsrbBottm1.setVisibility(View.VISIBLE);
            llAsrbBottm2.setVisibility(View.GONE);
            viewSfl.setAngle(ShimmerFrameLayout.MaskAngle.CW_90);
            //自动开始动画
            viewSfl.startShimmer();

            TextAnimUtil.fadeOut(tvJunkcleanTv);

            initAppList();

            String string = getString(R.string.am_capacity);
            String sec = 20 + new Random().nextInt(25) + " ";
            int drawId = colorNormal;
            string = String.format(string, sec);
            String string2 = String.format(getString(R.string.txt_surfng), (75 + new Random().nextInt(17)) + "% ");
            tvAsrb3.setText(string2);
            tvAsrb4.setText(getResources().getString(R.string.txet_dynamic_time));

            if (status == 0) {
                contentView.setBackgroundColor(getResources().getColor(colorBgAlt));
                llAsrbTopBg1.setBackgroundColor(getResources().getColor(colorBgAlt));
                ivAsrbBattery.setImageResource(R.mipmap.ic_daily_safety_img);
                sec = 72 + new Random().nextInt(22) + " ";
                string = String.format(getString(R.string.am_capacity), sec);
                string2 = getString(R.string.txt_eat_app);
                tvAsrb3.setText(string2);
                drawId = colorAlert;
                string2 = String.format(getResources().getString(R.string.txet_dynamic_time3), (68 + new Random().nextInt(21)) + "% ");
                tvAsrb4.setText(string2);
            }
            tvAsrb2.setText(string);
            tvAsrb2.setTextColor(getResources().getColor(drawId));
            tvAsrb3.setTextColor(getResources().getColor(drawId));
            btAsrb1.setTextColor(getResources().getColor(drawId));

        } else {

            toolbarBlack.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);

            llAsrbBottm1.setVisibility(View.GONE);
            llAsrbBottm2.setVisibility(View.VISIBLE);

            toolbar.setBackgroundColor(getResources().getColor(toolbarColor));

            TextAnimUtil.animateBlink(tvCpucoolorTv1);
            TextAnimUtil.animateTexts(tvAmCapacity, tvAmTemperature, tvAmVoltage, this);

            tvAsrb12.setText(getString(R.string.cpu_status1));
            String string2 = String.format(getString(R.string.txt_surfng), (75 + new Random().nextInt(17)) + "% ");
            tvAsrb32.setText(string2);
            tvAsrb42.setText(getResources().getString(R.string.txet_dynamic_time));

            if (status == 0) {
                contentView.setBackgroundColor(getResources().getColor(colorBgAlt));
                toolbar.setBackgroundColor(getResources().getColor(colorBgAlt));
                rlAsrbTopBg2.setBackgroundColor(getResources().getColor(colorBgAlt));
                tvAsrb12.setText(getString(R.string.txt_phone_status1));
                tvAsrb32.setText(getString(R.string.txt_eat_app));
                string2 = String.format(getResources().getString(R.string.txet_dynamic_time3), (68 + new Random().nextInt(21)) + "% ");
                tvAsrb42.setText(string2);
            }

        }

    }

    public void collapseTopBar() {
        final int height = vTop.getHeight();
        System.out.println("height = " + height);
        heightAnimator = ValueAnimator.ofFloat(0, height);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) heightAnimator.getAnimatedValue();
                vTop.getLayoutParams().height = ((int) (height - value));
                System.out.println("change--height------------->" + vTop.getLayoutParams().height);
                vTop.requestLayout();
            }
        });
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlScanTop.setVisibility(View.GONE);
                ivDailySafetyScanLine.setImageDrawable(null);
                ivDailySafetyScanPhone.setImageDrawable(null);
                slideInReport();
            }
        });
        heightAnimator.setDuration(800);
        heightAnimator.start();
    }

    public void startScanAnimation() {
        cancelScanAnimation();
        if (scanLineAnimator == null) {
            scanLineAnimator = ObjectAnimator.ofFloat(ivDailySafetyScanLine, "translationY", 0f, getResources().getDimension(R.dimen.scan_height) - getResources().getDimension(R.dimen.scan_line_height));
            scanLineAnimator.setDuration(1000);
            // 无限循环
            scanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanLineAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        scanLineAnimator.start();
        startPercentAnimation();
    }

    public void startPercentAnimation() {
        cancelPercentAnimation();
        if (scanPercentAnimator == null) {
            scanPercentAnimator = ValueAnimator.ofInt(0, 100);
            scanPercentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    tvScanPercent.setText(value + "%");
                }
            });
            scanPercentAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    canceled = false;
                    tvScanPercent.setText(0 + "%");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (canceled) return;
                    tvScanPercent.setText(100 + "%");
                    cancelScanAnimation();
                    scanHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            collapseTopBar();
                        }
                    }, 800);
                }
            });
            scanPercentAnimator.setDuration(3000);
        }
        scanPercentAnimator.start();
    }

    public void cancelScanAnimation() {
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
        }
    }

    public void cancelPercentAnimation() {
        if (scanPercentAnimator != null) {
            scanPercentAnimator.cancel();
        }
    }

    @OnClick({R.id.bt_asrb_1, R.id.viewSfl, R.id.cv_junkclean, R.id.bt_asrb_2, R.id.cv_cpucooler, R.id.ll_am_tvc, R.id.iv_fire_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_asrb_1:
                SplashActivity.launchMainActivity(this);
                AnalyticsTracker.logEventStatic("每日报告页面跳转到优化界面", "点击");
                startActivity(new Intent(this, OptimizeActivity.class));
                break;
            case R.id.bt_asrb_2:
                SplashActivity.launchMainActivity(this);
                AnalyticsTracker.logEventStatic("每日报告页面跳转到RapaitBatteryLife界面", "点击");
                startActivity(new Intent(this, RepariBatteryLifeActivity.class));
                break;
            case R.id.cv_junkclean:
                SplashActivity.launchMainActivity(this);
                AnalyticsTracker.logEventStatic("每日报告页面跳转到清理界面", "点击");
                Intent intent = new Intent(this, JunkCleanActivity.class);
                intent.putExtra("main2clean",true);
                startActivity(intent);
                break;
            case R.id.cv_cpucooler:
                SplashActivity.launchMainActivity(this);
                AnalyticsTracker.logEventStatic("每日报告页面跳转到Cpu界面", "点击");
                Intent i2 = new Intent(this, CpuCoolingActivity.class);
                i2.putExtra("temperature", PrefUtil.getString(MainApplication.instance,"strTemperature","33℃"));
                startActivity(i2);
                break;
            case R.id.ll_am_tvc:
                SplashActivity.launchMainActivity(this);
                AnalyticsTracker.logEventStatic("每日报告页面跳转到batteryStatus界面", "点击");
                startActivity(new Intent(this, TVCActivity.class));
                break;
            case R.id.viewSfl:
                SplashActivity.launchMainActivity(this);
                AnalyticsTracker.logEventStatic("每日报告页面跳转到rankList界面", "点击");
                startActivity(new Intent(this, RankListActivity.class));
                break;
            case R.id.iv_fire_close:
                cancelScanAnimation();
                cancelPercentAnimation();
                SplashActivity.launchMainActivity(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewSfl != null)
            viewSfl.stopShimmer();
        scanHandler.removeCallbacksAndMessages(null);
        cancelScanAnimation();
        cancelPercentAnimation();
        if (heightAnimator != null) {
            heightAnimator.removeAllListeners();
            heightAnimator.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        if (reportReady)
            SplashActivity.launchMainActivity(this);
    }
}
