/*
 * Draws a white three-bladed fan around a filled centre circle and spins it with a repeating
 * rotation whose speed follows the wind velocity. onMeasure squares the view to the smaller
 * measured side and then has computePoints place the blade's points in that square, scaled from a
 * 496-unit design by scaleValue. onDraw paints the circle and one blade path three times, turning
 * the canvas 120 degrees between copies. setWindvelocity sets the period of the rotation and
 * starts it on the view itself.
 */
package com.valvora.antivirus.batterysaver.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class WindPath extends View {

    public Paint paint;

    /**
     * Blade outline points in pixels, set by computePoints after measuring; they are all zero
     * until the first measure.
     */
    public float startX;
    public float startY;
    public float control1X;
    public float control1Y;
    public float control2X;
    public float control2Y;
    public float endX;
    public float endY;
    public float quadControlX;
    public float quadControlY;

    public float centerX;
    public float centerY;

    public float size;
    public float height;
    public RotateAnimation rotateAnimation;



    public WindPath(Context context) {
        this(context, null);
    }

    public WindPath(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindPath(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    @TargetApi(21)
    public WindPath(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaint();

    }


    /**
     * With size 248, scaleValue(20) is 10. The blade then starts at (124, 114), bulges right
     * through (134, 99) and (134, 94), tips at (124, 0), and returns through (119, 49.5).
     */
    public final void computePoints() {
        startX = size / 2;
        startY = size / 2 - scaleValue(20);
        control1X = size / 2 + scaleValue(20);
        control1Y = size / 2 - scaleValue(50);
        control2X = control1X;
        control2Y = size / 2 - scaleValue(60);
        endX = size / 2;
        endY = 0;

        quadControlX = size / 2 - scaleValue(10);
        quadControlY = control1Y / 2;

        centerX = size / 2;
        centerY = size / 2;
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);


        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // -1 is Animation.INFINITE, so the fan keeps turning. The linear interpolator keeps the
        // speed even through each turn, and the pivot at half width and half height is the view's
        // centre.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore undo the two 120-degree rotations made in drawBlades, so the canvas is
        // handed back as it came.
        canvas.save();
        drawCenterCircle(canvas);

        drawBlades(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Keeps the smaller dimension for both sides, so the view is always square: 600 by 400
        // becomes 400 by 400.
        if (height > size) {
            height = size;
        } else {
            size = height;
        }
        // The points depend on size, so they are recomputed on every measure.
        computePoints();
        setMeasuredDimension((int) size, (int) height);
    }

    public final void drawBlades( Canvas canvas) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.cubicTo(control1X, control1Y, control2X, control2Y, endX, endY);
        path.quadTo(quadControlX, quadControlY, startX, startY);
        canvas.drawPath(path, paint);
        // Each rotation turns about the centre, so the same path lands in three positions 120
        // degrees apart.
        canvas.rotate(120, centerX, centerY);
        canvas.drawPath(path, paint);
        canvas.rotate(120, centerX, centerY);
        canvas.drawPath(path, paint);
    }

    public final void drawCenterCircle( Canvas canvas) {
        // The radius is the same scaled 20 units by which each blade's start sits above the
        // centre, so the blades begin on the circle's edge.
        canvas.drawCircle(centerX, centerY, scaleValue(20), paint);
    }




    // scales a length given for a 496-unit wide view to the measured size
    public final float scaleValue(float value) {
        return (value * size / 496);
    }

    /**
     * Starts the fan turning, faster for a stronger wind: one turn takes 10 s divided by
     * (velocity + 1), e.g. 1 s at 9.
     */
    public void setWindvelocity(int velocity) {
        rotateAnimation.setDuration(10000 / (velocity + 1));
        startAnimation(rotateAnimation);
    }


}
