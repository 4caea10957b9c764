package com.valvora.antivirus.batterysaver.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that turns once around its vertical axis, in perspective, when asked to.
 */
public class ThreeDLayout extends LinearLayout {

    public ThreeDLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
    }

    /** After delay ms, one full turn (0 to 360 degrees) lasting duration ms. */
    public void playAnimation(int delay, int duration) {
        ObjectAnimator turn = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f);
        turn.setStartDelay(delay);
        turn.setDuration(duration);
        turn.start();
    }
}
