/*
 * Butter Knife binding for ChargeFullAlertActivity. The constructor looks up eleven views in
 * source and stores them in the activity's fields. It then attaches one shared debouncing listener
 * to four of them, and that listener forwards each click to onViewClicked. unbind undoes this in
 * reverse: it clears the listeners first, then the fields, and throws if called a second time.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuyenmonkey.mkloader.MKLoader;
import com.valvora.antivirus.batterysaver.R;

/**
 * Binds the full-charge alert's views and sends the four clickable views to onViewClicked.
 */
public class ChargeFullAlertActivity_ViewBinding implements Unbinder {
  public ChargeFullAlertActivity target;

  public ChargeFullAlertActivity_ViewBinding(final ChargeFullAlertActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. The quoted field text names the field in that error.
    target.btAabcBatterycenter = Utils.findRequiredViewAsType(source, R.id.bt_aabc_batterycenter, "field 'btAabcBatterycenter'", Button.class);
    target.ivAacClose = Utils.findRequiredViewAsType(source, R.id.iv_aac_close, "field 'ivAacClose'", ImageView.class);
    target.tvAafcStandby = Utils.findRequiredViewAsType(source, R.id.tv_aafc_standby, "field 'tvAafcStandby'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAafcNetwork = Utils.findRequiredViewAsType(source, R.id.tv_aafc_network, "field 'tvAafcNetwork'", TextView.class);
    target.llAacAll = Utils.findRequiredViewAsType(source, R.id.ll_aac_all, "field 'llAacAll'", LinearLayout.class);
    target.llAacBg = Utils.findRequiredViewAsType(source, R.id.ll_aac_bg, "field 'llAacBg'", LinearLayout.class);
    target.llCfaaAllAnim = Utils.findRequiredViewAsType(source, R.id.ll_cfaa_all_anim, "field 'llCfaaAllAnim'", LinearLayout.class);
    target.viewMlloader = Utils.findRequiredViewAsType(source, R.id.view_mlloader, "field 'viewMlloader'", MKLoader.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.rlAacBackcolor = Utils.findRequiredViewAsType(source, R.id.rl_aac_backcolor, "field 'rlAacBackcolor'", RelativeLayout.class);
    // A single instance is shared by all four views. The debouncing ignores further clicks until
    // the main thread has handled the current one, so a double tap reaches onViewClicked once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must tell the four apart by id.
        target.onViewClicked(p0);
      }
    };
    target.ivAacClose.setOnClickListener(click);
    target.llCfaaAllAnim.setOnClickListener(click);
    target.llAacAll.setOnClickListener(click);
    target.btAabcBatterycenter.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    ChargeFullAlertActivity target = this.target;
    // A second unbind, or one after an earlier failure, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Listeners are removed while the views are still reachable through the fields. Once the
    // fields are null below, they could no longer be detached.
    target.ivAacClose.setOnClickListener(null);
    target.llCfaaAllAnim.setOnClickListener(null);
    target.llAacAll.setOnClickListener(null);
    target.btAabcBatterycenter.setOnClickListener(null);
    target.btAabcBatterycenter = null;
    target.ivAacClose = null;
    target.tvAafcStandby = null;
    target.tvPhone = null;
    target.tvAafcNetwork = null;
    target.llAacAll = null;
    target.llAacBg = null;
    target.llCfaaAllAnim = null;
    target.viewMlloader = null;
    target.flAd = null;
    target.rlAacBackcolor = null;
  }
}
