/*
 * Draws each child of a linear layout after handing the canvas and the child to a replaceable
 * ViewRevealManager, keeping the canvas changes local to that child by saving before and restoring
 * in finally. The manager is built in the constructor chain's last step and can be replaced with
 * any non-null instance.
 */
package com.valvora.antivirus.batterysaver.view.adview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.battery.ViewRevealManager;
import app.battery.ViewRevealProvider;

public class RevealLinearLayout extends LinearLayout implements ViewRevealProvider {
    public ViewRevealManager revealManager;

    public RevealLinearLayout(Context context) {
        this(context, null);
    }

    public RevealLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.revealManager = new ViewRevealManager();
    }

    @Override public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more;
        try {
            canvas.save();
            this.revealManager.transform(canvas, child);
            // The value returned to the framework comes from LinearLayout's own drawChild alone;
            // the boolean from transform plays no part in it.
            more = super.drawChild(canvas, child, drawingTime);
        } finally {
            canvas.restore();
        }
        return more;
    }

    @Override public ViewRevealManager getViewRevealManager() {
        return this.revealManager;
    }

    public void setViewRevealManager(ViewRevealManager viewRevealManager) {
        // Null is refused so drawChild always has a manager to call.
        if (viewRevealManager == null) throw new NullPointerException("ViewRevealManager is null");
        this.revealManager = viewRevealManager;
    }
}
