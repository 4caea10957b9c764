/*
 * Runs a junk scan through a CacheScanner as soon as the screen is created, showing each scanned
 * path, live item sizes and a wave that rises in steps as the total grows. When the user taps
 * clean, clean() is called on every item on a worker thread, while a counter runs the size down to
 * zero and the wave drains. A chain of animations then reveals a finish report with links to other
 * screens. Scanner callbacks never touch views: they post messages to uiHandler, which handles
 * them on the main thread. The isCleaning flag, shared by the scan, the clean and the back button,
 * decides whether back shows an interrupt dialog or returns to the main screen. The finish path
 * runs in a fixed order: counter end or empty scan, showFinishLayout, the OK scale, the move
 * animation, then showFinishReport.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.csr.SaverModeActivity;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.game2048.Main2048Activity;
import com.valvora.antivirus.batterysaver.view.cleanview.WaveView;
import com.valvora.antivirus.batterysaver.view.cleanview.countview.CounterView;
import com.google.gson.Gson;

import app.battery.BaseCleanItem;
import app.battery.PrefUtil;
import app.battery.WaveHelper;
import app.battery.AnimConstants;
import app.battery.CacheScanner;
import app.battery.CacheCleanItem;
import app.battery.PowerModeHelper;
import app.battery.ApkCleanPage;
import app.battery.ResidualCleanItem;
import app.battery.DensityUtil;
import app.battery.BatteryInfoStore;
import app.battery.JunkCleanItem;
import app.battery.FullScreenDialogHelper;
import app.battery.TodayDateKey;
import app.battery.FileUtil;
import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;
import app.battery.BatteryData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Many views are held twice, once bound by ButterKnife and once looked up in findViews with the
 * same id, for example wv and waveView, or tvCleanSize and cleanSizeCounter; both fields of such a
 * pair reach the same view.
 */
