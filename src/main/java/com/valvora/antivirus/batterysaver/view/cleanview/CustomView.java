/*
 * Relative layout that keeps redrawing while a view animation runs and swaps its background colour
 * with its enabled state. onAnimationStart and onAnimationEnd toggle animating, and onDraw keeps
 * requesting redraws for as long as it is true.
 */
package com.valvora.antivirus.batterysaver.view.cleanview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {

    public final int disabledColor = Color.parseColor("#E2E2E2");
    /**
     * Callers assign this before enabling; until then it is 0, which is fully transparent.
     */
    public int enabledColor;
    public boolean animating = false;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // Invalidating from onDraw asks for another frame at once, so drawing repeats every
            // frame while animating holds.
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackgroundColor(enabledColor);
        } else {
            setBackgroundColor(disabledColor);
        }
        invalidate();
    }
}
