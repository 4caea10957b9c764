/*
 * Fills the six widget fields of an MD5ResultActivity from its inflated layout and clears them
 * again on unbind. Every id is required, so a missing or wrongly typed widget stops the bind with
 * an exception.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class MD5ResultActivity_ViewBinding implements Unbinder {
  public MD5ResultActivity target;

  public MD5ResultActivity_ViewBinding(MD5ResultActivity target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mBtUninstall = Utils.findRequiredViewAsType(source, R.id.bt_uninstall, "field 'mBtUninstall'", Button.class);
    target.mTvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'mTvSafe'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mNativeLayout = Utils.findRequiredViewAsType(source, R.id.native_layout, "field 'mNativeLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MD5ResultActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mLv = null;
    target.mBtUninstall = null;
    target.mTvSafe = null;
    target.mTvName = null;
    target.mNativeLayout = null;
  }
}