public class JunkCleanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cv_weather)
    public CardView cvWeather;
    @BindView(R.id.cv_savermode)
    public CardView cvSavermode;

    public RelativeLayout toolLayout, headerLayout;
    public Button btnCleanStart, btnBack, btnStopScan;
    public WaveView waveView;
    public CounterView cleanSizeCounter;
    public TextView cleanSizeTypeText, scanDirText;
    public ScrollView cleanItemScroll;
    public LinearLayout cleanItemList, finishLayout;
    public RelativeLayout scanContainer, rootLayout;

    /**
     * Holds the four clean items in a fixed order: cache, junk, residual, APK. addCleanItemViews
     * adds their itemViews in the same order, so a child index in cleanItemList matches the index
     * in this list.
     */
    public List<BaseCleanItem> junkItems;

    public CacheScanner junkManager;
    public WaveHelper waveController;
    /**
     * True while a progress message (what 0) queued by onProgress is still waiting. onScanProgress
     * clears it, so onProgress never queues a second one, and onSizeChanged does nothing while it
     * is set.
     */
    public boolean scanStopped = false;
    public DecimalFormat decimalFormat;
    /**
     * Size threshold in bytes for the next wave step. It starts at 1 MiB and is tripled after each
     * step, so steps fire once the total passes 1, 3, 9, 27 MiB and so on.
     */
    public long unitBytes = 1024 * 1024;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's Looper. That is what lets scanner callbacks reach views safely.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 refreshes the progress text and items, 1 runs the finish handling, and 2 moves the
            // wave to arg1 percent.
            switch (msg.what) {
                case 0:
                    onScanProgress();
                    break;
                case 1:
                    onScanFinished();
                    break;
                case 2:
                    updateWaveProgress(msg);
                    break;
            }
        }

    };
    /**
     * Sum of the items' selected sizes, taken when cleaning starts. Each startClean adds to it;
     * nothing here resets it.
     */
    public long junkSizeTotal;
    @BindView(R.id.cv_cpucooler)
    public CardView cvCpucooler;


    @Override
    public void onBackPressed() {
        // isCleaning is true from onCreate until the scan finishes, and again from the clean tap
        // until showFinishReport. During either phase, back only shows the dialog.
        if (isCleaning) {
            FullScreenDialogHelper.show(this, R.string.interrupt_clean_desc);
        } else {
            MainActivity.relaunchMain(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tool:
            case R.id.btn_junk_clean_comp:
                // Goes through onBackPressed, so while isCleaning is true the tool bar and the
                // completion button also just show the dialog.
                onBackPressed();
                AnalyticsTracker.getInstance(this).logEvent("垃圾文件清理界面", "返回");
                break;
            case R.id.btn_junk_clean:
                // Set before startClean so that a back press during the counter and the finish
                // animations is intercepted.
                isCleaning = true;
                startClean();
                AnalyticsTracker.getInstance(this).logEvent("垃圾文件清理界面", "清理");
                break;
            case R.id.btn_junk_scan_stop:
                stopScan();
                AnalyticsTracker.getInstance(this).logEvent("垃圾文件清理界面", "停止扫描");
                break;
        }
    }

    public View rootView;
    public boolean isCleaning;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_new);
        // Set before the scan starts so back is blocked from the first moment; onScanFinished
        // clears it.
        isCleaning = true;
        // Fields such as tvAmCapacity and tvCpucoolorTv1, used by showBatteryInfo and
        // initCpuCoolerTip, stay null until this call.
        ButterKnife.bind(this);
        setupStatusBar();
        readDisplayMetrics();
        findViews();
        // Must run before addCleanItemViews and startScan, which both need junkItems and
        // junkManager.
        initData();
        showBatteryInfo();
        initCpuCoolerTip();
        setListeners();
        addCleanItemViews();
        // Comes last so the views, items and listeners all exist before the first scan callback
        // can arrive.
        startScan();
    }

    /**
     * All four items share one CacheScanner, so their sizes and the total shown all come from the
     * same scan.
     */
    public final void initData() {
        junkManager = new CacheScanner(this);
        junkItems = new ArrayList<>();
        junkItems.add(new CacheCleanItem(getBaseContext(), junkManager));
        junkItems.add(new JunkCleanItem(getBaseContext(), junkManager));
        junkItems.add(new ResidualCleanItem(getBaseContext(), junkManager));
        junkItems.add(new ApkCleanPage(getBaseContext(), junkManager));

        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
    }

    public final void setListeners() {
        btnCleanStart.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnStopScan.setOnClickListener(this);
        toolLayout.setOnClickListener(this);
    }

    public final void addCleanItemViews() {
        for (int i = 0; i < junkItems.size(); i++) {
            cleanItemList.addView(junkItems.get(i).itemView);
        }
    }

    /**
     * With a translucent status bar, the layout root is set to fit system windows so its content
     * sits below the bar, while its orange background fills the area behind it. showFinishLayout
     * later turns this same view green.
     */
    public final void setupStatusBar() {
        // Translucent status bar
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup winContent = window.findViewById(android.R.id.content);
        rootView = winContent.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
        rootView.setBackgroundColor(Color.parseColor("#ff6f00"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the scan when the screen is destroyed. The scanner's listener is an inner class
        // that refers to this activity and its views.
        junkManager.stopScan();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @BindView(R.id.tv_clean_size)
    public CounterView tvCleanSize;
    @BindView(R.id.tv_clean_size_type)
    public TextView tvCleanSizeType;

    @BindView(R.id.iv_checkview_start_1)
    public ImageView ivCheckviewStart1;
    @BindView(R.id.iv_checkview_start_2)
    public ImageView ivCheckviewStart2;
    @BindView(R.id.iv_checkview_start_3)
    public ImageView ivCheckviewStart3;

    @BindView(R.id.rl_clean_finish_cir)
    public RelativeLayout rlCleanFinishCir;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.ll_clean_bootom_finish_new)
    public LinearLayout llCleanBootomFinishNew;
    @BindView(R.id.btn_junk_clean)
    public Button btnJunkClean;
    @BindView(R.id.btn_junk_clean_comp)
    public Button btnJunkCleanComp;
    @BindView(R.id.btn_junk_scan_stop)
    public Button btnJunkScanStop;


    @BindView(R.id.rl_btnbg)
    public RelativeLayout rlBtnBg;
    @BindView(R.id.fl_junk_content_part)
    public FrameLayout flJunkContentPart;
    @BindView(R.id.tv_scan_dir)
    public TextView tvScanDir;
    @BindView(R.id.sv_clean_item)
    public ScrollView svCleanItem;
    @BindView(R.id.llyt_clean_item)
    public LinearLayout llytCleanItem;
    @BindView(R.id.iv_clean_finish_ok)
    public ImageView ivCleanFinishOk;
    @BindView(R.id.iv_clean_finish_cir)
    public ImageView ivCleanFinishCir;
    @BindView(R.id.fl_adViewNomal_10)
    public FrameLayout flAdViewNomal10;
    @BindView(R.id.flyt_cleanable_size)
    public RelativeLayout flytCleanableSize;
    @BindView(R.id.rlyt_clean_junk_header)
    public RelativeLayout rlytCleanJunkHeader;
    @BindView(R.id.ll_cpu2clean)
    public LinearLayout llCpu2clean;
    @BindView(R.id.ll_main2clean)
    public LinearLayout llMain2clean;
    @BindView(R.id.fl_junk_finish)
    public LinearLayout flJunkFinish;
    @BindView(R.id.tv_titile_main)
    public TextView tvTitileMain;
    @BindView(R.id.tv_clean_finish_size)
    public TextView tvCleanFinishSize;
    @BindView(R.id.tv_clean_finish_size2)
    public TextView tvCleanFinishSize2;
    @BindView(R.id.rlyt_clean_junk_size_header)
    public RelativeLayout rlytCleanJunkSizeHeader;
    @BindView(R.id.capacity_icon)
    public ImageView capacityIcon;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.llAmTvc)
    public LinearLayout llAmTvc;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_custom_dialog)
    public LinearLayout llCustomDialog;
    @BindView(R.id.rl_ot_start)
    public RelativeLayout rlOtStart;
    @BindView(R.id.voltage_icon)
    public ImageView voltageIcon;

    @BindView(R.id.rl_tool)
    public RelativeLayout rlTool;
    @BindView(R.id.wv)
    public WaveView wv;

    /**
     * Drains the wave from its current level to 0 over 1.25 s, then hides the wave. It runs
     * alongside the counter; only the counter's end moves on to the finish layout.
     */
    public final void startWaveDropAnimation() {
        float targetLevel = waveController.getCurrentLevel();
        waveController.setFromLevel(targetLevel);
        waveController.setToLevel(0F);
        waveController.setDuration(1250);// 1.25s
        waveController.setOnFinishListener(new WaveHelper.OnFinishListener() {
            @Override
            public void onFinish() {
                waveView.setShowWave(false);
            }
        });
        waveController.start();
    }

    public final void readDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float density = metrics.density;


    }

    /**
     * Each flag is written back as false on the activity's intent once read, so a later call sees
     * it as unset. The main2clean check runs second, so if both flags are set the banner ends up
     * visible.
     */
    public final void handleEntryExtras() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("cpu2clean", false)) {
            getIntent().putExtra("cpu2clean", false);
            //cpu查杀页携带过来的 直接走正向动画
            llMain2clean.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("main2clean", false)) {
            //主页跳转过来的
            getIntent().putExtra("main2clean", false);
            llMain2clean.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The capacity text starts as the default unit. It is then replaced by the pendingMessage
     * percentage, and after that by the stored battery JSON if present. For example, 80 * 4000 /
     * 100 gives "3200mAH"; multiplying before dividing matters in integer math, since 80 / 100
     * alone would be 0.
     */
    public final void showBatteryInfo() {
        Gson gson = new Gson();
        tvAmCapacity.setText(R.string.default_unit);
        String capacity = "";
        //* 优先使用真实数据
        int totalCapacity = PowerModeHelper.settingsStore.getCapacity();
        capacity = PowerModeHelper.pendingMessage;

        if (capacity != null) {
            // parseInt throws NumberFormatException if pendingMessage is not a whole number.
            int reallyCapa = Integer.parseInt(capacity) * totalCapacity / 100;
            tvAmCapacity.setText(reallyCapa + "mAH");
        }

        String batteryInfo = BatteryInfoStore.getBatteryInfo(this);
        // An empty string means nothing is stored. Otherwise the stored BatteryData capacity
        // percentage overrides the value set above.
        if (!batteryInfo.equalsIgnoreCase("")) {
            BatteryData batteryData = gson.fromJson(batteryInfo, BatteryData.class);
            int realCpa = Integer.parseInt(batteryData.getCapacity()) * totalCapacity / 100;
            //2.真实数据可以获取到
            tvAmCapacity.setText(realCpa + "mAH");
        }
        //温度
        float temearture = Float.parseFloat(String.valueOf(PowerModeHelper.settingsStore.getTemperature())) / (10F);
        // The stored temperature is divided by ten, so 315 becomes 31.5 and the text reads 31.5℃.
        String temearture2str = temearture + "℃";
        tvAmTemperature.setText(temearture2str);
        //伏特
        float vt = (float) Math.round(PowerModeHelper.settingsStore.getVoltage() / 1000F * 10F) / 10F;
        // The voltage is divided by 1000 and rounded to one decimal: 3856 gives 38.56, which
        // rounds to 39, then 3.9, shown as "3.9V".
        tvAmVoltage.setText(vt + "V");
    }

    /**
     * AnimationSet(false) lets the rotation and the move each keep their own linear interpolator.
     * fillAfter leaves the circle 100dp left and 120dp up. Meanwhile the first size text shrinks
     * to nothing and the second, now visible, grows from 20% to 90% about its centre.
     */
    public final void startFinishMoveAnimation() {
        int endX = DensityUtil.dp2px(MainApplication.instance, 100);
        int endY = DensityUtil.dp2px(MainApplication.instance, 120);
        TranslateAnimation trans = new TranslateAnimation(0, -endX, 0, -endY);   // 拼合动画——顶部位移动画
        trans.setFillAfter(true);
        trans.setDuration(AnimConstants.DURATION);
        trans.setInterpolator(new LinearInterpolator());
        Animation rotation = AnimationUtils.loadAnimation(MainApplication.getAppContext(), R.anim.rotate_anim_lucky);// 拼合动画——旋转
        rotation.setFillAfter(true);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(AnimConstants.DURATION);

        AnimationSet animRes = new AnimationSet(false);
        animRes.setFillAfter(true);
        animRes.addAnimation(rotation);
        animRes.addAnimation(trans);


        rlCleanFinishCir.startAnimation(animRes);

        ScaleAnimation savetxtAn = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        savetxtAn.setFillAfter(true);
        savetxtAn.setDuration(AnimConstants.DURATION);
        tvCleanFinishSize.startAnimation(savetxtAn);

        tvCleanFinishSize2.setVisibility(View.VISIBLE);
        ScaleAnimation savetxtAn2 = new ScaleAnimation(0.2f, 0.9f,
                0.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        savetxtAn2.setFillAfter(true);
        savetxtAn2.setDuration(AnimConstants.DURATION);
        tvCleanFinishSize2.startAnimation(savetxtAn2);


        // The end of the second text's growth is what opens the report, so the report appears only
        // after this whole animation.
        savetxtAn2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //跳转
                showFinishReport();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * 垃圾清理动画
     */
    public final void startClean() {
        //清理按钮禁用
        btnCleanStart.setEnabled(false);
        btnCleanStart.setBackgroundResource(R.mipmap.ic_junk_start_off);

        // Checked items are unchecked and given the cleaning icon before the size is summed below.
        for (BaseCleanItem item : junkItems) {
            if (item.checkBox.isChecked()) {
                item.checkBox.uncheck();
                item.checkIcon.setImageResource(R.mipmap.ic_junk_cleaning);
            }
        }
        for (BaseCleanItem item : junkItems) {
            // getSelectedSize is read after the loop above has unchecked the items. The sum feeds
            // the finish texts through showFinishSize.
            junkSizeTotal += item.getSelectedSize();
        }
        showFinishSize(junkSizeTotal);
        // Deletion runs on a new thread so it does not block the main thread. Nothing waits for
        // it: the animations below start at once and finish on their own timing.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // currentThreadTimeMillis counts CPU time used by this thread, so the logged
                // duration leaves out time spent blocked.
                long startTime = SystemClock.currentThreadTimeMillis();
                Log.w("MyFotoLog", "开始删除文件");
                for (BaseCleanItem item : junkItems) {
                    item.clean();
                }
                long endTime = SystemClock.currentThreadTimeMillis();
                Log.w("MyFotoLog", "删除文件耗时" + (endTime - startTime));

            }
        }.start();
        startWaveAnimations();
    }

    public final void stopScan() {
        junkManager.stopScan();
    }

    /**
     * Reached from message 1 on the main thread. Clearing isCleaning lets back return to the main
     * screen.
     */
    public final void onScanFinished() {
        isCleaning = false;
        btnStopScan.setVisibility(View.GONE);
        scanDirText.setText(R.string.scan_finished);
        for (BaseCleanItem item : junkItems) {
            item.onScanFinished();
        }

        showJunkSize();

        // An empty scan skips the clean step. It records the date key and clean time as a finished
        // clean would, opens the finish layout, and shows the back button in place of the clean
        // button.
        if (junkManager.getTotalSize() == 0) {
            TodayDateKey.update();
            BatteryInfoStore.saveCleanTime(getApplicationContext());
            showFinishLayout();
            btnCleanStart.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnCleanStart.setVisibility(View.VISIBLE);
            btnCleanStart.setBackgroundResource(R.drawable.btsharp);
        }
    }

    /**
     * Splits the formatted total into its letters (the unit) and everything else (the number). A
     * string such as "12.34MB" would give "MB" and "12.34". showFinishSize splits its text the
     * same way.
     */
    public final void showJunkSize() {// 扫描完毕的垃圾

        String sizeStr = FileUtil.formatSize(junkManager.getTotalSize());
        char[] sizeChars = sizeStr.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : sizeChars) {
            if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')) {
                sb.append(c);
            }
        }
        String sizeUnit = sb.toString();
        cleanSizeTypeText.setText(sizeUnit);
        String sizeNum = sizeStr.replaceAll("[a-zA-Z]", "");
        cleanSizeCounter.setText(sizeNum);
        showFinishSize(junkManager.getTotalSize());

    }

    /** The finish texts state the given size, e.g. "Cleaned 12.34 MB". */
    private void showFinishSize(long size) {
        String sizeStr = FileUtil.formatSize(size);
        String text = getString(R.string.clean_finish) + " " + sizeStr.replaceAll("[a-zA-Z]", "") + " "
                + sizeStr.replaceAll("[^a-zA-Z]", "") + " " + getString(R.string.end_cpu_report_desc3);
        tvCleanFinishSize.setText(text);
        tvCleanFinishSize2.setText(text);
    }

    /**
     * Counts how often the value can be divided by 3 before it drops to 1 or below, with a minimum
     * result of 1. So 1 gives 1, 3 gives 1, 9 gives 2, 27 gives 3 and 81 gives 4.
     */
    public final int countLevels(long args) {
        long t = args;
        int count = 0;
        while (true) {
            t = t / 3;
            if (t <= 1) {
                break;
            }
            ++count;
        }
        return ++count;
    }

    /**
     * Handles message 0. scanStopped is cleared only after the refresh, so the next onProgress may
     * queue another message.
     */
    public final void onScanProgress() {
        String curPath = junkManager.getCurrentPath();
        scanDirText.setText(getResources().getString(R.string.scanning) + curPath);

        updateCleanItems();
        scanStopped = false;
        showJunkSize();
    }

    /**
     * Any value below 1, including the initial 0, is replaced by a random 12 to 16 from nextInt(5)
     * + 12. Since the field is a double, the text shows for example "14.0".
     */
    public final void showCpuCoolerTip() {
        if (cpuTemperature < 1) {
            Random random = new Random();
            cpuTemperature = random.nextInt(5) + 12;
        }
        String temp1 = cpuTemperature + " " + getString(R.string.end_cpu_report_desc1) + " ";
        String temp2 = getString(R.string.end_cpu_report_desc2);

        String tv_cpu_report = temp1 + temp2;

        SpannableString spannableString = new SpannableString(tv_cpu_report);
        // The first span covers the number, desc1 and its trailing space; the second covers desc2
        // to the end.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.TextAppearancefinishKe), 0, temp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.TextAppearancefinishHao), temp1.length(), tv_cpu_report.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCpucoolorTv1.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public final void initCpuCoolerTip() {
        showCpuCoolerTip();

    }

    @BindView(R.id.llGameTuijian)
    public LinearLayout llGameTuijian;

    /**
     * Clears isCleaning so back leaves the screen, and stores this moment as the junk clean time.
     */
    public final void showFinishReport() {
        isCleaning = false;
        llGameTuijian.setVisibility(View.VISIBLE);
        Long tsLong = System.currentTimeMillis();
        PrefUtil.putValue(this, "junkclean_click_time", tsLong);

        tsLong = System.currentTimeMillis();
        Long cpuCoolClickTime = PrefUtil.getLong(this, "cpu_cool_click_time", 0L);

        // With no stored click time the default is 0, so the difference is always large and the
        // CPU cooler card shows.
        if (tsLong - cpuCoolClickTime > 300 * 1000 + 10L) {//5分钟10毫秒
            //可以显示
            cvCpucooler.setVisibility(View.VISIBLE);
        } else {
            cvCpucooler.setVisibility(View.GONE);
        }

        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("清理界面", "扫描结束弹出结果页面");

        llCleanBootomFinishNew.setVisibility(View.VISIBLE); //显示底部报告横幅new
        handleEntryExtras();
        // Slides the bottom banner in from a y offset of 620dp to 170dp over DURATION. The ad call
        // and page tracking run only when it ends.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, DensityUtil.dp2px(MainApplication.instance, 620),
                Animation.ABSOLUTE, DensityUtil.dp2px(MainApplication.instance, 170));
        trans.setDuration(AnimConstants.DURATION);
        trans.setInterpolator(new LinearInterpolator());
        llCleanBootomFinishNew.startAnimation(trans);
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLauncher.shakeAndReportAd(flAdViewNomal10, "JUNK_CLEAN");
                AppLauncher.trackPage("junkclean", 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @BindView(R.id.tv_am_capacity)
    public TextView tvAmCapacity;
    @BindView(R.id.tv_am_temperature)
    public TextView tvAmTemperature;
    @BindView(R.id.tv_am_voltage)
    public TextView tvAmVoltage;
    @BindView(R.id.tv_cpucoolor_tv1)
    public TextView tvCpucoolorTv1;
    @BindView(R.id.temperature_icon)
    public ImageView temperatureIcon;
    /**
     * 0 until set; showCpuCoolerTip replaces any value below 1 with a random one.
     */
    public double cpuTemperature = 0;

    /**
     * The same ScaleAnimation object is started on both the OK icon and the first size text, so
     * both grow from 20% to full size together. Its end starts the move animation.
     */
    public final void startFinishOkAnimation() {
        ScaleAnimation savetxtAn = new ScaleAnimation(0.2f, 1.0f, 0.2f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        savetxtAn.setFillAfter(true);
        savetxtAn.setDuration(AnimConstants.DURATION);

        ivCleanFinishOk.startAnimation(savetxtAn);
        tvCleanFinishSize.startAnimation(savetxtAn);

        savetxtAn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                startFinishMoveAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts all three at once: the size counter, the wave drain and the item slide-out.
     */
    public final void startWaveAnimations() {
        startCounterAnimation();
        startWaveDropAnimation();
        slideOutCleanItems();
    }

    /**
     * Goes from the last child to the first. The start delay in slideOutItem is based on position,
     * so the order of the calls does not decide the order on screen.
     */
    public final void slideOutCleanItems() {
        for (int i = cleanItemList.getChildCount() - 1; i >= 0; i--) {
            View view = cleanItemList.getChildAt(i);

            slideOutItem(view, i);
        }
    }

    public final void slideOutItem(View view, int position) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                new float[]{0, -view.getWidth()});
        animator.setDuration(500);
        // Delay is (childCount - position) * 250 ms. With four items, position 3 starts at 250 ms
        // and position 0 at 1000 ms, so the bottom item leaves first. A view that has not been
        // laid out has width 0 and does not move.
        animator.setStartDelay((cleanItemList.getChildCount() - position) * 250);
        animator.start();
    }

    /**
     * Reached from an empty scan or from the counter's end. It swaps the scan container for the
     * finish layout and turns both backgrounds green before the OK animation starts.
     */
    public final void showFinishLayout() {
        scanContainer.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);

        rootView.setBackgroundColor(Color.parseColor("#01df8e"));
        rootLayout.setBackgroundColor(Color.parseColor("#01df8e"));

        startFinishOkAnimation();
    }

    public final void startScan() {
        cleanItemScroll.setVisibility(View.VISIBLE);
        waveController = new WaveHelper(waveView);
        // The listener is set before startScan below, so no callback is missed. waveController is
        // created above, before any message 2 can arrive.
        junkManager.setListener(new CacheScanner.ScanListener() {
            @Override
            public void onProgress() {
                if (!scanStopped) {
                    scanStopped = true;
                    Message.obtain(uiHandler, 0).sendToTarget();
                }
            }

            @Override
            public void onScanFinished() {
                // Drops any queued progress or wave messages so they do not run after the finish
                // handling.
                uiHandler.removeCallbacksAndMessages(null);
                Message.obtain(uiHandler, 1).sendToTarget();
            }

            @Override
            public void onSizeChanged() {
                if (scanStopped) {
                    return;
                }
                // ready allows one wave step at a time. Once this code claims it, it is set back
                // to true here only when no step fires. For example, a total of 2 MiB against a 1
                // MiB threshold gives countLevels(1) = 1, so arg1 = 10 and the level is 0.10, and
                // the threshold becomes 3 MiB. The cap of 7 keeps the level at or below 0.70.
                if (waveController.ready) {
                    waveController.setReady(false);
                    long junkSize = junkManager.getTotalSize();
                    Message msg = Message.obtain(uiHandler, 2);
                    if (junkSize > unitBytes) {
                        msg.arg1 = countLevels(unitBytes / 1024 / 1024);
                        if (msg.arg1 > 7) {
                            msg.arg1 = 7;
                        }
                        msg.arg1 *= 10;
                        unitBytes = unitBytes * 3;
                        msg.sendToTarget();
                    } else {
                        waveController.setReady(true);
                    }
                }
                // Posted on every size change without setting scanStopped, so these messages are
                // not limited like those from onProgress.
                Message.obtain(uiHandler, 0).sendToTarget();
            }
        });
        junkManager.startScan();
    }

    /**
     * arg1 is a percentage, so 30 moves the wave from its current level to 0.30 over one second.
     */
    public final void updateWaveProgress(Message msg) {
        float curProgress = waveController.getCurrentLevel();
        waveController.setFromLevel(curProgress);
        waveController.setToLevel(msg.arg1 * 0.01f);
        waveController.setDuration(1000);
        waveController.start();
    }

    /**
     * The counter runs from the scanned total down to 0. When its text finishes, it fades the
     * header colour, records the clean and opens the finish layout.
     */
    public final void startCounterAnimation() {
        long totalSize = junkManager.getTotalSize();
        cleanSizeCounter.setAutoStart(false);
        cleanSizeCounter
                .setOnTextFinishChange(new CounterView.OnTextFinishListener() {
                    @Override
                    public void onTextFinish() {
                        Drawable start = new ColorDrawable(getResources().getColor(R.color.tools_top_bg));
                        transitionBackground(headerLayout, start);
                        TodayDateKey.update();
                        BatteryInfoStore.saveCleanTime(getApplicationContext());
                        showFinishLayout();
                    }
                });
        final float startValue = FileUtil.toSizeValue(totalSize);
        cleanSizeCounter.setStartValue(startValue);
        cleanSizeCounter.setEndValue(0f);
        // 1000 / 37 is integer division, giving 27, so each step is about a 27th of the start
        // value. For example, 12.34 / 27 = 0.457, which rounds half up to 0.46 and is applied as
        // -0.46 every 50 ms.
        float increment = startValue / (1000 / 37);
        BigDecimal b = new BigDecimal(increment);
        increment = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        cleanSizeCounter.setIncrement(-increment);
        cleanSizeCounter.setTimeInterval(50);
        cleanSizeCounter.start();
    }

    /**
     * Cross-fades from the view's current background to the new one over 500 ms. If the view has
     * no background, nothing changes.
     */
    public final void transitionBackground(View view, Drawable toDrawable) {
        Drawable fromDrawable = view.getBackground();
        if (fromDrawable != null) {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    fromDrawable, toDrawable});
            view.setBackgroundDrawable(td);
            td.startTransition(500);
        }
    }

    public final void updateCleanItems() {
        for (int i = 0; i < junkItems.size(); i++) {
            junkItems.get(i).refresh();
        }
    }

    /**
     * The finish layout stays hidden until showFinishLayout shows it.
     */
    public final void findViews() {
        toolLayout = findViewById(R.id.rl_tool);
        headerLayout = findViewById(R.id.rlyt_clean_junk_header);
        waveView = findViewById(R.id.wv);
        cleanSizeCounter = findViewById(R.id.tv_clean_size);
        cleanSizeTypeText = findViewById(R.id.tv_clean_size_type);
        scanDirText = findViewById(R.id.tv_scan_dir);
        cleanItemScroll = findViewById(R.id.sv_clean_item);
        cleanItemList = findViewById(R.id.llyt_clean_item);
        btnCleanStart = findViewById(R.id.btn_junk_clean);
        btnBack = findViewById(R.id.btn_junk_clean_comp);
        btnStopScan = findViewById(R.id.btn_junk_scan_stop);
        scanContainer = findViewById(R.id.rl_content);
        finishLayout = findViewById(R.id.fl_junk_finish);
        // Uses the same id as toolLayout, so both fields are the same view, and showFinishLayout's
        // green background lands on it.
        rootLayout = findViewById(R.id.rl_tool);
        finishLayout.setVisibility(View.GONE);
    }


    @OnClick({R.id.llGameTuijian, R.id.cv_savermode, R.id.cv_weather, R.id.cv_cpucooler, R.id.llAmTvc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The click time saved here is what showFinishReport reads to hide this card for the
            // next five minutes. Every branch that runs finishes this activity after starting its
            // target.
            case R.id.cv_cpucooler:
                //设置点击时间
                PrefUtil.putValue(this, "cpu_cool_click_time", Long.valueOf(System.currentTimeMillis()));
                //跳到cpu降温工具页面
                AnalyticsTracker.getInstance(this).logEvent("优化下的cpu降温", "点击");
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("isCleanToCool", true);
                startActivity(intent1);
                finish();
                break;
            case R.id.cv_savermode:
                AnalyticsTracker.logEventStatic("结束页面跳转到SAVEMODE页面", "点击");
                Intent intent2 = new Intent(this, SaverModeActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.cv_weather:
                AnalyticsTracker.logEventStatic("结束页面跳转到weather页面", "点击");
                Intent intent3 = new Intent(this, WeatherActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.ll_am_tvc:
                AnalyticsTracker.logEventStatic("结束页面跳转到BatteryCenter界面", "点击");
                Intent intent4 = new Intent(this, TVCActivity.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.ll_game_tuijian:
                AnalyticsTracker.logEventStatic("结束页面跳转到游戏页面", "点击");
                Intent intent5 = new Intent(this, Main2048Activity.class);
                startActivity(intent5);
                finish();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
