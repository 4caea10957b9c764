/*
 * Lists the installed apps whose system flag is clear in a vertical RecyclerView. onCreate sets up
 * the toolbar and list, then startLoading runs a LoadAppsTask. The task calls getInstalledApps off
 * the main thread, wraps each ApplicationInfo in an MD5Entity, and hands the list back through
 * updateList to populateAdapter, which installs a new AppListAdapter. Back goes to
 * MainActivity.relaunchMain instead of the default behaviour.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.bean.MD5Entity;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.R;

import app.battery.AnalyticsTracker;
import app.battery.AppListAdapter;
import app.battery.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoActivity extends BaseActivity {

  // UI Variables
  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.rv_ami_more_info) public RecyclerView rvAmiMoreInfo;
  public AppListAdapter appAdapter;
  /**
   * The running or last load, kept so that a new load can cancel it first.
   */
  public LoadAppsTask loadTask;

  @Override public void onBackPressed() {

    MainActivity.relaunchMain(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.more_info);
    ButterKnife.bind(this);
    AnalyticsTracker.logEventStatic("更多信息页面", "页面开启");
    ToolbarHelper.setupToolbar(getResources().getString(R.string.ot_feedback_detailinfo), toolbar,
        this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvAmiMoreInfo.setLayoutManager(layoutManager);
    rvAmiMoreInfo.setHasFixedSize(true);
    startLoading();
  }

  /**
   * A new adapter is built on each load instead of updating the old one.
   */
  public final void populateAdapter(List<MD5Entity> md5Entities) {
    appAdapter = new AppListAdapter();
    appAdapter.setItems(md5Entities);
    rvAmiMoreInfo.setAdapter(appAdapter);
  }

  public final void startLoading() {
    // A running load is cancelled first, so an older result does not arrive after a newer request.
    if (loadTask != null) loadTask.cancel(true);
    loadTask = new LoadAppsTask(this);
    try {
      // The thread-pool executor lets this load run alongside other tasks. An AsyncTask instance
      // can only be started once, so the fallback creates a fresh task before using the default
      // serial execute.
      loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } catch (Exception e) {
      loadTask = new LoadAppsTask(this);
      loadTask.execute();
      e.printStackTrace();
    }
  }

  public static class LoadAppsTask extends AsyncTask<Void, Void, List<MD5Entity>> {

    public MoreInfoActivity activity;

    public LoadAppsTask(MoreInfoActivity activity) {
      this.activity = activity;
    }

    /**
     * Runs on a worker thread. A failure while building one entry skips only that app, not the
     * rest of the list.
     */
    @Override public List<MD5Entity> doInBackground(Void... params) {
      List<ApplicationInfo> appInfos = activity.getInstalledApps(activity);
      List<MD5Entity> apps = new ArrayList<>();
      for (ApplicationInfo info : appInfos) {
        try {
          MD5Entity md5Entity = new MD5Entity();
          md5Entity.setAppInfo(info);
          apps.add(md5Entity);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return apps;
    }

    @Override public void onPreExecute() {
      super.onPreExecute();
    }

    /**
     * Runs on the main thread, which is where the adapter may be attached to the RecyclerView.
     */
    @Override public void onPostExecute(List<MD5Entity> result) {
      updateList(activity, result);
    }
  }

  public List<ApplicationInfo> getInstalledApps(Context context) {
    List<ApplicationInfo> apps = new ArrayList<>();
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) return apps;
      // Flags value 0 asks for no extra metadata. If the query throws, the apps collected so far
      // are still returned, which may be an empty list.
      List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);

      for (ApplicationInfo info : packages) {
        //过滤掉系统应用
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
          apps.add(info);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return apps;
  }

  public static void updateList(final MoreInfoActivity activity, List<MD5Entity> appList) {
    activity.populateAdapter(appList);
  }
}
