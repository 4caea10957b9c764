/*
 * Draws nothing until showWave is true and the view has a width. Each frame takes a phase from
 * uptime and draws a back wave a quarter wavelength ahead of the front wave, then asks for the
 * next frame. Both paints are translucent white, so the overlap shows brighter. Level changes
 * repaint at once.
 */
package com.valvora.antivirus.batterysaver.view.cleanview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filling the view up to a level (0..1 of its height), its surface two sine waves that keep
 * moving while the wave is shown.
 */
public class WaveView extends View {

    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float waterLevelRatio;
    public boolean showWave;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(0x28FFFFFF);
        frontPaint.setColor(0x40FFFFFF);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Returning here also ends the frame loop; setShowWave(true) restarts it through
        // invalidate. The width check keeps x / w from dividing by zero.
        if (!showWave || getWidth() == 0) {
            return;
        }
        // one wave length per view width, travelling a width every 2 s
        float shift = (SystemClock.uptimeMillis() % 2000) / 2000f;
        // A quarter-wavelength offset keeps the two crests from lining up.
        drawWave(canvas, shift + 0.25f, backPaint);
        drawWave(canvas, shift, frontPaint);
        postInvalidateOnAnimation();
    }

    public final void drawWave(Canvas canvas, float shift, Paint paint) {
        int w = getWidth();
        int h = getHeight();
        // With h = 400 and a ratio of 0.3, the surface sits at 280, and the 20 px amplitude moves
        // it between 260 and 300.
        float surface = (1f - waterLevelRatio) * h;
        float amplitude = 0.05f * h;
        path.reset();
        // Starting at the bottom-left corner makes the closed path fill everything below the
        // surface.
        path.moveTo(0, h);
        // Points are 4 px apart. When w is not a multiple of 4 the last point falls short of w,
        // and the line to (w, h) still closes the right edge.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, surface + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
