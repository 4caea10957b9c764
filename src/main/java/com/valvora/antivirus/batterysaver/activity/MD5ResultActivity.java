/*
 * Shows the per-engine scan verdicts for one installed app and offers to uninstall it. onCreate
 * reads an MD5Entity from the launching intent, turns its response's scan map into ScanItem rows
 * and shows them in a ListView through ResultAdapter. If there are no rows, it shows a clean
 * message instead. The uninstall button starts the system delete screen with request code 101.
 * When that returns, onActivityResult checks whether the package is still installed and reports
 * RESULT_OK or RESULT_CANCELED to the caller before finishing.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.bean.MD5Entity;
import com.valvora.antivirus.batterysaver.bean.anti.Scans;
import com.valvora.antivirus.batterysaver.bean.anti.VirusResponse;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.R;

import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;
import app.battery.PackageChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MD5ResultActivity extends BaseActivity {

  @BindView(R.id.iv_icon) public ImageView mIvIcon;
  @BindView(R.id.lv) public ListView mLv;
  @BindView(R.id.bt_uninstall) public Button mBtUninstall;
  @BindView(R.id.tv_safe) public TextView mTvSafe;
  @BindView(R.id.tv_name) public TextView mTvName;
  @BindView(R.id.native_layout) public FrameLayout mNativeLayout;

  /**
   * Filled from the intent extra "entity" in onCreate and read again by the uninstall click and by
   * onActivityResult for the package name.
   */
  public MD5Entity entity = null;
  /**
   * Rows for the list, one per engine name found in the scan map. It stays empty when the map is
   * null or reading it throws.
   */
  public List<ScanItem> items = new ArrayList<>();
  public ResultAdapter resultAdapter;
  public HashMap<String, Scans> scanResults;

  /**
   * Static accessor used by the anonymous click listener to reach the entity field.
   */
  public static MD5Entity getEntity(MD5ResultActivity activity) {
    return activity.entity;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.md5_result_layout);
    ButterKnife.bind(this);

    final Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.app_name);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }

    // With no intent there is nothing to show, so the screen closes right away without setting a
    // result.
    if (getIntent() == null) {
      finish();
      return;
    }

    entity = getIntent().getParcelableExtra("entity");
    // An entity without a virus response cannot fill the list, so the caller gets RESULT_CANCELED
    // and the screen closes before any view is touched.
    if (entity == null || entity.getVirusResponse() == null) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    // The icon and label come from the entity's ApplicationInfo through the package manager, not
    // from the scan response.
    mIvIcon.setImageDrawable(entity.getAppInfo().loadIcon(getPackageManager()));
    mTvName.setText(getPackageManager().getApplicationLabel(entity.getAppInfo()));

    VirusResponse response = entity.getVirusResponse();

    try {
      scanResults = response.getScans();

      if (scanResults != null) {
        // Each key becomes one row holding that key's result string. For example, a map {"A" →
        // result "safe"} gives one row named A showing safe. HashMap gives no set key order, so
        // row order is not fixed.
        for (String key : scanResults.keySet()) {

          ScanItem item = new ScanItem();
          item.name = key;
          item.result = scanResults.get(key).getResult();
          items.add(item);
        }

      }
    } catch (Exception e) {
    }

    // An empty list is treated as a clean app: the list is hidden and the safe text is shown
    // instead.
    if (items == null || items.size() == 0) {
      mLv.setVisibility(View.GONE);
      mTvSafe.setVisibility(View.VISIBLE);
      // The native layout is only passed to AppLauncher while the static batteryChecked flag is
      // set. Any exception from that call is ignored, so the result screen still appears.
      if (MainApplication.batteryChecked){
        try {
          AppLauncher.shakeAndReportTitle(mNativeLayout, 0, "杀毒没毒");
        }catch (Exception e){
        }
      }

    } else {
      mLv.setVisibility(View.VISIBLE);
      mTvSafe.setVisibility(View.GONE);

      resultAdapter = new ResultAdapter(this, items);
      mLv.setAdapter(resultAdapter);
    }

    // The uninstall flow does not read the system screen's result code. onActivityResult decides
    // the outcome from whether the package still exists.
    mBtUninstall.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AnalyticsTracker.getInstance(getApplicationContext()).logEventWithParam("APK详细界面", "点击", "卸载");
        Intent intent = new Intent();
        Uri packageUri = Uri.parse("package:" + getEntity(MD5ResultActivity.this).getAppInfo().packageName);
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(packageUri);
        startActivityForResult(intent, 101);
      }
    });

    AnalyticsTracker.getInstance(this.getApplicationContext()).logEvent("屏幕浏览", "扫描APK结果界面");
  }

  /**
   * The toolbar's up arrow only closes this screen. Other menu items are left unhandled by
   * returning false.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return false;
  }

  /**
   * Back does not call super, so this screen is not simply popped; control goes to
   * MainActivity.relaunchMain instead.
   */
  @Override public void onBackPressed() {

    MainActivity.relaunchMain(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    System.out.println("requestCode:" + requestCode);
    System.out.println("resultCode:" + resultCode);
    // Only the uninstall request started above, with code 101, is handled. Any other request code
    // is ignored.
    if (requestCode == 101) {
      // the package is still installed when the uninstall did not go through
      boolean flag = PackageChecker.isInstalled(this, entity.getAppInfo().packageName);
      if (flag) {
        System.out.println("删除失败------>");
        setResult(RESULT_CANCELED);
        finish();
      } else {
        System.out.println("删除成功------>");
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  /**
   * One row of the list: the engine key and its result string.
   */
  public class ScanItem {
    public String name;
    public String result;
  }

  /**
   * Plain list adapter over the rows. Positions double as item ids, and views are reused through a
   * ViewHolder stored in each row's tag.
   */
  public class ResultAdapter extends BaseAdapter {

    public List<ScanItem> items;
    public LayoutInflater inflater;

    public ResultAdapter(Context context, List<ScanItem> items) {

      inflater = LayoutInflater.from(context);
      this.items = items;
    }

    @Override public int getCount() {

      return items.size();
    }

    @Override public ScanItem getItem(int position) {

      return items.get(position);
    }

    @Override public long getItemId(int position) {

      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

      // A row view is inflated only when no recycled one is given. Its holder is made once and
      // kept in the tag, so later binds skip the findViewById lookups.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.virus_list_item, parent, false);
        convertView.setTag(new ViewHolder(convertView));
      }

      bindView(getItem(position), (ViewHolder) convertView.getTag());

      return convertView;
    }

    /**
     * The empty-string concatenation turns a null name or result into the text "null" instead of
     * failing in setText.
     */
    public final void bindView(ScanItem view, ViewHolder holder) {
      ViewHolder.getNameView(holder).setText("" + view.name);
      ViewHolder.getResultView(holder).setText("" + view.result);
      // Only the exact string "safe" is shown in black. Any other result, including null, is shown
      // in red.
      if ("safe".equals(view.result)) {
        ViewHolder.getResultView(holder)
            .setTextColor(MD5ResultActivity.this.getResources().getColor(R.color.text_black));
      } else {
        ViewHolder.getResultView(holder)
            .setTextColor(MD5ResultActivity.this.getResources().getColor(R.color.text_red));
      }
    }

    public class ViewHolder {
      public TextView nameView, resultView;

      public ViewHolder(View view) {

        nameView = view.findViewById(R.id.tv_name);
        resultView = view.findViewById(R.id.tv_result);
      }

      public static TextView getNameView(ViewHolder instance) {

        return instance.nameView;
      }

      public static TextView getResultView(ViewHolder instance) {

        return instance.resultView;
      }
    }
  }

}
