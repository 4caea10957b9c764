/*
 * Connects MainActivity's view fields to the views in an inflated layout and routes clicks on six
 * of them to the activity's single onViewClicked method. The constructor looks up each id under
 * the given root view, casts the view to the field's type and stores it on the activity. Clickable
 * views also get a debounced listener and are remembered in this object's own fields. unbind then
 * reverses the work, nulling the activity's fields and detaching the listeners, and may run only
 * once per binding.
 */
package com.valvora.antivirus.batterysaver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.view.ColorfulRingProgressView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a null value marks that the bindings have
   * already been cleared.
   */
  public MainActivity target;

  /**
   * Holds the clickable view apart from the activity's field so unbind can still detach its
   * listener after the activity's fields are nulled. The five view fields below serve the same
   * purpose.
   */
  public View viewTvAmProgressText;

  public View viewLlAmCharge;

  public View viewLlAmSaverMode;

  public View viewLlAmRankLsit;

  public View viewTvAmTxtoptimize;

  public View viewLlAmTvc;

  /**
   * Every lookup here is required: Utils throws IllegalStateException, with the quoted description
   * in its message, if an id is absent under source or the view has the wrong class. The layout
   * must therefore contain all of these ids.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_am_progress_text, "field 'tvAmProgressText' and method 'onViewClicked'");
    target.tvAmProgressText = Utils.castView(view, R.id.tv_am_progress_text, "field 'tvAmProgressText'", TextView.class);
    viewTvAmProgressText = view;
    // ButterKnife's debouncing listener turns off clicks for all such listeners until a runnable
    // it posts runs on the main thread, so a second tap arriving before that is dropped. The
    // listener also captures target, which keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method with itself as the argument, so onViewClicked
        // must branch on the id of v.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no listener, so unbind
    // only nulls their fields.
    target.tvAmBatterDescription = Utils.findRequiredViewAsType(source, R.id.tv_am_batter_description, "field 'tvAmBatterDescription'", TextView.class);
    target.mColorProgressView = Utils.findRequiredViewAsType(source, R.id.mcolorful_view, "field 'mColorProgressView'", ColorfulRingProgressView.class);
    view = Utils.findRequiredView(source, R.id.ll_am_charge, "field 'llAmCharge' and method 'onViewClicked'");
    target.llAmCharge = Utils.castView(view, R.id.ll_am_charge, "field 'llAmCharge'", LinearLayout.class);
    viewLlAmCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am_saver_mode, "field 'llAmSaverMode' and method 'onViewClicked'");
    target.llAmSaverMode = Utils.castView(view, R.id.ll_am_saver_mode, "field 'llAmSaverMode'", LinearLayout.class);
    viewLlAmSaverMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_am_rank_lsit, "field 'llAmRankLsit' and method 'onViewClicked'");
    target.llAmRankLsit = Utils.castView(view, R.id.ll_am_rank_lsit, "field 'llAmRankLsit'", LinearLayout.class);
    viewLlAmRankLsit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAmTemperature = Utils.findRequiredViewAsType(source, R.id.tv_am_temperature, "field 'tvAmTemperature'", TextView.class);
    target.tvAmVoltage = Utils.findRequiredViewAsType(source, R.id.tv_am_voltage, "field 'tvAmVoltage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_am_txtoptimize, "field 'tvAmTxtoptimize' and method 'onViewClicked'");
    // This id is cast to Button rather than TextView, so the layout element must be a Button or a
    // subclass of it.
    target.tvAmTxtoptimize = Utils.castView(view, R.id.tv_am_txtoptimize, "field 'tvAmTxtoptimize'", Button.class);
    viewTvAmTxtoptimize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.temperatureIcon = Utils.findRequiredViewAsType(source, R.id.temperature_icon, "field 'temperatureIcon'", ImageView.class);
    target.voltageIcon = Utils.findRequiredViewAsType(source, R.id.voltage_icon, "field 'voltageIcon'", ImageView.class);
    target.capacityIcon = Utils.findRequiredViewAsType(source, R.id.capacity_icon, "field 'capacityIcon'", ImageView.class);
    target.tvAmCapacity = Utils.findRequiredViewAsType(source, R.id.tv_am_capacity, "field 'tvAmCapacity'", TextView.class);
    target.llMainTop = Utils.findRequiredViewAsType(source, R.id.ll_main_top, "field 'llMainTop'", LinearLayout.class);
    target.tvAmWarming = Utils.findRequiredViewAsType(source, R.id.tv_am_warming, "field 'tvAmWarming'", TextView.class);
    target.llAmWarming = Utils.findRequiredViewAsType(source, R.id.ll_am_warming, "field 'llAmWarming'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_am_tvc, "field 'llAmTvc' and method 'onViewClicked'");
    target.llAmTvc = Utils.castView(view, R.id.ll_am_tvc, "field 'llAmTvc'", LinearLayout.class);
    viewLlAmTvc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.llCmBottom = Utils.findRequiredViewAsType(source, R.id.ll_cm_bottom, "field 'llCmBottom'", LinearLayout.class);
    target.clAbm = Utils.findRequiredViewAsType(source, R.id.cl_abm, "field 'clAbm'", CoordinatorLayout.class);
  }

  /**
   * Clears everything the constructor set. Calling it a second time throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails at the check above.
    this.target = null;

    target.tvAmProgressText = null;
    target.tvAmBatterDescription = null;
    target.mColorProgressView = null;
    target.llAmCharge = null;
    target.llAmSaverMode = null;
    target.llAmRankLsit = null;
    target.tvAmTemperature = null;
    target.tvAmVoltage = null;
    target.tvAmTxtoptimize = null;
    target.temperatureIcon = null;
    target.voltageIcon = null;
    target.capacityIcon = null;
    target.tvAmCapacity = null;
    target.llMainTop = null;
    target.tvAmWarming = null;
    target.llAmWarming = null;
    target.llAmTvc = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.navView = null;
    target.llCmBottom = null;
    target.clAbm = null;

    // Removing each listener drops the anonymous object that holds target, so the views no longer
    // keep the activity reachable. These fields are non-null here because the constructor either
    // set all six or threw.
    viewTvAmProgressText.setOnClickListener(null);
    viewTvAmProgressText = null;
    viewLlAmCharge.setOnClickListener(null);
    viewLlAmCharge = null;
    viewLlAmSaverMode.setOnClickListener(null);
    viewLlAmSaverMode = null;
    viewLlAmRankLsit.setOnClickListener(null);
    viewLlAmRankLsit = null;
    viewTvAmTxtoptimize.setOnClickListener(null);
    viewTvAmTxtoptimize = null;
    viewLlAmTvc.setOnClickListener(null);
    viewLlAmTvc = null;
  }
}
