/*
 * Binds UnlockSpeedActivity's views by id and wires its two clickable views to onViewClicked,
 * keeping references so unbind can undo both. The constructor looks up each view in source and
 * assigns it to the matching public field; unbind, allowed once, clears those fields and removes
 * the click listeners.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.cleanview.CheckView;

public class UnlockSpeedActivity_ViewBinding implements Unbinder {
  public UnlockSpeedActivity target;

  public View closeTimeView;

  public View topView;

  public UnlockSpeedActivity_ViewBinding(final UnlockSpeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivAusRocket = Utils.findRequiredViewAsType(source, R.id.iv_aus_rocket, "field 'ivAusRocket'", ImageView.class);
    target.rlAusBg = Utils.findRequiredViewAsType(source, R.id.rl_aus_bg, "field 'rlAusBg'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.viewCheck = Utils.findRequiredViewAsType(source, R.id.view_check, "field 'viewCheck'", CheckView.class);
    target.tvAusBoostNumebr = Utils.findRequiredViewAsType(source, R.id.tv_aus_boost_numebr, "field 'tvAusBoostNumebr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aus_close_time, "field 'tvAusCloseTime' and method 'onViewClicked'");
    target.tvAusCloseTime = Utils.castView(view, R.id.tv_aus_close_time, "field 'tvAusCloseTime'", TextView.class);
    closeTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aus_top, "field 'rlAusTop' and method 'onViewClicked'");
    target.rlAusTop = Utils.castView(view, R.id.rl_aus_top, "field 'rlAusTop'", RelativeLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnlockSpeedActivity target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAusRocket = null;
    target.rlAusBg = null;
    target.flAd = null;
    target.viewCheck = null;
    target.tvAusBoostNumebr = null;
    target.tvAusCloseTime = null;
    target.rlAusTop = null;

    // Listeners are removed so the views no longer call back into the released activity.
    closeTimeView.setOnClickListener(null);
    closeTimeView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
