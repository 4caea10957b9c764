/*
 * Shows a list of per-app battery usage under a header with today's date. onCreate wires the
 * views, toolbar, progress dialog and a BatteryInfo, then calls loadRankList. That method takes
 * AppCache.cachedAppList if it is set, or else queries usages on a worker thread, then strips this
 * app's package and excluded packages and gives the result to a new AppListAdapter2 on the UI
 * thread. onNewIntent stores the goto_rankList extra that onBackPressed later reads, and onResume
 * refreshes whatever adapter exists.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.SplashActivity;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import app.battery.ActivityHelper;
import app.battery.AppCache;
import app.battery.AppListAdapter2;
import app.battery.AppUsageInfo;
import app.battery.PackageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RankListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.battery_use_time)
    public TextView batteryUseTime;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * Second references to the same three views, filled by findViewById in onCreate; the rest of
     * the class works through these, not the bound fields.
     */
    public Toolbar navToolbar;
    public RecyclerView rankRecycler;
    public AppListAdapter2 adapter=null;
    public TextView dateText=null;
    /**
     * Either the very list held in AppCache or the one getAppUsages returned; in the second case
     * it is written on the worker thread and read inside runOnUiThread.
     */
    public List<AppUsageInfo> appList;
    public ProgressDialog progressDialog=null;
    public BatteryInfo batteryInfo;
    public boolean gotoRankList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        ActivityHelper.initActivity(this);
        // Called by hand so the extra is read from the launching intent as well; the platform
        // itself only calls onNewIntent for intents delivered to an instance that already exists.
        onNewIntent(getIntent());
        navToolbar = findViewById(R.id.toolbar);
        dateText = findViewById(R.id.battery_use_time);
        rankRecycler = findViewById(R.id.recyclerview);

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(RecyclerView.VERTICAL);
        rankRecycler.setLayoutManager(llManager);
        rankRecycler.setHasFixedSize(true);
        setupToolbar(navToolbar);
        getActionBarHelper().setDisplayShowHomeEnabled(true);
        getActionBarHelper().setDisplayHomeAsUpEnabled(true);
        navToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Date currentTime = new Date();
        // Uses the device's default locale; the formatted date is the only argument passed to the
        // battery_use_time format string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);

        String usageTime = getString(R.string.battery_use_time);
        String showUseTime = String.format(usageTime, dateString);
        dateText.setText(showUseTime);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog but outside taps cannot; the worker thread keeps running
        // either way, so its callback checks isShowing before dismissing.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.layout_main_progress_loading));
        batteryInfo=new BatteryInfo(this);
        // Set before loadRankList so the background getAppUsages call already sees it.
        batteryInfo.setMinPercent(0.1);
        loadRankList();
    }

    @Override
    public void onBackPressed() {
        // opened with the goto_rankList extra: leave through SplashActivity instead of just closing
        if (gotoRankList) {
            // Cleared so a later back press falls through to the default behaviour.
            gotoRankList=false;
            SplashActivity.launchMainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gotoRankList=intent.getBooleanExtra("goto_rankList",false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until loadRankList installs one, which on the worker path happens
        // only after the thread posts back.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops this app and excluded packages from the list, then shows it. Every matching entry is
     * removed.
     */
    public final void loadRankList() {
        if(AppCache.cachedAppList!=null){
            // Same reference as the cache, so the removals below also change
            // AppCache.cachedAppList for every other reader.
            appList=AppCache.cachedAppList;
            for (int i = 0; appList!=null&&i < appList.size(); i++) {
                if (appList.get(i).getName().equals(getPackageName())||PackageUtil.isExcluded(MainApplication.getAppContext(), appList.get(i).getName())) {
                    appList.remove(i);
                    // Step back after a removal because the next entry has shifted into slot i;
                    // with [own package, A], removing index 0 makes i -1, the loop bumps it to 0,
                    // and A is checked.
                    i--;
                }
            }
            adapter = new AppListAdapter2();
            // For a null or empty list the adapter is still attached, just without setData.
            if (appList != null && appList.size() > 0) {
                adapter.setData(appList);
            }
            rankRecycler.setAdapter(adapter);
        }else{
            progressDialog.show();
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    appList = batteryInfo.getAppUsages();
                    for (int i = 0; appList!=null&&i <appList.size(); i++) {
                        // Entries that are null or have a null name fail this test and stay in the
                        // list.
                        if (appList!=null&&appList.get(i)!=null&&appList.get(i).getName()!=null&&(appList.get(i).getName().equals(getPackageName())||PackageUtil.isExcluded(getApplicationContext(), appList.get(i).getName()))) {
                            appList.remove(i);
                            i--;
                        }
                    }
                    // The adapter and RecyclerView are UI objects, so the result is applied on the
                    // main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            adapter = new AppListAdapter2();
                            if (appList != null && appList.size() > 0) {
                                adapter.setData(appList);
                            }
                            rankRecycler.setAdapter(adapter);
                        }
                    });
                }
            }.start();
        }
    }
}
