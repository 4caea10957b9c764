/*
 * Draws a white stroked circle while state is 1 and nothing otherwise; state starts at 0 and this
 * class never changes it. onDraw asks for another frame every time it runs, so the view redraws
 * continuously and shows a change of state without a separate invalidate.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OptimizeCircleAnim extends View {
    public Paint paint;
    public int state;

    public OptimizeCircleAnim(Context context) {
        this(context, null);
    }

    public OptimizeCircleAnim(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OptimizeCircleAnim(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.state = 0;
        if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setDither(true);
            this.paint.setColor(Color.parseColor("#ffffff"));
            // The 10 px stroke is centered on the 180 px radius, so the ring covers 175 to 185 px
            // from the center.
            this.paint.setStrokeWidth(10.0f);
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The circle has a fixed 180 px radius. Its center is the middle of the view (half its
        // width and height).
        if (this.state == 1) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, 180.0f, this.paint);
        }
        invalidate();
        postInvalidate();
    }
}
