/*
 * Binds CpuCoolingActivity's view fields to the views of an inflated layout and sends clicks on
 * eight of them to the activity's onViewClicked method. The constructor finds each id under the
 * given root, casts it to the field's type and assigns it on the activity, remembering the
 * clickable views in its own fields. Clicks go through debounced listeners that capture the
 * activity, which is why unbind must detach them as well as null the activity's fields. unbind is
 * allowed once; a second call throws.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.snowAnim.SnowView;

public class CpuCoolingActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  public CpuCoolingActivity target;

  /**
   * Kept so unbind can remove this view's click listener. The next seven fields do the same for
   * the other clickable views, each matching one onViewClicked registration in the constructor.
   */
  public View viewLlAmTvc;

  public View viewTvJunkcleanTv;

  public View viewCvJunkclean;

  public View viewCvSavermode;

  public View viewCvWeather;

  public View viewLlGameTuijian;

  public View viewTvIsShortcutOpen;

  public View viewCvIsShortcutOpen;

  /**
   * Each lookup throws IllegalStateException, naming the field in its message, when source lacks
   * the id or the view cannot be cast to the field's type. A layout missing any of these views
   * therefore fails here rather than later with a null field.
   */
  public CpuCoolingActivity_ViewBinding(final CpuCoolingActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the clickable views, which need both the cast field and the raw
    // view saved for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llCpuView = Utils.findRequiredViewAsType(source, R.id.ll_cpu_view, "field 'llCpuView'", LinearLayout.class);
    target.tvLlCpuTemperature = Utils.findRequiredViewAsType(source, R.id.tv_ll_cpu_temperature, "field 'tvLlCpuTemperature'", TextView.class);
    target.llCpuTemperature = Utils.findRequiredViewAsType(source, R.id.ll_cpu_temperature, "field 'llCpuTemperature'", LinearLayout.class);
    target.tvCcotlTemplerature = Utils.findRequiredViewAsType(source, R.id.tv_ccotl_templerature, "field 'tvCcotlTemplerature'", TextView.class);
    target.llCcotlTemplerature = Utils.findRequiredViewAsType(source, R.id.ll_ccotl_templerature, "field 'llCcotlTemplerature'", LinearLayout.class);
    target.tvCpuItemName = Utils.findRequiredViewAsType(source, R.id.tv_cpu_item_name, "field 'tvCpuItemName'", TextView.class);
    target.llCpuAllView = Utils.findRequiredViewAsType(source, R.id.ll_cpu_all_view, "field 'llCpuAllView'", LinearLayout.class);
    target.tvCpuBootom = Utils.findRequiredViewAsType(source, R.id.tv_cpu_bootom, "field 'tvCpuBootom'", TextView.class);
    // lvCpuCooler is bound as a ListView, while lvRankinglist further down is bound as a
    // RecyclerView, so the prefix does not tell the type.
    target.lvCpuCooler = Utils.findRequiredViewAsType(source, R.id.lv_cpu_cooler, "field 'lvCpuCooler'", ListView.class);
    target.llCpuBootom = Utils.findRequiredViewAsType(source, R.id.ll_cpu_bootom, "field 'llCpuBootom'", LinearLayout.class);
    target.flOptimize1 = Utils.findRequiredViewAsType(source, R.id.fl_optimize_1, "field 'flOptimize1'", FrameLayout.class);
    target.temperatureIcon = Utils.findRequiredViewAsType(source, R.id.temperature_icon, "field 'temperatureIcon'", ImageView.class);
    target.tvAmTemperature = Utils.findRequiredViewAsType(source, R.id.tv_am_temperature, "field 'tvAmTemperature'", TextView.class);
    target.voltageIcon = Utils.findRequiredViewAsType(source, R.id.voltage_icon, "field 'voltageIcon'", ImageView.class);
    target.tvAmVoltage = Utils.findRequiredViewAsType(source, R.id.tv_am_voltage, "field 'tvAmVoltage'", TextView.class);
    target.capacityIcon = Utils.findRequiredViewAsType(source, R.id.capacity_icon, "field 'capacityIcon'", ImageView.class);
    target.tvAmCapacity = Utils.findRequiredViewAsType(source, R.id.tv_am_capacity, "field 'tvAmCapacity'", TextView.class);
    // From here on, each clickable view takes three steps: find it, cast it onto the activity, and
    // save the raw view before attaching the listener.
    view = Utils.findRequiredView(source, R.id.ll_am_tvc, "field 'llAmTvc' and method 'onViewClicked'");
    target.llAmTvc = Utils.castView(view, R.id.ll_am_tvc, "field 'llAmTvc'", LinearLayout.class);
    viewLlAmTvc = view;
    // The listener holds target, so the activity stays reachable through this view until unbind
    // sets the listener to null. ButterKnife's debouncing drops a second tap on any debounced view
    // if it arrives before the posted re-enable runnable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share this call, so onViewClicked must tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_junkclean_tv, "field 'tvJunkcleanTv' and method 'onViewClicked'");
    target.tvJunkcleanTv = Utils.castView(view, R.id.tv_junkclean_tv, "field 'tvJunkcleanTv'", TextView.class);
    viewTvJunkcleanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_junkclean, "field 'cvJunkclean' and method 'onViewClicked'");
    target.cvJunkclean = Utils.castView(view, R.id.cv_junkclean, "field 'cvJunkclean'", CardView.class);
    viewCvJunkclean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_savermode, "field 'cvSavermode' and method 'onViewClicked'");
    target.cvSavermode = Utils.castView(view, R.id.cv_savermode, "field 'cvSavermode'", CardView.class);
    viewCvSavermode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_weather, "field 'cvWeather' and method 'onViewClicked'");
    target.cvWeather = Utils.castView(view, R.id.cv_weather, "field 'cvWeather'", CardView.class);
    viewCvWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game_tuijian, "field 'llGameTuijian' and method 'onViewClicked'");
    target.llGameTuijian = Utils.castView(view, R.id.ll_game_tuijian, "field 'llGameTuijian'", LinearLayout.class);
    viewLlGameTuijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in a single call with no listener attached.
    target.tvAoUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_ao_update_time, "field 'tvAoUpdateTime'", TextView.class);
    target.lvRankinglist = Utils.findRequiredViewAsType(source, R.id.lv_rankinglist, "field 'lvRankinglist'", RecyclerView.class);
    target.llRanklist = Utils.findRequiredViewAsType(source, R.id.ll_ranklist, "field 'llRanklist'", LinearLayout.class);
    target.llCustomDialogCpu = Utils.findRequiredViewAsType(source, R.id.ll_custom_dialog_cpu, "field 'llCustomDialogCpu'", LinearLayout.class);
    target.snowView = Utils.findRequiredViewAsType(source, R.id.snowView, "field 'snowView'", SnowView.class);
    target.llCpuAll = Utils.findRequiredViewAsType(source, R.id.ll_cpu_all, "field 'llCpuAll'", LinearLayout.class);
    // The image with this id gets no listener, while the text and the card bound next both do, so
    // only those two respond to taps through onViewClicked.
    target.ivIsShortcutOpen = Utils.findRequiredViewAsType(source, R.id.iv_is_shortcut_open, "field 'ivIsShortcutOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_is_shortcut_open, "field 'tvIsShortcutOpen' and method 'onViewClicked'");
    target.tvIsShortcutOpen = Utils.castView(view, R.id.tv_is_shortcut_open, "field 'tvIsShortcutOpen'", TextView.class);
    viewTvIsShortcutOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_is_shortcut_open, "field 'cvIsShortcutOpen' and method 'onViewClicked'");
    target.cvIsShortcutOpen = Utils.castView(view, R.id.cv_is_shortcut_open, "field 'cvIsShortcutOpen'", CardView.class);
    viewCvIsShortcutOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain fields. The constructor either ends with every field of the
    // activity assigned, or throws partway and leaves the earlier fields and listeners already
    // set.
    target.ivCheckviewStart1 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_1, "field 'ivCheckviewStart1'", ImageView.class);
    target.ivCheckviewStart2 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_2, "field 'ivCheckviewStart2'", ImageView.class);
    target.ivCheckviewStart3 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_3, "field 'ivCheckviewStart3'", ImageView.class);
    target.rlOtStart = Utils.findRequiredViewAsType(source, R.id.rl_ot_start, "field 'rlOtStart'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor: nulls every field it set on the activity and removes all eight
   * listeners. It must run at most once.
   */
  @Override
  public void unbind() {
    CpuCoolingActivity target = this.target;
    // Reached on a second call, since the line below nulled target during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped here; the views themselves are not touched until
    // the listener removals below.
    target.toolbar = null;
    target.llCpuView = null;
    target.tvLlCpuTemperature = null;
    target.llCpuTemperature = null;
    target.tvCcotlTemplerature = null;
    target.llCcotlTemplerature = null;
    target.tvCpuItemName = null;
    target.llCpuAllView = null;
    target.tvCpuBootom = null;
    target.lvCpuCooler = null;
    target.llCpuBootom = null;
    target.flOptimize1 = null;
    target.temperatureIcon = null;
    target.tvAmTemperature = null;
    target.voltageIcon = null;
    target.tvAmVoltage = null;
    target.capacityIcon = null;
    target.tvAmCapacity = null;
    target.llAmTvc = null;
    target.tvJunkcleanTv = null;
    target.cvJunkclean = null;
    target.cvSavermode = null;
    target.cvWeather = null;
    target.llGameTuijian = null;
    target.tvAoUpdateTime = null;
    target.lvRankinglist = null;
    target.llRanklist = null;
    target.llCustomDialogCpu = null;
    target.snowView = null;
    target.llCpuAll = null;
    target.ivIsShortcutOpen = null;
    target.tvIsShortcutOpen = null;
    target.cvIsShortcutOpen = null;
    target.ivCheckviewStart1 = null;
    target.ivCheckviewStart2 = null;
    target.ivCheckviewStart3 = null;
    target.rlOtStart = null;

    // These calls rely on the constructor having set all eight view fields, which it does unless
    // it threw. Removing each listener releases the captured activity, and the field is nulled
    // afterward.
    viewLlAmTvc.setOnClickListener(null);
    viewLlAmTvc = null;
    viewTvJunkcleanTv.setOnClickListener(null);
    viewTvJunkcleanTv = null;
    viewCvJunkclean.setOnClickListener(null);
    viewCvJunkclean = null;
    viewCvSavermode.setOnClickListener(null);
    viewCvSavermode = null;
    viewCvWeather.setOnClickListener(null);
    viewCvWeather = null;
    viewLlGameTuijian.setOnClickListener(null);
    viewLlGameTuijian = null;
    viewTvIsShortcutOpen.setOnClickListener(null);
    viewTvIsShortcutOpen = null;
    viewCvIsShortcutOpen.setOnClickListener(null);
    viewCvIsShortcutOpen = null;
  }
}
