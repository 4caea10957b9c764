/*
 * Draws a pie chart: a full background disc with a foreground wedge whose sweep is percent of 360
 * degrees, starting at startAngle. The constructor reads colours, percent and start angle from XML
 * attributes and makes both paints; setters update the value or the paint and request a redraw.
 * onSizeChanged builds the padded rectangle both arcs are drawn in, so it has to have run before
 * the first onDraw.
 */
package com.valvora.antivirus.batterysaver.view.cleanview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;

public class SectorProgressView extends View {

    public int bgColor;
    public int fgColor;
    public float percent;
    public float startAngle;

    public Paint bgPaint;
    public Paint fgPaint;

    public RectF bounds;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.SectorProgressView, 0, 0);
        try {
            bgColor = typedArray.getColor(0, 0xFFE5E5E5);
            fgColor = typedArray.getColor(1, 0xFFFF765C);
            percent = typedArray.getFloat(2, 0);
            // Adding 270 makes an attribute angle of 0 start at the top, since Canvas angles start
            // at the right and run clockwise; an angle of 90 becomes 360, the right side.
            startAngle = typedArray.getFloat(3, 0) + 270;
        } finally {
            typedArray.recycle();
        }
        initPaints();
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        fgPaint = new Paint();
        fgPaint.setColor(fgColor);
    }

    /**
     * Invalidates for the new colour and also requests a layout pass.
     */
    public final void refresh() {
        invalidate();
        requestLayout();
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        refresh();
    }

    public int getFgColor() {
        return this.fgColor;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
        fgPaint.setColor(fgColor);
        refresh();
    }

    public float getPercent() {
        return this.percent;
    }

    /**
     * Returns the stored angle, which includes the 270 offset, so it reads 270 more than what
     * setStartAngle was given.
     */
    public float getStartAngle() {
        return this.startAngle;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
        requestLayout();
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle + 270;
        invalidate();
        requestLayout();
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing true for useCenter fills the sector to the centre, giving a solid disc rather
        // than a ring.
        canvas.drawArc(bounds, 0, 360, true, bgPaint);
        // percent is on a 0 to 100 scale: 25 gives a sweep of 90 degrees, a quarter of the disc.
        canvas.drawArc(bounds, startAngle, percent * 3.6f, true, fgPaint);
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float horizontalPadding = getPaddingLeft() + getPaddingRight();
        final float verticalPadding = getPaddingBottom() + getPaddingTop();
        final float left = getPaddingLeft();
        final float top = getPaddingTop();
        // Equals w minus the right padding; for a 200 by 100 view with no padding the rectangle is
        // 200 by 100, so the disc is drawn as an oval.
        final float right = getPaddingLeft() + (w - horizontalPadding);
        final float bottom = getPaddingTop() + (h - verticalPadding);
        bounds = new RectF(left, top, right, bottom);
    }
}
