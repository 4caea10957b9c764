/*
 * Paints a scrim drawable over the window-inset margins around this layout's content.
 * fitSystemWindows stores the insets, turns drawing on only when a scrim exists, refreshes the
 * view and informs an optional callback. draw then paints the scrim into the top, bottom, left and
 * right strips after the children are drawn. The scrim's drawable callback is set while the view
 * is attached and cleared when it is detached.
 */
package com.valvora.antivirus.batterysaver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valvora.antivirus.batterysaver.R;

import app.battery.ViewUtils;

public class ScrimInsetsFrameLayout extends FrameLayout {

    public Drawable scrim;
    public Rect insets;
    public Rect tempRect = new Rect();
    public OnInsetsCallback insetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);

        initAttributes(context, null, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // The scrim is the drawable at index 0, the first attribute of the ScrimInsetsView
        // styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsView, defStyle, 0);
        if (typedArray == null) {
            return;
        }

        scrim = typedArray.getDrawable(0);
        typedArray.recycle();

        // Drawing is skipped at first, because there are no insets yet. fitSystemWindows turns it
        // back on once insets arrive, but only if a scrim exists.
        setWillNotDraw(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrim != null) {
            final int sc = canvas.save();
            // Offsetting the canvas by the current scroll keeps the strips at the layout's visible
            // edges rather than moving them with scrolled content.
            canvas.translate(getScrollX(), getScrollY());

            // Top strip: with a 1080×1920 view and a top inset of 63, it covers (0, 0) to (1080,
            // 63).
            tempRect.set(0, 0, width, insets.top);
            scrim.setBounds(tempRect);
            scrim.draw(canvas);

            // Bottom
            tempRect.set(0, height - insets.bottom, width, height);
            scrim.setBounds(tempRect);
            scrim.draw(canvas);

            // Left
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            // The left and right strips run only between the top and bottom strips, so each corner
            // is painted once.
            scrim.setBounds(tempRect);
            scrim.draw(canvas);

            // Right
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrim.setBounds(tempRect);
            scrim.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean fitSystemWindows(Rect insets) {
        // The Rect is copied, so later changes to the object passed in do not alter the stored
        // insets.
        this.insets = new Rect(insets);
        setWillNotDraw(scrim == null);
        ViewUtils.refresh(this);
        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }
        // Returning true marks the insets as consumed, so they are not passed on to this layout's
        // children.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (scrim != null) {
            // Setting this view as the drawable's callback lets the scrim request redraws of this
            // view. It is cleared on detach so the drawable holds no reference to the view.
            scrim.setCallback(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scrim != null) {
            scrim.setCallback(null);
        }
    }

    public void setOnInsetsCallback(OnInsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }

    public interface OnInsetsCallback {

        void onInsetsChanged(Rect insets);

    }
}
