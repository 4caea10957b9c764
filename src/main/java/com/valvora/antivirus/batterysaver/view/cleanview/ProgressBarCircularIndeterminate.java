package com.valvora.antivirus.batterysaver.view.cleanview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * A spinning arc that grows and shrinks while it turns, for as long as it is shown.
 */
public class ProgressBarCircularIndeterminate extends CustomView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2f + half, (getHeight() - size) / 2f + half,
                (getWidth() + size) / 2f - half, (getHeight() + size) / 2f - half);
        long now = SystemClock.uptimeMillis();
        // a turn per second; the arc grows from 30 to 270 degrees and back every 1.5 s
        float start = (now % 1000) * 0.36f;
        float sweep = 30f + 240f * (float) Math.abs(Math.sin(Math.PI * (now % 1500) / 1500.0));
        canvas.drawArc(oval, start, sweep, false, paint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
