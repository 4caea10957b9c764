/*
 * Draws a white filled column that narrows toward the top and has a rounded bottom. onMeasure
 * stores the offered width and height, and onDraw builds the outline from them, scaling every
 * offset from a 496 px design width.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PillarView extends View {
    public int height;
    public Paint paint;
    public Path path;
    public int width;

    public PillarView(Context context) {
        this(context, null);
    }

    public PillarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PillarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initDrawing();
    }

    public final void initDrawing() {
        this.path = new Path();
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(2.0f);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-1);
    }

    // Scales a design value (based on a 496 px wide layout) to the current width
    public final float scale(float f) {
        return (f * this.width) / 496.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        this.path.reset();
        // The top edge sits at y = width / 2 + scale(40), so it is derived from the width, not the
        // height. At width 496 it runs from x 258 to 238 at y 288.
        this.path.moveTo((this.width / 2) + scale(10.0f), (this.width / 2) + scale(40.0f));
        this.path.lineTo((this.width / 2) - scale(10.0f), (this.width / 2) + scale(40.0f));
        this.path.lineTo((this.width / 2) - scale(20.0f), this.height - scale(20.0f));
        // The bottom corners lie at width / 2 ± scale(20), scale(20) above the bottom, joined by a
        // curve pulled toward the bottom center.
        this.path.quadTo(this.width / 2, this.height, (this.width / 2) + scale(20.0f), this.height - scale(20.0f));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The sizes are taken from the specs whatever their mode.
        this.width = View.MeasureSpec.getSize(i);
        this.height = View.MeasureSpec.getSize(i2);
        setMeasuredDimension(this.width, this.height);
    }
}
