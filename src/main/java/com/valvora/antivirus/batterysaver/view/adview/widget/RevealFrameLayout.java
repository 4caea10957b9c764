/*
 * Draws each child of a frame layout through a replaceable ViewRevealManager, which gets the
 * canvas and the child just before the normal child drawing. The canvas is saved first and
 * restored in a finally block, so whatever the manager changes on it applies to that one child
 * only and is undone even if drawing throws. The manager is created in the three-argument
 * constructor, which the other constructors reach by chaining, and it can be swapped later but not
 * set to null.
 */
package com.valvora.antivirus.batterysaver.view.adview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.battery.ViewRevealManager;
import app.battery.ViewRevealProvider;

/**
 * A frame layout which can show reveal animations
 */
public class RevealFrameLayout extends FrameLayout implements ViewRevealProvider {
    public ViewRevealManager revealManager;

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.revealManager = new ViewRevealManager();
    }

    @Override public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = false;
        try {
            canvas.save();
            // transform runs after save, so its canvas changes are scoped to this child and are
            // dropped by the restore below.
            more = this.revealManager.transform(canvas, child);
            // |= does not short-circuit, so the child is still drawn when transform returns true;
            // the result is true if either reports more drawing.
            more |= super.drawChild(canvas, child, drawingTime);
        } finally {
            canvas.restore();
        }
        return more;
    }

    @Override public ViewRevealManager getViewRevealManager() {
        return this.revealManager;
    }

    public void setViewRevealManager(ViewRevealManager viewRevealManager) {
        // Rejecting null means drawChild can always dereference the manager and
        // getViewRevealManager never returns null.
        if (viewRevealManager == null) throw new NullPointerException("ViewRevealManager is null");
        this.revealManager = viewRevealManager;
    }
}
