/*
 * Rebuilds a circular path from the current size at each draw, clips the canvas to it, and lets
 * ImageView draw inside the clip. The circle's diameter is the shorter side, centred in the view.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is cut to the largest circle that fits the view.
 */
public class XCRoundImageView extends ImageView {

    public final Path circle = new Path();

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save/restore pair keeps the clip limited to the picture, so drawing after onDraw is
        // not cut.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
