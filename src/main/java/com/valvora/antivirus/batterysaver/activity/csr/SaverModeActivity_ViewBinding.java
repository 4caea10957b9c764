/*
 * Binds SaverModeActivity's four annotated fields, including the FrameLayout, by looking each id
 * up in source with Utils.findRequiredViewAsType, which fails on a missing view or a type
 * mismatch. unbind clears target and then sets each field to null. Because target is the only
 * marker of a live binding, calling unbind twice throws IllegalStateException.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.google.android.material.tabs.TabLayout;

public class SaverModeActivity_ViewBinding implements Unbinder {
  public SaverModeActivity target;

  public SaverModeActivity_ViewBinding(SaverModeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.flAdViewNomal10 = Utils.findRequiredViewAsType(source, R.id.fl_ad_view_nomal_10, "field 'flAdViewNomal10'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SaverModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tablayout = null;
    target.flAdViewNomal10 = null;
    target.viewpager = null;
  }
}
