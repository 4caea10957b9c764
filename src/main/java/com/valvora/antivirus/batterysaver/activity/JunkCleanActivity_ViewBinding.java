/*
 * Connects the widgets of the junk-clean screen to the fields of a JunkCleanActivity and routes
 * taps on five of them to its onViewClicked method, as a Butter Knife Unbinder. The constructor
 * does all of the work in one pass over the source view: it looks up each required id, checks its
 * type and assigns it. Five clickable views get a debouncing listener and are also kept in fields
 * of this object. unbind reverses this, nulling every activity field and then detaching and
 * dropping those five listeners. It may be called only once.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.view.cleanview.WaveView;
import com.valvora.antivirus.batterysaver.view.cleanview.countview.CounterView;
import com.valvora.antivirus.batterysaver.R;

public class JunkCleanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here means the bindings are
   * already gone and is what the guard in unbind checks.
   */
  public JunkCleanActivity target;

  /**
   * Holds the cv_cpucooler view so that unbind can remove the click listener set on it; the other
   * view fields below play the same role for their own views.
   */
  public View view2131296430;

  /**
   * Holds the ll_am_tvc view, kept only so its listener can be detached in unbind.
   */
  public View view2131296655;

  /**
   * Holds the ll_game_tuijian view, kept only so its listener can be detached in unbind.
   */
  public View view2131296692;

  /**
   * Holds the cv_savermode view, kept only so its listener can be detached in unbind.
   */
  public View view2131296435;

  /**
   * Holds the cv_weather view, kept only so its listener can be detached in unbind.
   */
  public View view2131296436;

  /**
   * Must run after the activity's layout has been inflated into source, because every id is looked
   * up as required. One missing or wrongly typed widget stops the whole bind with an exception
   * rather than leaving a null field behind.
   */
  public JunkCleanActivity_ViewBinding(final JunkCleanActivity target, View source) {
    this.target = target;

    // Reused as scratch space for each clickable view, between its raw lookup and its cast.
    View view;
    // The quoted description is only used to name the field in the error raised when the id is
    // absent or holds another widget type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitileMain = Utils.findRequiredViewAsType(source, R.id.tv_titile_main, "field 'tvTitileMain'", TextView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WaveView.class);
    target.tvCleanSize = Utils.findRequiredViewAsType(source, R.id.tv_clean_size, "field 'tvCleanSize'", CounterView.class);
    target.tvCleanSizeType = Utils.findRequiredViewAsType(source, R.id.tv_clean_size_type, "field 'tvCleanSizeType'", TextView.class);
    target.flytCleanableSize = Utils.findRequiredViewAsType(source, R.id.flyt_cleanable_size, "field 'flytCleanableSize'", RelativeLayout.class);
    target.tvScanDir = Utils.findRequiredViewAsType(source, R.id.tv_scan_dir, "field 'tvScanDir'", TextView.class);
    target.rlytCleanJunkSizeHeader = Utils.findRequiredViewAsType(source, R.id.rlyt_clean_junk_size_header, "field 'rlytCleanJunkSizeHeader'", RelativeLayout.class);
    target.rlytCleanJunkHeader = Utils.findRequiredViewAsType(source, R.id.rlyt_clean_junk_header, "field 'rlytCleanJunkHeader'", RelativeLayout.class);
    target.llytCleanItem = Utils.findRequiredViewAsType(source, R.id.llyt_clean_item, "field 'llytCleanItem'", LinearLayout.class);
    target.svCleanItem = Utils.findRequiredViewAsType(source, R.id.sv_clean_item, "field 'svCleanItem'", ScrollView.class);
    target.flJunkContentPart = Utils.findRequiredViewAsType(source, R.id.fl_junk_content_part, "field 'flJunkContentPart'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnJunkClean = Utils.findRequiredViewAsType(source, R.id.btn_junk_clean, "field 'btnJunkClean'", Button.class);
    target.btnJunkCleanComp = Utils.findRequiredViewAsType(source, R.id.btn_junk_clean_comp, "field 'btnJunkCleanComp'", Button.class);
    target.btnJunkScanStop = Utils.findRequiredViewAsType(source, R.id.btn_junk_scan_stop, "field 'btnJunkScanStop'", Button.class);
    target.rlBtnBg = Utils.findRequiredViewAsType(source, R.id.rl_btnbg, "field 'rlBtnBg'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvCleanFinishSize2 = Utils.findRequiredViewAsType(source, R.id.tv_clean_finish_size2, "field 'tvCleanFinishSize2'", TextView.class);
    target.ivCleanFinishCir = Utils.findRequiredViewAsType(source, R.id.iv_clean_finish_cir, "field 'ivCleanFinishCir'", ImageView.class);
    target.ivCleanFinishOk = Utils.findRequiredViewAsType(source, R.id.iv_clean_finish_ok, "field 'ivCleanFinishOk'", ImageView.class);
    target.rlCleanFinishCir = Utils.findRequiredViewAsType(source, R.id.rl_clean_finish_cir, "field 'rlCleanFinishCir'", RelativeLayout.class);
    target.tvCleanFinishSize = Utils.findRequiredViewAsType(source, R.id.tv_clean_finish_size, "field 'tvCleanFinishSize'", TextView.class);
    target.llCustomDialog = Utils.findRequiredViewAsType(source, R.id.ll_custom_dialog, "field 'llCustomDialog'", LinearLayout.class);
    target.flAdViewNomal10 = Utils.findRequiredViewAsType(source, R.id.fl_adViewNomal_10, "field 'flAdViewNomal10'", FrameLayout.class);
    target.tvCpucoolorTv1 = Utils.findRequiredViewAsType(source, R.id.tv_cpucoolor_tv1, "field 'tvCpucoolorTv1'", TextView.class);
    // Clickable views are looked up untyped first, because the same View object is needed both for
    // the typed activity field and for attaching the listener. castView then checks that it really
    // is a CardView.
    view = Utils.findRequiredView(source, R.id.cv_cpucooler, "field 'cvCpucooler' and method 'onViewClicked'");
    target.cvCpucooler = Utils.castView(view, R.id.cv_cpucooler, "field 'cvCpucooler'", CardView.class);
    // Saved here because unbind has no other path back to this view once the activity's field is
    // nulled.
    view2131296430 = view;
    // The debouncing listener collapses rapid repeated taps into one doClick call, so the
    // activity's handler is not run several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the single onViewClicked method on the activity
        // serves all five clickable views.
        target.onViewClicked(p0);
      }
    });
    target.temperatureIcon = Utils.findRequiredViewAsType(source, R.id.temperature_icon, "field 'temperatureIcon'", ImageView.class);
    target.tvAmTemperature = Utils.findRequiredViewAsType(source, R.id.tv_am_temperature, "field 'tvAmTemperature'", TextView.class);
    target.voltageIcon = Utils.findRequiredViewAsType(source, R.id.voltage_icon, "field 'voltageIcon'", ImageView.class);
    target.tvAmVoltage = Utils.findRequiredViewAsType(source, R.id.tv_am_voltage, "field 'tvAmVoltage'", TextView.class);
    target.capacityIcon = Utils.findRequiredViewAsType(source, R.id.capacity_icon, "field 'capacityIcon'", ImageView.class);
    target.tvAmCapacity = Utils.findRequiredViewAsType(source, R.id.tv_am_capacity, "field 'tvAmCapacity'", TextView.class);
    // Same lookup, cast, store and listen sequence as for cv_cpucooler, here for a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_am_tvc, "field 'llAmTvc' and method 'onViewClicked'");
    target.llAmTvc = Utils.castView(view, R.id.ll_am_tvc, "field 'llAmTvc'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern again, so taps on this row also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_game_tuijian, "field 'llGameTuijian' and method 'onViewClicked'");
    target.llGameTuijian = Utils.castView(view, R.id.ll_game_tuijian, "field 'llGameTuijian'", LinearLayout.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMain2clean = Utils.findRequiredViewAsType(source, R.id.ll_main2clean, "field 'llMain2clean'", LinearLayout.class);
    // The save-mode card follows the same clickable pattern and ends up in view2131296435.
    view = Utils.findRequiredView(source, R.id.cv_savermode, "field 'cvSavermode' and method 'onViewClicked'");
    target.cvSavermode = Utils.castView(view, R.id.cv_savermode, "field 'cvSavermode'", CardView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The weather card is the last of the five clickable views and is stored in view2131296436.
    view = Utils.findRequiredView(source, R.id.cv_weather, "field 'cvWeather' and method 'onViewClicked'");
    target.cvWeather = Utils.castView(view, R.id.cv_weather, "field 'cvWeather'", CardView.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCpu2clean = Utils.findRequiredViewAsType(source, R.id.ll_cpu2clean, "field 'llCpu2clean'", LinearLayout.class);
    target.llCleanBootomFinishNew = Utils.findRequiredViewAsType(source, R.id.ll_clean_bootom_finish_new, "field 'llCleanBootomFinishNew'", LinearLayout.class);
    target.flJunkFinish = Utils.findRequiredViewAsType(source, R.id.fl_junk_finish, "field 'flJunkFinish'", LinearLayout.class);
    target.ivCheckviewStart1 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_1, "field 'ivCheckviewStart1'", ImageView.class);
    target.ivCheckviewStart2 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_2, "field 'ivCheckviewStart2'", ImageView.class);
    target.ivCheckviewStart3 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_3, "field 'ivCheckviewStart3'", ImageView.class);
    target.rlOtStart = Utils.findRequiredViewAsType(source, R.id.rl_ot_start, "field 'rlOtStart'", RelativeLayout.class);
  }

  /**
   * Drops every reference the activity holds to its widgets and removes the five listeners, so
   * neither the views nor this binder keep the activity reachable.
   */
  @Override
  public void unbind() {
    JunkCleanActivity target = this.target;
    // A second call fails here instead of silently doing nothing, so a double unbind shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later line throws, any repeat call
    // still stops at the check above.
    this.target = null;

    // Each field that the constructor filled is reset, so the activity cannot reach a destroyed
    // view afterwards.
    target.ivBack = null;
    target.tvTitileMain = null;
    target.rlTool = null;
    target.wv = null;
    target.tvCleanSize = null;
    target.tvCleanSizeType = null;
    target.flytCleanableSize = null;
    target.tvScanDir = null;
    target.rlytCleanJunkSizeHeader = null;
    target.rlytCleanJunkHeader = null;
    target.llytCleanItem = null;
    target.svCleanItem = null;
    target.flJunkContentPart = null;
    target.llContent = null;
    target.btnJunkClean = null;
    target.btnJunkCleanComp = null;
    target.btnJunkScanStop = null;
    target.rlBtnBg = null;
    target.rlContent = null;
    target.tvCleanFinishSize2 = null;
    target.ivCleanFinishCir = null;
    target.ivCleanFinishOk = null;
    target.rlCleanFinishCir = null;
    target.tvCleanFinishSize = null;
    target.llCustomDialog = null;
    target.flAdViewNomal10 = null;
    target.tvCpucoolorTv1 = null;
    target.cvCpucooler = null;
    target.temperatureIcon = null;
    target.tvAmTemperature = null;
    target.voltageIcon = null;
    target.tvAmVoltage = null;
    target.capacityIcon = null;
    target.tvAmCapacity = null;
    target.llAmTvc = null;
    target.llGameTuijian = null;
    target.llMain2clean = null;
    target.cvSavermode = null;
    target.cvWeather = null;
    target.llCpu2clean = null;
    target.llCleanBootomFinishNew = null;
    target.flJunkFinish = null;
    target.ivCheckviewStart1 = null;
    target.ivCheckviewStart2 = null;
    target.ivCheckviewStart3 = null;
    target.rlOtStart = null;

    // Listeners are removed through the saved view references, because the matching activity
    // fields were nulled above. Each saved reference is then dropped.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
