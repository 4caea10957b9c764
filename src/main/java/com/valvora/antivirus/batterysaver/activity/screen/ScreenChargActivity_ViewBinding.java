/*
 * Binds the charge-screen activity's layout views to its fields and routes taps on selected views
 * to one click handler, then undoes all of it on request. The constructor looks up every required
 * view by resource id from a source view and assigns it straight into the activity's fields.
 * Clickable views are also kept in this binding's own fields so that unbind can later detach their
 * listeners. The binding is built once and unbind must run at most once: a second call throws,
 * because the activity reference doubles as the bound flag.
 */
package com.valvora.antivirus.batterysaver.activity.screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.BatteryView;
import com.valvora.antivirus.batterysaver.view.GradientShaderTextView;
import com.valvora.antivirus.batterysaver.view.SildingFinishLayout;
import com.valvora.antivirus.batterysaver.view.adview.widget.RevealFrameLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the views should be released.
 */
public class ScreenChargActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind checks this field to detect a repeated
   * call.
   */
  public ScreenChargActivity activity;
  /**
   * Each of these holds the raw View that received a click listener in the constructor. The
   * activity's typed field may be reassigned or nulled independently, so unbind uses these to find
   * the views whose listeners it must clear.
   */
  public View llPanelTopView;
  public View llPanelView;
  public View ivCancelWifiView;
  public View ivCancelMobiledataView;
  public View ivCancelPortraitView;
  public View ivCancelFlashlightView;
  public View ivCancelCameraView;
  public View tbProgressView;
  public View llTbLightView;
  public View ivTbBottomWeatherView;
  public View ivTbBottomCaculatorView;
  public View ivTbBottomAlarmclockView;
  public View ivTbBottomCalendarView;
  public View ivSlLogoView;
  public View tvSlNameView;

  /**
   * Every lookup here uses a required lookup, which throws when the id is absent from source or
   * the view has the wrong type. The quoted description names the field, so a layout edit that
   * drops or retypes a view fails at bind time rather than later with a null field.
   */
  public ScreenChargActivity_ViewBinding(ScreenChargActivity target, View source) {
    this.activity = target;
    // Reused scratch variable for the clickable views: it holds each found view just long enough
    // to cast it, store it and attach a listener.
    View view;

    // Views bound only as fields with no listener are fetched and cast in one call, since nothing
    // else about them needs to be remembered.
    target.tvScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'tvScreenTime'", TextView.class);
    target.tvScreenState = Utils.findRequiredViewAsType(source, R.id.tv_screen_state, "field 'tvScreenState'", TextView.class);
    target.tvScreenStateTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_state_time, "field 'tvScreenStateTime'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.ivScreenState1 = Utils.findRequiredViewAsType(source, R.id.iv_screen_state1, "field 'ivScreenState1'", ImageView.class);
    target.speedTopImg = Utils.findRequiredViewAsType(source, R.id.speed_top_img, "field 'speedTopImg'", ImageView.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", FrameLayout.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.speed_text, "field 'speedText'", TextView.class);
    target.ivScreenState2 = Utils.findRequiredViewAsType(source, R.id.iv_screen_state2, "field 'ivScreenState2'", ImageView.class);
    target.continuousTopImg = Utils.findRequiredViewAsType(source, R.id.continuous_top_img, "field 'continuousTopImg'", ImageView.class);
    target.continuousLayout = Utils.findRequiredViewAsType(source, R.id.continuous_layout, "field 'continuousLayout'", FrameLayout.class);
    target.continuousText = Utils.findRequiredViewAsType(source, R.id.continuous_text, "field 'continuousText'", TextView.class);
    target.ivScreenState3 = Utils.findRequiredViewAsType(source, R.id.iv_screen_state3, "field 'ivScreenState3'", ImageView.class);
    target.trickleTopImg = Utils.findRequiredViewAsType(source, R.id.trickle_top_img, "field 'trickleTopImg'", ImageView.class);
    target.trickleLayout = Utils.findRequiredViewAsType(source, R.id.trickle_layout, "field 'trickleLayout'", FrameLayout.class);
    target.trickleText = Utils.findRequiredViewAsType(source, R.id.trickle_text, "field 'trickleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBootomAnim = Utils.findRequiredViewAsType(source, R.id.tv_bootom_anim, "field 'tvBootomAnim'", GradientShaderTextView.class);
    target.flAdView2 = Utils.findRequiredViewAsType(source, R.id.fl_adView2, "field 'flAdView2'", FrameLayout.class);
    target.mChargeSwitch = Utils.findRequiredViewAsType(source, R.id.charge_view_switch, "field 'mChargeSwitch'", SwitchCompat.class);
    target.flAdDisplay = Utils.findRequiredViewAsType(source, R.id.fl_ad_display, "field 'flAdDisplay'", RelativeLayout.class);
    target.pbAd = Utils.findRequiredViewAsType(source, R.id.pb_ad, "field 'pbAd'", ProgressBar.class);
    target.rlAdParent = Utils.findRequiredViewAsType(source, R.id.rl_ad_parent, "field 'rlAdParent'", RelativeLayout.class);
    target.ivAdDisplay = Utils.findRequiredViewAsType(source, R.id.iv_ad_display, "field 'ivAdDisplay'", ImageView.class);
    target.ivCloseAdDisplay = Utils.findRequiredViewAsType(source, R.id.iv_close_ad_display, "field 'ivCloseAdDisplay'", ImageView.class);
    target.ivPanelTop = Utils.findRequiredViewAsType(source, R.id.iv_panel_top, "field 'ivPanelTop'", ImageView.class);
    // Clickable views take three steps: an untyped lookup, a cast into the activity's field, and a
    // copy into this binding's field. The description mentions both the field and the method so a
    // failure message points at both bindings.
    view = Utils.findRequiredView(source, R.id.ll_panel_top, "field 'llPanelTop' and method 'onViewClicked'");
    target.llPanelTop = Utils.castView(view, R.id.ll_panel_top, "field 'llPanelTop'", LinearLayout.class);
    llPanelTopView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched. Rapid double taps therefore reach onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view itself to the same onViewClicked, so the
        // activity has to tell the sources apart by the view's id. The anonymous class captures
        // target, which is why the constructor parameter is never reassigned.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_panel, "field 'llPanel' and method 'onViewClicked'");
    target.llPanel = Utils.castView(view, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    llPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five cancel icons follow the same find, cast, store and listen pattern, each ending in
    // the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_cancel_wifi, "field 'ivCancelWifi' and method 'onViewClicked'");
    target.ivCancelWifi = Utils.castView(view, R.id.iv_cancel_wifi, "field 'ivCancelWifi'", ImageView.class);
    ivCancelWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_mobiledata, "field 'ivCancelMobiledata' and method 'onViewClicked'");
    target.ivCancelMobiledata = Utils.castView(view, R.id.iv_cancel_mobiledata, "field 'ivCancelMobiledata'", ImageView.class);
    ivCancelMobiledataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_portrait, "field 'ivCancelPortrait' and method 'onViewClicked'");
    target.ivCancelPortrait = Utils.castView(view, R.id.iv_cancel_portrait, "field 'ivCancelPortrait'", ImageView.class);
    ivCancelPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_flashlight, "field 'ivCancelFlashlight' and method 'onViewClicked'");
    target.ivCancelFlashlight = Utils.castView(view, R.id.iv_cancel_flashlight, "field 'ivCancelFlashlight'", ImageView.class);
    ivCancelFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_camera, "field 'ivCancelCamera' and method 'onViewClicked'");
    target.ivCancelCamera = Utils.castView(view, R.id.iv_cancel_camera, "field 'ivCancelCamera'", ImageView.class);
    ivCancelCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The screen background is bound as a field only; taps on it are not routed to onViewClicked.
    target.rlSrceenBg = Utils.findRequiredViewAsType(source, R.id.rl_srceen_bg, "field 'rlSrceenBg'", RelativeLayout.class);
    // The seek bar gets a click listener like the icons, so onViewClicked sees it as a click.
    // Progress changes from dragging are not delivered through this binding.
    view = Utils.findRequiredView(source, R.id.Tb_progress, "field 'TbProgress' and method 'onViewClicked'");
    target.TbProgress = Utils.castView(view, R.id.Tb_progress, "field 'TbProgress'", AppCompatSeekBar.class);
    tbProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The light icon and its toggle label are plain fields. Only their enclosing ll_tb_light
    // layout below is clickable, so a tap on either child reaches the handler as a click on that
    // layout.
    target.ivTbLight = Utils.findRequiredViewAsType(source, R.id.iv_tb_light, "field 'ivTbLight'", ImageView.class);
    target.tvTbLightToogle = Utils.findRequiredViewAsType(source, R.id.tv_tb_light_toogle, "field 'tvTbLightToogle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tb_light, "field 'llTbLight' and method 'onViewClicked'");
    target.llTbLight = Utils.castView(view, R.id.ll_tb_light, "field 'llTbLight'", LinearLayout.class);
    llTbLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tb_bottom_weather, "field 'ivTbBottomWeather' and method 'onViewClicked'");
    target.ivTbBottomWeather = Utils.castView(view, R.id.iv_tb_bottom_weather, "field 'ivTbBottomWeather'", ImageView.class);
    ivTbBottomWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The holder field for this calculator icon is named ivTbBottomCaculatorView. unbind clears
    // the icon's listener through that field, so a rename has to change both places together.
    view = Utils.findRequiredView(source, R.id.iv_tb_bottom_caculater, "field 'ivTbBottomCaculater' and method 'onViewClicked'");
    target.ivTbBottomCaculater = Utils.castView(view, R.id.iv_tb_bottom_caculater, "field 'ivTbBottomCaculater'", ImageView.class);
    ivTbBottomCaculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tb_bottom_alarmclock, "field 'ivTbBottomAlarmclock' and method 'onViewClicked'");
    target.ivTbBottomAlarmclock = Utils.castView(view, R.id.iv_tb_bottom_alarmclock, "field 'ivTbBottomAlarmclock'", ImageView.class);
    ivTbBottomAlarmclockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tb_bottom_calendar, "field 'ivTbBottomCalendar' and method 'onViewClicked'");
    target.ivTbBottomCalendar = Utils.castView(view, R.id.iv_tb_bottom_calendar, "field 'ivTbBottomCalendar'", ImageView.class);
    ivTbBottomCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the battery view, percentage labels, ad frame and sliding-finish layout are bound
    // as fields without listeners.
    target.flGoogleMar0 = Utils.findRequiredViewAsType(source, R.id.fl_google_mar0, "field 'flGoogleMar0'", FrameLayout.class);
    target.verticalBattery = Utils.findRequiredViewAsType(source, R.id.vertical_battery, "field 'verticalBattery'", BatteryView.class);
    target.tvSlPersent = Utils.findRequiredViewAsType(source, R.id.tv_sl_persent, "field 'tvSlPersent'", TextView.class);
    target.tvSlPersent1 = Utils.findRequiredViewAsType(source, R.id.tv_sl_persent1, "field 'tvSlPersent1'", TextView.class);
    target.rflAd = Utils.findRequiredViewAsType(source, R.id.rfl_ad, "field 'rflAd'", RevealFrameLayout.class);
    target.styleLayout = Utils.findRequiredViewAsType(source, R.id.style_layout, "field 'styleLayout'", LinearLayout.class);
    target.sildingFinishLayout = Utils.findRequiredViewAsType(source, R.id.sildingFinishLayout, "field 'sildingFinishLayout'", SildingFinishLayout.class);
    // The logo and name views are the last clickable ones. Including the panels, icons, seek bar
    // and light toggle, fifteen views in all forward to onViewClicked, matching the fifteen holder
    // fields above.
    view = Utils.findRequiredView(source, R.id.iv_sl_logo, "field 'ivSlLogo' and method 'onViewClicked'");
    target.ivSlLogo = Utils.castView(view, R.id.iv_sl_logo, "field 'ivSlLogo'", ImageView.class);
    ivSlLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sl_name, "field 'tvSlName' and method 'onViewClicked'");
    target.tvSlName = Utils.castView(view, R.id.tv_sl_name, "field 'tvSlName'", TextView.class);
    tvSlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases every reference this binding created, both the activity's view fields and the
   * listeners that point back at the activity.
   */
  @Override
  public void unbind() {
    ScreenChargActivity target = this.activity;
    // Throws if unbind runs twice, since the first call already nulled activity. Callers must
    // therefore call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above rather
    // than repeating any work.
    this.activity = null;

    // Nulling the activity's view fields drops its references to the view tree, so later code in
    // the activity must not assume these fields are set after unbind.
    target.tvScreenTime = null;
    target.tvScreenState = null;
    target.tvScreenStateTime = null;
    target.timeLayout = null;
    target.ivScreenState1 = null;
    target.speedTopImg = null;
    target.speedLayout = null;
    target.speedText = null;
    target.ivScreenState2 = null;
    target.continuousTopImg = null;
    target.continuousLayout = null;
    target.continuousText = null;
    target.ivScreenState3 = null;
    target.trickleTopImg = null;
    target.trickleLayout = null;
    target.trickleText = null;
    target.toolbar = null;
    target.tvBootomAnim = null;
    target.flAdView2 = null;
    target.mChargeSwitch = null;
    target.flAdDisplay = null;
    target.pbAd = null;
    target.rlAdParent = null;
    target.ivAdDisplay = null;
    target.ivCloseAdDisplay = null;
    target.ivPanelTop = null;
    target.llPanelTop = null;
    target.llPanel = null;
    target.ivCancelWifi = null;
    target.ivCancelMobiledata = null;
    target.ivCancelPortrait = null;
    target.ivCancelFlashlight = null;
    target.ivCancelCamera = null;
    target.rlSrceenBg = null;
    target.TbProgress = null;
    target.ivTbLight = null;
    target.tvTbLightToogle = null;
    target.llTbLight = null;
    target.ivTbBottomWeather = null;
    target.ivTbBottomCaculater = null;
    target.ivTbBottomAlarmclock = null;
    target.ivTbBottomCalendar = null;
    target.flGoogleMar0 = null;
    target.verticalBattery = null;
    target.tvSlPersent = null;
    target.tvSlPersent1 = null;
    target.rflAd = null;
    target.styleLayout = null;
    target.sildingFinishLayout = null;
    target.ivSlLogo = null;
    target.tvSlName = null;

    // Each listener is an anonymous class holding the activity. Removing it breaks the path from
    // the view back to the activity, and it has to happen before the holder field is nulled, since
    // that field is the only handle this binding keeps.
    llPanelTopView.setOnClickListener(null);
    llPanelTopView = null;
    llPanelView.setOnClickListener(null);
    llPanelView = null;
    ivCancelWifiView.setOnClickListener(null);
    ivCancelWifiView = null;
    ivCancelMobiledataView.setOnClickListener(null);
    ivCancelMobiledataView = null;
    ivCancelPortraitView.setOnClickListener(null);
    ivCancelPortraitView = null;
    ivCancelFlashlightView.setOnClickListener(null);
    ivCancelFlashlightView = null;
    ivCancelCameraView.setOnClickListener(null);
    ivCancelCameraView = null;
    tbProgressView.setOnClickListener(null);
    tbProgressView = null;
    llTbLightView.setOnClickListener(null);
    llTbLightView = null;
    ivTbBottomWeatherView.setOnClickListener(null);
    ivTbBottomWeatherView = null;
    ivTbBottomCaculatorView.setOnClickListener(null);
    ivTbBottomCaculatorView = null;
    ivTbBottomAlarmclockView.setOnClickListener(null);
    ivTbBottomAlarmclockView = null;
    ivTbBottomCalendarView.setOnClickListener(null);
    ivTbBottomCalendarView = null;
    ivSlLogoView.setOnClickListener(null);
    ivSlLogoView = null;
    // The name label is cleared last, which leaves all fifteen holder fields null and no listener
    // from this binding on any view.
    tvSlNameView.setOnClickListener(null);
    tvSlNameView = null;
  }
}
