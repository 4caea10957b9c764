/*
 * Draws a ring in one colour with an arc of sweepAngle degrees on top of it in the other colour.
 * The colours and stroke width are fixed in initPaint. The centre, the radius and the arc bounds
 * are recomputed from the view size in onSizeChanged, and onDraw reads them. The shown code does
 * not use the listener setter or the listener interface.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;

import app.battery.DensityUtil;

public class RoundProgress extends View {

    public Paint paint;
    public RectF arcBounds;

    public float radius;
    public float strokeWidth;

    public int centerX, centerY;
    public int sweepAngle = 0;
    public int progressColor, backgroundColor;


    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint(context);
    }

    public final void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.STROKE);

        progressColor = context.getResources().getColor(R.color.blue_0094ff);
        backgroundColor = context.getResources().getColor(R.color.gray_e1e1e1);
        strokeWidth = DensityUtil.dpToPx(context, 3.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(backgroundColor);
        // The arc starts at 0 degrees, the 3 o'clock position, and runs clockwise, so a sweepAngle
        // of 90 covers the ring's lower-right quarter.
        canvas.drawArc(arcBounds, 0, sweepAngle, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;
        // A stroke is centred on its path, so half the stroke width is taken off the radius to
        // keep the ring inside the shorter side. For example, a 200×120 px view with a 9 px stroke
        // gives a centre of (100, 60) and a radius of 60 − 4.5 = 55.5.
        radius = Math.min(centerX, centerY) - strokeWidth / 2f;
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void setEndAnimListener(EndAnimListener listener) {
    }

    public interface EndAnimListener {
    }

}
