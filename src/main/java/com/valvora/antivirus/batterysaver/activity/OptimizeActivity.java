/*
 * Runs a one-screen optimize sequence. A background scan fills a grid of processes, a handler loop
 * animates rows away, background processes are killed, a chain of animations plays, and a result
 * panel with recommendation cards appears. onCreate starts loadProcessesAndBattery, which either
 * lists processes and feeds populateProcessGrid or, if the last scan finished less than five
 * minutes ago, jumps straight to the finish message. Control then passes through handler messages
 * (WHAT_START_OPTIMIZE repeats, 1001 finishes) and animation end listeners:
 * animateCircleBackground, showCheckView, startFinalAnimations, playTimeAnimation,
 * playResultAnimation. The scanning flag blocks back navigation until that chain ends, and a
 * repeating WHAT_REFRESH_CIRCLE message keeps the top-process list refreshed every five seconds
 * until onDestroy clears the handler.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.csr.SaverModeActivity;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.game2048.Main2048Activity;
import com.valvora.antivirus.batterysaver.service.BatteryService;
import com.valvora.antivirus.batterysaver.service.NightShiftService;
import com.valvora.antivirus.batterysaver.view.HomeArcView;
import com.valvora.antivirus.batterysaver.view.XCRoundImageView;
import com.valvora.antivirus.batterysaver.view.cleanview.CheckView;
import com.tundem.widget.gridview.AnimatedGridView;

import app.battery.AdReportUtil;
import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.CpuInfo;
import app.battery.CpuInfoAdapter;
import app.battery.DensityUtil;
import app.battery.FlipAnimation;
import app.battery.FullScreenDialogHelper;
import app.battery.LayoutUtil;
import app.battery.NumberCounter;
import app.battery.PrefUtil;
import app.battery.ProcessGridAdapter;
import app.battery.ProcessInfoProvider;
import app.battery.StatusBarUtil;
import app.battery.TextAnimUtil;
import app.battery.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

public class OptimizeActivity extends BaseActivity {
    /**
     * Used only in the finish step, where 102 (this plus 2) is passed to the arc view.
     */
    private static final int WHAT_PERCENT = 100;
    /**
     * Message code for one pass of the row-delete loop; its handler reposts it while the grid
     * holds more than five items and sends 1001 otherwise.
     */
    private static final int WHAT_START_OPTIMIZE = 1000;
    /**
     * Message code that rebuilds the top-process list; each delivery schedules the next one 5000
     * ms later, so it repeats until onDestroy.
     */
    private static final int WHAT_REFRESH_CIRCLE = 999;
    /**
     * Created in initViews and placed in llOptimize; showCheckView removes it from the layout, but
     * this field keeps the reference.
     */
    public HomeArcView homeArcView;
    @BindView(R.id.ll_ao_time)
    public LinearLayout llAoTime;
    @BindView(R.id.ll_optimize)
    public LinearLayout llOptimize;
    @BindView(R.id.tv_ao_clean_state)
    public TextView tvAoCleanState;
    @BindView(R.id.tv_ao_state)
    public TextView tvAoState;
    @BindView(R.id.rl_optimize_top)
    public RelativeLayout rlOptimizeTop;
    @BindView(R.id.tv_ao_time_m1)
    public TextView tvAoTimeM1;
    @BindView(R.id.tv_ao_time_m2)
    public TextView tvAoTimeM2;
    @BindView(R.id.tv_ao_time_m3)
    public TextView tvAoTimeM3;
    @BindView(R.id.tv_ao_time_h1)
    public TextView tvAoTimeH1;
    @BindView(R.id.tv_ao_time_h2)
    public TextView tvAoTimeH2;
    @BindView(R.id.tv_ao_time_h3)
    public TextView tvAoTimeH3;
    @BindView(R.id.iv_ao_cir_bg)
    public XCRoundImageView ivAoCirBg;
    @BindView(R.id.checkView)
    public CheckView checkView;
    @BindView(R.id.ll_ao_time_2)
    public LinearLayout llAoTime2;
    @BindView(R.id.ll_ao_time_3)
    public LinearLayout llAoTime3;

    @BindView(R.id.rl_ot_start)
    public RelativeLayout rlOtStart;
    @BindView(R.id.lv_lrtpib)
    public ListView lvLrtpib;
    @BindView(R.id.myGridview)
    public AnimatedGridView myGridview;
    @BindView(R.id.rl_optimize_main)
    public RelativeLayout rlOptimizeMain;
    @BindView(R.id.tv_junkclean_tv)
    public TextView tvJunkcleanTv;
    @BindView(R.id.cv_junkclean)
    public CardView cvJunkclean;

    @BindView(R.id.fl_optimize_1)
    public FrameLayout flOptimize1;
    @BindView(R.id.cv_real_time)
    public CardView cvRealTime;
    @BindView(R.id.ll_game_tuijian)
    public LinearLayout llGameTuijian;
    @BindView(R.id.cv_cpucooler)
    public CardView cvCpucooler;
    @BindView(R.id.tv_cpucoolor_tv1)
    public TextView tvCpucoolorTv1;
    @BindView(R.id.cv_savermode)
    public CardView cvSavermode;
    @BindView(R.id.cv_is_shortcut_open)
    public CardView cvIsShortcutOpen;
    @BindView(R.id.ll_custom_dialog_optimize)
    public LinearLayout llCustomDialogOptimize;
    @BindView(R.id.tv_is_shortcut_open)
    public TextView tvIsShortcutOpen;
    @BindView(R.id.iv_is_shortcut_open)
    public ImageView ivIsShortcutOpen;
    @BindView(R.id.toolbar)
    public Toolbar mToolBar;
    /**
     * Filled on the loader thread by loadProcessesAndBattery and read on the UI thread by
     * populateProcessGrid and killBackgroundProcesses; stays null when the scan is skipped, so
     * nothing is killed on that path.
     */
    public List<ProcessInfo> processInfoList;
    /**
     * Set from the "isOptimizeq" extra in onNewIntent; decides where onBackPressed navigates and
     * is cleared once used.
     */
    public boolean optimizeFromIntent;
    /**
     * Set by the first refreshProcessList call before its thread has set an adapter; every later
     * call re-queries the processes.
     */
    public boolean listLoaded;
    /**
     * Number shown in the CPU cooler text; a value below 1 is replaced by a random one in
     * updateCpuCoolText.
     */
    public int cpuCoolCount = 0;
    /**
     * Rebuilt on each killBackgroundProcesses call with the entries passed to the system.
     */
    public ArrayList<ProcessInfo> killedProcessList;
    public BatteryInfo batteryInfo;
    /**
     * True from onCreate until the time animation ends in playTimeAnimation; while true, back
     * shows the exit dialog instead of leaving.
     */
    public boolean scanning;
    @BindView(R.id.iv_checkview_start_1)
    public ImageView ivCheckviewStart1;
    @BindView(R.id.iv_checkview_start_2)
    public ImageView ivCheckviewStart2;
    @BindView(R.id.iv_checkview_start_3)
    public ImageView ivCheckviewStart3;
    /**
     * Makes the counter animation in WHAT_START_OPTIMIZE run once, although that message is posted
     * repeatedly.
     */
    public boolean timeInitialized = false;
    /**
     * Default-constructed Handler, so it binds to the looper of the thread that creates the
     * activity, the main thread; the view updates in handleMessage rely on this.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case WHAT_REFRESH_CIRCLE:
                    refreshProcessList();
                    break;
                case WHAT_START_OPTIMIZE:
                    // The counters animate only on the first pass of the loop. As in
                    // initTimeDisplay, a 0 "h" or "m" extra falls back to the stored
                    // notification value.
                    if (timeInitialized == false) {
                        timeInitialized = true;
                        tvAoState.setText(getText(R.string.in_optimizing));
                        Intent mIntent = getIntent();
                        int m = mIntent.getIntExtra("m", 0);
                        if (m == 0) {
                            m = PrefUtil.getInt("notifity_m", 0);
                        }
                        int h = mIntent.getIntExtra("h", 0);
                        if (h == 0) {
                            h = PrefUtil.getInt("notifity_h", 0);
                        }
                        new NumberCounter(tvAoTimeH1).animate(0, h);
                        new NumberCounter(tvAoTimeM1).animate(0, m);
                    }

                    // Shown on every pass; after the first pass they are already visible.
                    myGridview.setVisibility(View.VISIBLE);
                    llAoTime.setVisibility(View.VISIBLE);
                    tvAoState.setVisibility(View.VISIBLE);

                    // Example: with 4 items the first row is animated out and 1001 follows
                    // ANIM_DURATION - 50 ms later, ending the loop; with 9 items the loop
                    // continues through scheduleResultDisplay.
                    if (myGridview.getCount() <= 5) {
                        animateFirstRowDelete();
                        this.sendEmptyMessageDelayed(1001, AnimConstants.ANIM_DURATION - 50);
                        return;
                    }
                    scheduleResultDisplay();
                    break;
                // 清理完成
                case 1001:
                    // Kills before hiding views; on the recent-scan path processInfoList is null
                    // and no process is touched.
                    killBackgroundProcesses();

                    myGridview.setVisibility(View.GONE);
                    llAoTime.setVisibility(View.GONE);
                    tvAoState.setVisibility(View.GONE);

                    tvAoCleanState.setText(R.string.clean_done_state);
                    // Passes 102, WHAT_PERCENT plus 2, to the arc view.
                    homeArcView.setValue(WHAT_PERCENT + 2);
                    homeArcView.setGoneSamllCir(false);
                    // Starts the finish chain: flip, check mark, final moves, time panel, result
                    // panel, each begun from the previous one's end callback.
                    animateCircleBackground();
                    break;
                default:
                    break;
            }
        }

        public final void refreshProcessList() {
            if (listLoaded == false) { // 第一次进入,需要加载list,以后只需要刷新
                // On the first call a non-empty MainApplication.profileList is shown as it is,
                // instead of querying processes.
                List<CpuInfo> profileList = MainApplication.profileList;
                if (profileList == null || profileList.size() <= 0) {
                    // The query runs off the UI thread and only the adapter swap is posted back; a
                    // null or empty result leaves the current adapter in place.
                    new Thread() {
                        @Override
                        public void run() {
                            final List<CpuInfo> processes = ProcessInfoProvider
                                    .getTopProcesses();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (processes != null && processes.size() > 0) {
                                        CpuInfoAdapter cpuInfoAdapter = new CpuInfoAdapter();
                                        cpuInfoAdapter.setItems(processes);
                                        cpuInfoAdapter.setQueryType(3);
                                        lvLrtpib.setAdapter(cpuInfoAdapter);
                                    }
                                }
                            });
                        }
                    }.start();
                } else {
                    // This thread only posts to the UI thread; the adapter is built there from the
                    // shared profileList.
                    new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    CpuInfoAdapter cpuInfoAdapter = new CpuInfoAdapter();
                                    cpuInfoAdapter.setItems(MainApplication.profileList);
                                    cpuInfoAdapter.setQueryType(3);
                                    lvLrtpib.setAdapter(cpuInfoAdapter);
                                }
                            });
                        }
                    }.start();
                }
                // Set at once, before either thread finishes, so any later call takes the re-query
                // branch.
                listLoaded = true;
            } else {

                // Later calls always query fresh top processes, with the same rule for an empty
                // result.
                new Thread() {
                    @Override
                    public void run() {
                        final List<CpuInfo> processes = ProcessInfoProvider
                                .getTopProcesses();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (processes != null && processes.size() > 0) {
                                    CpuInfoAdapter cpuInfoAdapter = new CpuInfoAdapter();
                                    cpuInfoAdapter.setItems(processes);
                                    cpuInfoAdapter.setQueryType(3);
                                    lvLrtpib.setAdapter(cpuInfoAdapter);
                                }
                            }
                        });
                    }
                }.start();
            }
            // Reschedules itself; onResume and updateCardVisibility also post this code, and each
            // post starts its own repeating chain.
            sendEmptyMessageDelayed(WHAT_REFRESH_CIRCLE, 5000);

        }
    };

    static {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    public final void populateProcessGrid() {
        // The body runs on the UI thread because this method is called from the loader thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProcessGridAdapter gridAdapter = new ProcessGridAdapter();
                // Non-empty list: sets the count, updates the cooler text and the adapter, then
                // starts the row-delete loop after ANIM_DURATION + 50 ms.
                if (processInfoList != null && processInfoList.size() > 0) {
                    gridAdapter.setItems(processInfoList);
                    cpuCoolCount = processInfoList.size();
                    updateCpuCoolText();
                    myGridview.setAdapter(gridAdapter);
                    handler.sendEmptyMessageDelayed(WHAT_START_OPTIMIZE,
                            AnimConstants.ANIM_DURATION + 50);
                } else {
                    // An empty process list goes straight to the finished state, as a recent scan does.
                    handler.sendEmptyMessage(1001);
                }
            }
        });
    }

    /**
     * 更新CPU降温文本信息
     */
    public final void updateCpuCoolText() {
        // Example: with no processes counted, nextInt(5) gives 0 to 4, so the shown count is 12 to
        // 16.
        if (cpuCoolCount < 1) {
            cpuCoolCount = new Random().nextInt(5) + 12;
        }
        // Example: a count of 7 builds "7 " + unit + " ", and the description text follows it.
        String numStr = cpuCoolCount + " " + getString(R.string.apps_unit) + " ";
        String descStr = numStr + getString(R.string.apps_heating_cpu);

        SpannableString ss = new SpannableString(descStr);
        // The first span covers exactly numStr and the second covers the rest, so the two ranges
        // meet at numStr.length() without overlapping.
        ss.setSpan(new TextAppearanceSpan(this, R.style.text_optimize_count),
                0, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this,
                        R.style.text_optimize_desc), numStr.length(), descStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCpucoolorTv1.setText(ss, TextView.BufferType.SPANNABLE);
    }

    public final void playResultAnimation() {

        // Shown first, then hidden again if the junk-clean card was tapped within the last 300010
        // ms.
        cvJunkclean.setVisibility(View.VISIBLE);
        AdReportUtil.trackPage("优化", 0);

        Long junkcleancTime = PrefUtil.getLong(this, "junkclean_click_time", 0L);
        // Example: a tap 60000 ms ago gives 60000 > 300010, which is false, so the card is GONE.
        cvJunkclean.setVisibility(
                System.currentTimeMillis() - junkcleancTime > 300010L ? View.VISIBLE : View.GONE);

        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("优化界面", "扫描结束弹出结果页面");

        // Already made visible at the end of playTimeAnimation; updateCardVisibility picks the
        // cards before the panel slides in.
        llCustomDialogOptimize.setVisibility(View.VISIBLE);
        updateCardVisibility();
        // Slides the panel on Y from 620 dp to 170 dp below its layout position, converted to
        // pixels for the current density.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                DensityUtil.dpToPx(MainApplication.instance, 620),
                DensityUtil.dpToPx(MainApplication.instance, 170));
        translateAnimation.setDuration(AnimConstants.ANIM_DURATION);
        translateAnimation.setInterpolator(new LinearInterpolator());
        llCustomDialogOptimize.startAnimation(translateAnimation);
        // The listener is attached after startAnimation; it is in place when the animation ends,
        // because the animation runs over later frames.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ad report runs only once the panel has stopped moving.
                AdReportUtil.shakeAndReportAd(flOptimize1, "优化");
            }
        });

    }

    public final void startCheckViewAnimations() {
        // In RTL layouts the horizontal offset changes sign, so the views move right instead of
        // left.
        int aoCirBgmoveHeight_1 = DensityUtil.dpToPx(MainApplication.instance, 100);
        if (LayoutUtil.isRtl()) {
            aoCirBgmoveHeight_1 = DensityUtil.dpToPx(MainApplication.instance, -100);
        }
        int moveHeight2 = DensityUtil.dpToPx(MainApplication.instance, 120);
        int checkMoveHeight1 = DensityUtil.dpToPx(MainApplication.instance, 125);
        int checkMoveHeight2 = DensityUtil.dpToPx(MainApplication.instance, 110);
        if (LayoutUtil.isRtl()) {
            checkMoveHeight2 = DensityUtil.dpToPx(MainApplication.instance, -110);
        }
        int moveHeightAddLlAoTime = DensityUtil.dpToPx(MainApplication.instance, 135);
        int aoCirBgmMoveWidth = DensityUtil.dpToPx(MainApplication.instance, 140);
        int checkMoveHeightTran = DensityUtil.dpToPx(MainApplication.instance, 150);
        int llMoveHeight = DensityUtil.dpToPx(MainApplication.instance, 80);
        int llMoveWidthTran = DensityUtil.dpToPx(MainApplication.instance, 70);
        int llMoveHeightTran = DensityUtil.dpToPx(MainApplication.instance, 60);
        tvAoCleanState.setVisibility(View.GONE);
        int checkView2Y = moveHeight2;
        int checkView2Y1 = moveHeightAddLlAoTime;
        int checkView1Y = aoCirBgmoveHeight_1;

        // In LTR, llOptimize moves by (-100 dp, -120 dp), ending left of and above its layout
        // position.
        TranslateAnimation checkViewt2 = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -checkView1Y, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -checkView2Y);
        checkViewt2.setFillAfter(true);
        checkViewt2.setDuration(AnimConstants.ANIM_DURATION);
        checkViewt2.setInterpolator(new LinearInterpolator());

        // checkView gets the same horizontal shift but moves further up, by -135 dp.
        TranslateAnimation checkViewt23y = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -checkView1Y, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -checkView2Y1);
        checkViewt23y.setFillAfter(true);
        checkViewt23y.setInterpolator(new LinearInterpolator());
        checkViewt23y.setDuration(AnimConstants.ANIM_DURATION);

        Animation checkViewRotate = AnimationUtils.loadAnimation(
                MainApplication.getAppContext(), R.anim.checkview_rotate);
        checkViewRotate.setFillAfter(true);
        Animation checkViewScale = AnimationUtils.loadAnimation(
                MainApplication.getAppContext(), R.anim.checkview_scale);
        checkViewScale.setFillAfter(true);
        Animation checkViewRotate2 = AnimationUtils.loadAnimation(
                MainApplication.getAppContext(), R.anim.checkview_rotate);
        checkViewRotate2.setFillAfter(true);

        // With shareInterpolator false, each child keeps the interpolator it was given.
        AnimationSet check_view_as = new AnimationSet(false);
        // fillAfter keeps both views at their end positions once the animations stop.
        check_view_as.setFillAfter(true);
        check_view_as.addAnimation(checkViewRotate);
        check_view_as.addAnimation(checkViewScale);
        check_view_as.addAnimation(checkViewt23y);
        check_view_as.setInterpolator(new LinearInterpolator());
        checkView.startAnimation(check_view_as);

        AnimationSet taiAnim = new AnimationSet(false);
        taiAnim.setFillAfter(true);
        taiAnim.addAnimation(checkViewRotate2);
        taiAnim.addAnimation(checkViewt2);
        taiAnim.setInterpolator(new LinearInterpolator());
        llOptimize.startAnimation(taiAnim);
    }

    @Override
    public void onBackPressed() {
        // While scanning, back only shows the exit dialog.
        if (scanning) {
            FullScreenDialogHelper.showReturnFullScreenDialog(this, R.string.dialog_exit_scanning);
        } else {
            // Opened with "isOptimizeq" true: go through SplashActivity's launcher and clear the
            // flag; otherwise relaunch the main screen.
            if (optimizeFromIntent) {
                optimizeFromIntent = false;
                SplashActivity.launchMainActivity(this);
            } else {
                MainActivity.relaunchMain(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        ButterKnife.bind(this);
        // Set before the loader thread starts, so back is blocked for the whole scan.
        scanning = true;
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_optimize_status));
        // Calls onNewIntent with the launch intent, so optimizeFromIntent is read the same way on
        // first launch and on later intents.
        onNewIntent(getIntent());
        initTimeDisplay();
        setupToolbar();
        initViews();
        // Must run after initViews, since populateProcessGrid and the finish step use the grid and
        // homeArcView.
        loadProcessesAndBattery();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes all pending messages, which ends the 5-second refresh loop and any pending loop
        // step; Runnables already passed to runOnUiThread are not on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to false when the extra is absent.
        optimizeFromIntent = intent.getBooleanExtra("isOptimizeq", false);

    }

    @Override
    public void onResume() {
        super.onResume();

        Long cpu_cool_click_time = PrefUtil.getLong(this, "cpu_cool_click_time", 0L);
        // Example: the cooler card tapped 100000 ms ago gives false, so no refresh is posted; once
        // more than 300010 ms have passed, it posts at once.
        boolean isOpen = (System.currentTimeMillis() - cpu_cool_click_time > 300010L);
        int optimize_is_single = PrefUtil.getInt("optimize_isSingle", 0) % 2;

        if (isOpen) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_CIRCLE, 0);
        }
    }

    @OnClick({R.id.cv_real_time, R.id.cv_savermode, R.id.ll_game_tuijian, R.id.cv_cpucooler, R.id.tv_junkclean_tv, R.id.cv_junkclean, R.id.tv_is_shortcut_open, R.id.cv_is_shortcut_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_junkclean:
                // Stores the tap time; playResultAnimation hides this card for the next 300010 ms.
                PrefUtil.putLong(this, "junkclean_click_time", System.currentTimeMillis());
                AnalyticsTracker.logEventStatic("结束页面跳转到清理界面", "点击");
                Intent junkcleanIntent = new Intent(OptimizeActivity.this, JunkCleanActivity.class);
                junkcleanIntent.putExtra("cpu2clean", true);
                startActivity(junkcleanIntent);
                finish();
                break;
            case R.id.ll_am_tvc:
                AnalyticsTracker.logEventStatic("结束页面跳转到BatteryCenter界面", "点击");
                startActivity(new Intent(this, TVCActivity.class));
                finish();
                break;

            case R.id.cv_real_time:
                openRealTimeActivity();
                break;
            case R.id.cv_savermode:
                AnalyticsTracker.logEventStatic("结束页面跳转到SAVEMODE页面", "点击");
                startActivity(new Intent(this, SaverModeActivity.class));
                finish();
                break;

            case R.id.ll_game_tuijian:
                AnalyticsTracker.logEventStatic("结束页面开启游戏", "点击");
                // Read-and-increment with a default of 0, so the first launch stores 1.
                PrefUtil.putInt("game_open_time", PrefUtil.getInt("game_open_time", 0) + 1);// 计算开启次数
                startActivity(new Intent(this, Main2048Activity.class));
                llGameTuijian.setVisibility(View.GONE);
                finish();
                break;

            case R.id.cv_cpucooler:
                // Stores the tap time, which hides the cooler and real-time cards and stops the
                // onResume refresh for 300010 ms.
                PrefUtil.putLong(this, "cpu_cool_click_time", System.currentTimeMillis());
                AnalyticsTracker.getInstance(this).logEvent("优化下的cpu降温", "点击");
                Intent mIntent = new Intent(OptimizeActivity.this, MainActivity.class);
                mIntent.putExtra("isCleanToCool", true);
                startActivity(mIntent);
                finish();
                break;
            case R.id.cv_is_shortcut_open:
            case R.id.tv_is_shortcut_open:
                AnalyticsTracker.logEventStatic("结束页面开启快捷面板", "点击");
                // With QuickPanel true, the even-numbered pass of updateCardVisibility keeps this
                // card hidden.
                PrefUtil.putBoolean("QuickPanel", true);
                ToastUtil.showLong(getString(R.string.common_panel_on));
                startService(new Intent(this, NightShiftService.class));
                cvIsShortcutOpen.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public final void startFinalAnimations() {
        // Both start together; the time animation's end listener, not the check view moves, leads
        // on to the result panel.
        startCheckViewAnimations();//扫描动画
        playTimeAnimation();
    }

    public final void scheduleResultDisplay() {
        //动态执行内存减少动画 1
        animateFirstRowDelete();
        // When entered from the handler the grid had more than five items; if it still has at
        // least five after the delete starts, the next pass is posted after ANIM_DURATION + 100
        // ms, otherwise another first-row delete is started.
        if (myGridview.getCount() >= 5) {
            handler.sendEmptyMessageDelayed(WHAT_START_OPTIMIZE,
                    AnimConstants.ANIM_DURATION + 100);
        } else {
            animateFirstRowDelete();
        }

    }

    public final void playTimeAnimation() {
        // llAoTime2, shown by showCheckView, is swapped for llAoTime3, which slides in with the
        // RTL or LTR variant.
        llAoTime3.setVisibility(View.VISIBLE);
        llAoTime2.setVisibility(View.GONE);
        Animation animation;
        if (LayoutUtil.isRtl()) {
            animation = AnimationUtils.loadAnimation(MainApplication.getAppContext(),
                    R.anim.checkview_time_in_rtl);
        } else {
            animation = AnimationUtils.loadAnimation(MainApplication.getAppContext(),
                    R.anim.checkview_time_in);
        }
        animation.setFillAfter(true);
        llAoTime3.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stores the finish time; loadProcessesAndBattery skips the scan until more than
                // 300000 ms have passed since it.
                PrefUtil.putLong(OptimizeActivity.this, "op_scanTime", System.currentTimeMillis());
                PrefUtil.putLong(OptimizeActivity.this, "optimize_click_time", System.currentTimeMillis());
                llCustomDialogOptimize.setVisibility(View.VISIBLE);
                // From here on, back navigation leaves the screen.
                scanning = false;
                playResultAnimation();

            }
        });
    }

    public final void animateCircleBackground() {
        // Starts before the listener is set; the end callback still fires because the animation
        // runs over later frames.
        Animation flipAnimation = new FlipAnimation();
        ivAoCirBg.startAnimation(flipAnimation);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showCheckView();
            }
        });
    }

    public final void showCheckView() {
        // The flipped background is hidden and the arc view removed, leaving only the check view
        // in that area.
        ivAoCirBg.setVisibility(View.GONE);
        llOptimize.removeAllViews();
        checkView.setVisibility(View.VISIBLE);
        checkView.startAnimation();
        checkView.setEndListener(new CheckView.OnEndListener() {

            @Override
            public void onEnd() {
                // The check view's own end callback drives the next step.
                startFinalAnimations();
            }
        });
        // tvAoState was hidden in the finish step; only its text changes here.
        tvAoState.setText(R.string.battery_extended);
        llAoTime2.setVisibility(View.VISIBLE);
    }

    public final void animateFirstRowDelete() {
        // A set holding only index 0 asks the grid to animate away its first row over
        // ANIM_DURATION ms.
        TreeSet<Integer> treeSet = new TreeSet<Integer>();
        treeSet.add(0);
        myGridview.animateDeleteRow(treeSet, AnimConstants.ANIM_DURATION); //内存减少的动画2
    }

    public final void openRealTimeActivity() {
        AnalyticsTracker.logEventStatic("结束页面跳转到REALTIME页面", "点击");
        Intent realTimeIntent = new Intent(this, RealTimeProcessInfoActivity.class);
        startActivity(realTimeIntent);
        finish();
    }

    //load processList & battery info
    public final void loadProcessesAndBattery() {
        // 开启线程加载数据,优化对象列表和电池信息
        new Thread() {
            @Override
            public void run() {
                // Read on the loader thread; written at the end of playTimeAnimation.
                Long op_scanTime = PrefUtil.getLong(MainApplication.instance, "op_scanTime", 0L);//上次扫描的时间

                // Example: a last scan 120000 ms ago gives false, so 1001 is sent at once and the
                // finish animations run without a new scan; after more than 300000 ms a new list
                // is fetched.
                boolean over5minu = (System.currentTimeMillis() - op_scanTime) > 300000L;
                if (over5minu) {
                    new BatteryService();
                    // The list is assigned here and handed to the UI thread inside
                    // populateProcessGrid.
                    processInfoList = BatteryService.getProcessList();

                    populateProcessGrid();
                } else {
                    // Posting through the handler moves the finish step onto the main thread.
                    handler.sendEmptyMessage(1001);
                }
            }
        }.start();

        // Built on the UI thread right after the loader thread starts, not inside it.
        batteryInfo = new BatteryInfo(this);
        batteryInfo.setUpdateRate(0.1);
    }

    public final void updateCardVisibility() {
        // The counter grows by one for every result panel, so the two card layouts alternate
        // between visits. Example: a stored 4 becomes 5, which is odd, so the cooler, real-time
        // and game cards show.
        PrefUtil.putInt("optimize_isSingle", PrefUtil.getInt("optimize_isSingle", 0) + 1);
        boolean cpu_cool_isOpen;
        // 奇偶次交替显示不同的推荐卡片
        if (PrefUtil.getInt("optimize_isSingle", 0) % 2 == 1) {
            Long cpu_cool_click_time = PrefUtil.getLong(this, "cpu_cool_click_time", 0L);
            cpu_cool_isOpen = (System.currentTimeMillis() - cpu_cool_click_time > 300010L);
            // Cooler and real-time cards appear only when the cooler card was last tapped more
            // than 300010 ms ago, and then the process list refresh starts at once.
            cvRealTime.setVisibility(cpu_cool_isOpen ? View.VISIBLE : View.GONE);
            cvCpucooler.setVisibility(cpu_cool_isOpen ? View.VISIBLE : View.GONE);
            llGameTuijian.setVisibility(View.VISIBLE);
            cvSavermode.setVisibility(View.GONE);
            cvIsShortcutOpen.setVisibility(View.GONE);
            if (cpu_cool_isOpen) {
                handler.sendEmptyMessageDelayed(WHAT_REFRESH_CIRCLE, 0);
            }
        } else {
            // cvRealTime is not changed in this branch, so it keeps whatever visibility it already
            // has.
            cvCpucooler.setVisibility(View.GONE);

            llGameTuijian.setVisibility(View.GONE);
            cvSavermode.setVisibility(View.VISIBLE);
            // True here means QuickPanel is false; the default of true keeps the card hidden until
            // something stores false.
            boolean isShorcutOpen = !PrefUtil.getBoolean("QuickPanel", true);
            cvIsShortcutOpen.setVisibility(isShorcutOpen ? View.VISIBLE : View.GONE);
        }
    }

    public final void initViews() {

        tvAoState.setText(getText(R.string.status_scanning));

        updateCpuCoolText();
        TextAnimUtil.animateText(tvJunkcleanTv);

        //---------------init the circle view------------------------
        llOptimize.removeAllViews();
        // The arc view is added in code rather than bound, and stays in llOptimize until
        // showCheckView clears it.
        homeArcView = new HomeArcView(this, Integer.MAX_VALUE);
        homeArcView.setGoneSamllCir(true);
        llOptimize.addView(homeArcView);
    }

    /**
     * 初始化当前的时间显示
     */
    public final void initTimeDisplay() {
        // Any exception while reading extras or setting text is printed, and the remaining views
        // keep their layout text.
        try {
            llAoTime.setVisibility(View.GONE);
            Intent mIntentTime = getIntent();
            // A 0 or missing "h" extra falls back to the stored "notifity_h"; the same value fills
            // all three hour views, one per time panel, and minutes follow the same rule.
            int h = mIntentTime.getIntExtra("h", 0);
            if (h == 0) {
                h = PrefUtil.getInt("notifity_h", 0);
            }
            tvAoTimeH1.setText(h + "");
            tvAoTimeH2.setText(h + "");
            tvAoTimeH3.setText(h + "");
            int m = mIntentTime.getIntExtra("m", 0);
            if (m == 0) {
                m = PrefUtil.getInt("notifity_m", 0);
            }
            tvAoTimeM1.setText(m + "");
            tvAoTimeM2.setText(m + "");
            tvAoTimeM3.setText(m + "");
            int timeM = mIntentTime.getIntExtra("time", 0);
            String s = timeM + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        myGridview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes down and move events so the animated grid cannot be scrolled or tapped;
                // other actions pass on.
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN)
                    return true;
                else
                    return false;
            }
        });
        // Tapping any entry in the top-process list opens the real-time screen.
        lvLrtpib.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRealTimeActivity();
            }
        });

    }

    public final void setupToolbar() {
        mToolBar.setTitle(R.string.optimize_title);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up button routes to onBackPressed, so the scanning rule applies to it too.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolBar.setBackgroundColor(getResources().getColor(R.color.optimize_toolbar));
    }

    public final void killBackgroundProcesses() {
        // Each entry's package is passed to ActivityManager.killBackgroundProcesses, which
        // requires the KILL_BACKGROUND_PROCESSES permission.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        killedProcessList = new ArrayList<>();
        if (processInfoList != null) {
            for (ProcessInfo runningPackage : processInfoList) {
                am.killBackgroundProcesses(runningPackage.getPackName());
                // Every entry is added, whether or not the system stopped anything.
                killedProcessList.add(runningPackage);
            }
        }
    }
}
