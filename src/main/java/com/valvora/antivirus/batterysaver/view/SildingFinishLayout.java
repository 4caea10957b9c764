/*
 * Adapts its two callback interfaces to the parent's slide-finish setters by passing method
 * references. The parent then calls the given listener's method when it reports the matching
 * finished slide.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SildingTopBottomLayout's sideways slide, with its two callbacks under the names the lock
 * screen uses.
 */
public class SildingFinishLayout extends SildingTopBottomLayout {

    public interface OnSildingFinishListener {
        void onSildingFinish();
    }

    public interface OnSildingRightFinishListener {
        void onSildingRightFinish();
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        // The method reference reads listener immediately, so passing null throws a
        // NullPointerException here rather than later.
        super.setOnSildingFinishListener(listener::onSildingFinish);
    }

    public void setOnSildingRightFinishListener(OnSildingRightFinishListener listener) {
        super.setOnSildingRightFinishListener(listener::onSildingRightFinish);
    }
}
