/*
 * Draws one filled 60-degree wedge of radius 75 dp centered on the view's top-left corner, in the
 * paint's default color. It also pins its own bounds to a 150 dp square at the parent's origin.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.battery.DensityUtil;

public class FanImageView extends View {
    public Paint fanPaint;

    public FanImageView(Context context) {
        this(context, null);
    }

    public FanImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FanImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fanPaint = new Paint();
        fanPaint.setAntiAlias(true);
        fanPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fanPaint.setStyle(Paint.Style.FILL);
        float v = DensityUtil.dp2pxDefault(75);
        // Angles start at three o'clock and run clockwise, so the wedge opens from the top edge 60
        // degrees downward into the view.
        canvas.drawArc(new RectF(-v, -v, v, v),
                0, 60, true, fanPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int v = DensityUtil.dp2pxDefault(150);
        // Comparing first stops recursion: layout calls onLayout again, which then sees matching
        // bounds and does nothing.
        if (left != 0 || top != 0 || right != v || bottom != v) {
            layout(0, 0, v, v);
        }
    }
}
