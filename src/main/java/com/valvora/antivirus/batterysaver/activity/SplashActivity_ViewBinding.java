/*
 * Assigns SplashActivity's six annotated view fields from a layout by id and sets them back to
 * null on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws with the field's
 * name when a view is missing or not of the expected class, so the layout must contain all six
 * ids.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.RoundProgress;
import com.valvora.antivirus.batterysaver.view.typeedittext.TyperEditText;

public class SplashActivity_ViewBinding implements Unbinder {
	public SplashActivity target;

	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		target.rpClose = Utils.findRequiredViewAsType(source, R.id.rp_close, "field 'rpClose'", RoundProgress.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
		target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TyperEditText.class);
		target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TyperEditText.class);
		target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		SplashActivity target = this.target;
		// A second unbind throws, because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rpClose = null;
		target.ivLogo = null;
		target.flBg = null;
		target.tvAppName = null;
		target.tvDetail = null;
		target.flAd = null;
	}
}
