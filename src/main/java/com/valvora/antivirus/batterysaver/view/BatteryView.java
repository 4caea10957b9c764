/*
 * Draws a battery made of an outline, a fill sized by power (0 to 100) and a terminal cap, in one
 * of two layouts chosen by mode. XML attributes seed color, mode and power, and onMeasure
 * refreshes width and height, which both draw methods read. setPower and setColor store the value
 * and invalidate to redraw.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;

public class BatteryView extends View {
    public Paint fillPaint;
    public Paint headPaint;
    /**
     * 画笔颜色
     */
    public int color;
    /**
     * 电池0水平1垂直
     */
    public int mode;

    /**
     * 默认电量
     */
    public int power = 100;

    /**
     * 宽度
     */
    public int width;

    /**
     * 高度
     */
    public int height;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化属性参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Battery);
        // Attributes are read by index within the Battery styleable: color defaults to white, mode
        // to 0 and power to 100.
        color = typedArray.getColor(0, Color.WHITE);
        mode = typedArray.getInt(1, 0);
        power = typedArray.getInt(2, 100);

        // These stay 0 until the first measure pass, and onMeasure then overwrites them.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headPaint.setColor(Color.WHITE);
        if (fillPaint == null) {
            fillPaint = new Paint();
        }
        typedArray.recycle();

    }

    /**
     * This constructor leaves both paints null, which onDraw and drawHorizontal create lazily, and
     * color stays 0, which is transparent.
     */
    public BatteryView(Context context) {
        super(context);
    }

    public final void drawHorizontal(Canvas canvas) {
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.STROKE);

        // Sizes scale with height: for height 200, r is 10, r1 is 5 and head is 15.
        float r = height / 20f;
        float r1 = r / 2f;

        fillPaint.setStrokeWidth(r);
        // 头部高度取整
        float head = (int) (r + 5);

        RectF rectF = new RectF(r1, head + r1, width - r1, height - r1);
        // 外边框
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(r1);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawRect(rectF, fillPaint);

        fillPaint.setStrokeJoin(Paint.Join.MITER);// 菱形边角，区别与setStrokeJoin(Paint.Join.ROUND)两点一线边角

        //电量
        fillPaint.setColor(color);
        fillPaint.setStrokeWidth(0);
        // The empty part is measured from the top: with height 200 and power 60, v = (200 - 15 -
        // 10) * 40 / 100 = 70, so the fill runs from y 95 to 190.
        float v = (height - head - r) * (100 - power) / 100;
        RectF rectF1 = new RectF(r, head + r + v, width - r, height - r);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectF1, fillPaint);

        //头部
        RectF rectF2 = new RectF(width / 2.8f, 4, width * 0.66f, head + 4);
        // headPaint is null when the one-argument constructor was used, so it is built here on
        // first draw.
        if (headPaint == null) {
            headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            headPaint.setColor(Color.WHITE);
            headPaint.setStrokeWidth(999);
        }
        canvas.drawRect(rectF2, headPaint);

    }

    public final void drawVertical(Canvas canvas) {
        Paint paint = new Paint();

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        float r = width / 20f;
        float r1 = r / 2f;

        paint.setStrokeWidth(r);

        RectF rectF = new RectF(r1, r1, width - r - r1, height - r1);
        //外边框
        {
            paint.setColor(Color.BLACK);
            canvas.drawRect(rectF, paint);
        }

        //电量
        {
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);

            // Fill width scales with power: width 200 gives r = 10, and power 50 gives v = 90, so
            // the fill spans x 10 to 90.
            float v = (width - 2 * r) * power / 100;

            RectF rectF1 = new RectF(r, r, v, height - r);
            {
                // Fill color follows charge: below 30 red, 30 to 49 blue, 50 and up green.
                if (power < 30) {
                    paint.setColor(Color.RED);
                }
                if (power >= 30 && power < 50) {
                    paint.setColor(Color.BLUE);
                }
                if (power >= 50) {
                    paint.setColor(Color.GREEN);
                }
                canvas.drawRect(rectF1, paint);
            }
        }

        //头部
        {
            // The cap is r wide at the right edge and covers the middle half of the height.
            RectF rectF2 = new RectF(width - r, height * 0.25f, width, height * 0.75f);
            paint.setColor(Color.BLACK);
            canvas.drawRect(rectF2, paint);
        }
    }

    public int getPower() {
        return power;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fillPaint == null) {
            fillPaint = new Paint();
        }
        // Mode 0 draws the battery lying sideways with its cap at the right; any other value draws
        // it upright with the cap on top.
        if (mode == 0) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setPower(int power) {
        this.power = power;

        // Negative input is treated as full, 100, while values above 100 are stored unchanged.
        if (this.power < 0) {
            this.power = 100;
        }
        invalidate();
    }
}
