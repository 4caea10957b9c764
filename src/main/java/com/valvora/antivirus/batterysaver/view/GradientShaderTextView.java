/*
 * Sweeps a highlight band back and forth across the text. onSizeChanged builds a horizontal
 * gradient once, at the first non-zero width, and sets it as the paint's shader. onDraw then
 * shifts the gradient by step pixels through its local matrix and redraws every 30 ms while
 * animating is true.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientShaderTextView extends TextView {
    public boolean animating;
    public LinearGradient gradient;
    public Matrix matrix;
    public Paint paint;
    public int step;
    public int translateX;
    public int viewWidth;

    public GradientShaderTextView(Context context) {
        this(context, null);
    }

    public GradientShaderTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewWidth = 0;
        this.translateX = 0;
        this.animating = true;
        this.step = 15;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Math.max(length(), 1);
        if (this.animating && this.matrix != null) {
            float measureText = getPaint().measureText(getText().toString());
            // With step 15 and text 100 px wide, translateX runs 15 … 105, passes 101 and flips
            // step to -15. It then falls to 0, which is below 1, and flips back.
            int i = this.translateX + this.step;
            this.translateX = i;
            // Reverse the sweep direction at either end of the text
            if (i > measureText + 1.0f || i < 1) {
                this.step = -this.step;
            }
            this.matrix.setTranslate(this.translateX, 0.0f);
            this.gradient.setLocalMatrix(this.matrix);
            postInvalidateDelayed(30L);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Later size changes keep the first gradient.
        if (this.viewWidth == 0) {
            this.viewWidth = getMeasuredWidth();
            if (this.viewWidth > 0) {
                this.paint = getPaint();
                int i5 = this.viewWidth;
                String charSequence = getText().toString();
                if (charSequence.length() > 0) {
                    // Band width is twice the view width per character: 300 px and 10 characters
                    // give 60 px, placed at x -60 to 0.
                    i5 = (this.viewWidth * 2) / charSequence.length();
                }
                this.gradient = new LinearGradient(-i5, 0.0f, 0.0f, 0.0f, new int[]{872415231, -1, 872415231}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
                this.paint.setShader(this.gradient);
                this.matrix = new Matrix();
            }
        }
    }
}
