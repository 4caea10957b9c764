/*
 * Looks up each of TempAlertActivity's five bound views by id, with required lookups and type
 * checks, and assigns them to its fields. It binds no click listeners, since the activity sets its
 * own in onCreate after binding. unbind clears all five fields and can run only once.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class TempAlertActivity_ViewBinding implements Unbinder {
  public TempAlertActivity target;

  public TempAlertActivity_ViewBinding(TempAlertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws on the
    // wrong view type. The quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.bt_clean, "field 'mBtClean'");
    target.mBtClean = Utils.castView(view, R.id.bt_clean, "field 'mBtClean'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_alert_content, "field 'llAlertContent'");
    target.llAlertContent = Utils.castView(view, R.id.ll_alert_content, "field 'llAlertContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_alert_close, "field 'ivAlertClose'");
    target.ivAlertClose = Utils.castView(view, R.id.iv_alert_close, "field 'ivAlertClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_delete_app, "field 'activityDeleteApp'");
    target.activityDeleteApp = Utils.castView(view, R.id.activity_delete_app, "field 'activityDeleteApp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_aam_ad, "field 'flAamAd'");
    target.flAamAd = Utils.castView(view, R.id.fl_aam_ad, "field 'flAamAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TempAlertActivity target = this.target;
    // A second call throws, because the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mBtClean = null;
    target.llAlertContent = null;
    target.ivAlertClose = null;
    target.activityDeleteApp = null;
    target.flAamAd = null;
  }
}
