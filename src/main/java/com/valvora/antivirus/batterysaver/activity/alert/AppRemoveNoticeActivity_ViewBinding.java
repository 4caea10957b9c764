package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class AppRemoveNoticeActivity_ViewBinding implements Unbinder {
    public AppRemoveNoticeActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    public View btnCleanNowView;
    public View ivCloseView;
    public View llTopView;

    public AppRemoveNoticeActivity_ViewBinding(final AppRemoveNoticeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the inflated layout. The quoted text
        // names the field in that error.
        target.mIvAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'mIvAppLogo'", ImageView.class);
        target.mTvResidualFilesFound = Utils.findRequiredViewAsType(source, R.id.tv_residual_files_found, "field 'mTvResidualFilesFound'", TextView.class);
        // ll_top is both a bound field and a click source, so it is looked up once and then cast.
        // btn_clean_now and iv_close follow the same pattern.
        view = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop' and method 'onViewClicked'");
        target.mLlTop = Utils.castView(view, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        llTopView = view;
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // rapid double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewOrangeSmall = Utils.findRequiredView(source, R.id.view_orange_small, "field 'mViewOrangeSmall'");
        target.mTvAdJunk = Utils.findRequiredViewAsType(source, R.id.tv_ad_junk, "field 'mTvAdJunk'", TextView.class);
        target.mRlAdJunk = Utils.findRequiredViewAsType(source, R.id.rl_ad_junk, "field 'mRlAdJunk'", RelativeLayout.class);
        target.mViewRedSmall = Utils.findRequiredView(source, R.id.view_red_small, "field 'mViewRedSmall'");
        target.mTvAppCache = Utils.findRequiredViewAsType(source, R.id.tv_app_cache, "field 'mTvAppCache'", TextView.class);
        target.mRlAppCache = Utils.findRequiredViewAsType(source, R.id.rl_app_cache, "field 'mRlAppCache'", RelativeLayout.class);
        target.mViewGreenSmall = Utils.findRequiredView(source, R.id.view_green_small, "field 'mViewGreenSmall'");
        target.mTvOtherJunk = Utils.findRequiredViewAsType(source, R.id.tv_other_junk, "field 'mTvOtherJunk'", TextView.class);
        target.mRlOtherJunk = Utils.findRequiredViewAsType(source, R.id.rl_other_junk, "field 'mRlOtherJunk'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_clean_now, "field 'mBtnCleanNow' and method 'onViewClicked'");
        target.mBtnCleanNow = Utils.castView(view, R.id.btn_clean_now, "field 'mBtnCleanNow'", Button.class);
        btnCleanNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mActivityDeleteApp = Utils.findRequiredViewAsType(source, R.id.activity_delete_app, "field 'mActivityDeleteApp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppRemoveNoticeActivity target = this.target;
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAppLogo = null;
        target.mTvResidualFilesFound = null;
        target.mLlTop = null;
        target.mViewLine = null;
        target.mViewOrangeSmall = null;
        target.mTvAdJunk = null;
        target.mRlAdJunk = null;
        target.mViewRedSmall = null;
        target.mTvAppCache = null;
        target.mRlAppCache = null;
        target.mViewGreenSmall = null;
        target.mTvOtherJunk = null;
        target.mRlOtherJunk = null;
        target.mBtnCleanNow = null;
        target.mIvClose = null;
        target.mActivityDeleteApp = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        llTopView.setOnClickListener(null);
        llTopView = null;
        btnCleanNowView.setOnClickListener(null);
        btnCleanNowView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
