/*
 * Fits a square ring into the view, inset by half the stroke so that the stroke stays inside the
 * bounds. A faint full track is drawn first, then the progress arc, which takes its colour from a
 * sweep gradient turned to begin where the arc begins. Both setters repaint at once.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a faint full track and, from the start angle clockwise, an arc of percent/100 of the
 * circle whose colour runs from green to blue along it.
 */
public class ColorfulRingProgressView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public int percent;
    public int startAngle;

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 8 dp, converted to pixels.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // A 300×200 view at density 2 has stroke 16, half 8 and size 200, giving the oval (58, 8,
        // 242, 192).
        oval.set((getWidth() - size) / 2f + half, (getHeight() - size) / 2f + half,
                (getWidth() + size) / 2f - half, (getHeight() + size) / 2f - half);

        paint.setShader(null);
        // Translucent white track, alpha 0x33 of 0xFF.
        paint.setColor(0x33FFFFFF);
        canvas.drawOval(oval, paint);

        // For example, percent 75 sweeps 270 degrees.
        float sweep = 360f * percent / 100f;
        SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                new int[]{Color.parseColor("#4CD964"), Color.parseColor("#1E9BFF")},
                new float[]{0f, Math.max(sweep / 360f, 0.01f)});
        Matrix matrix = new Matrix();
        // A sweep gradient starts at 0 degrees (3 o'clock). Rotating it by startAngle lines its
        // green start up with the start of the arc.
        matrix.setRotate(startAngle, oval.centerX(), oval.centerY());
        gradient.setLocalMatrix(matrix);
        // The paint's alpha also applies to a shader, so the track's 0x33 alpha is replaced with
        // an opaque colour first.
        paint.setColor(Color.BLACK);
        paint.setShader(gradient);
        canvas.drawArc(oval, startAngle, sweep, false, paint);
    }
}
