/*
 * Draws a circular gauge: either two rings with a progress arc starting at twelve o'clock, or, in
 * cancel mode, a single thin ring. On top of that it layers optional overlays: a thermometer
 * bitmap with a vertical line, a white line whose length follows waterLevel, drifting icons
 * shifted by animOffset, and a centered check mark. Callers drive it through the setters; most
 * store their value and invalidate, but setCancelCir and setOk only store theirs, so those changes
 * appear on the next redraw. Icon positions start as -1 and are chosen at random during the first
 * draw, once the view has a size.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import app.battery.DensityUtil;

import java.util.Random;

public class CpuCircleView extends View {
    public Paint outerRingPaint, innerRingPaint, progressPaint, linePaint, whitePaint, cancelCirclePaint;
    public float progress;
    public boolean showOk;
    public boolean cancelMode = false;
    public boolean showTemperature;
    public boolean showWater;
    public float waterLevel;
    public boolean showFans;
    public int animOffset;

    /**
     * Ten slots of icon coordinates, where -1 marks a slot that onDraw will fill with a random
     * position.
     */
    public int iconCount = 10;
    public int[] iconX;
    public int[] iconY;

    public RectF arcRect;

    public CpuCircleView(Context context) {
        this(context, null);
    }

    public CpuCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpuCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconX = new int[iconCount];
        iconY = new int[iconCount];
        waterLevel = 0;
        initPaints();
        resetPositions();
    }

    /**
     * Marks every icon slot as -1 so the next onDraw picks fresh random positions.
     */
    public final void resetPositions() {
        for (int i = 0; i < iconX.length; i++) {
            iconX[i] = -1;
            iconY[i] = -1;
        }
    }

    /**
     * Each paint is created only when null, so calling this again keeps existing paints. Stroke
     * widths are given in dp and passed through DensityUtil.dp2px.
     */
    public final void initPaints() {
        if (outerRingPaint == null) {
            outerRingPaint = new Paint();
            outerRingPaint.setDither(true);
            outerRingPaint.setColor(Color.parseColor("#F57E16"));
            outerRingPaint.setStrokeWidth(DensityUtil.dp2px(MainApplication.instance, 12));
            outerRingPaint.setAntiAlias(true);
            outerRingPaint.setStyle(Paint.Style.STROKE);
        }

        if (innerRingPaint == null) {
            innerRingPaint = new Paint();
            innerRingPaint.setDither(true);
            innerRingPaint.setColor(Color.parseColor("#FB8B00"));
            innerRingPaint.setStrokeWidth(DensityUtil.dp2px(MainApplication.instance, 7));
            innerRingPaint.setAntiAlias(true);
            innerRingPaint.setStyle(Paint.Style.STROKE);
        }

        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setDither(true);
            progressPaint.setColor(Color.parseColor("#FFEB3C"));
            progressPaint.setStrokeWidth(DensityUtil.dp2px(MainApplication.instance, 12));
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setDither(true);
            linePaint.setColor(Color.parseColor("#FFD600"));
            linePaint.setStrokeWidth(DensityUtil.dp2px(MainApplication.instance, 12));
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        if (whitePaint == null) {
            whitePaint = new Paint();
            whitePaint.setDither(true);
            whitePaint.setColor(Color.parseColor("#FFFFFF"));
            whitePaint.setStrokeWidth(DensityUtil.dp2px(MainApplication.instance, 12));
            whitePaint.setAntiAlias(true);
            whitePaint.setStyle(Paint.Style.STROKE);
            whitePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        if (cancelCirclePaint == null) {
            cancelCirclePaint = new Paint();
            cancelCirclePaint.setDither(true);
            cancelCirclePaint.setColor(Color.parseColor("#ffffff"));
            cancelCirclePaint.setStrokeWidth(DensityUtil.dp2px(MainApplication.instance, 3));
            cancelCirclePaint.setAntiAlias(true);
            cancelCirclePaint.setStyle(Paint.Style.STROKE);
        }

        arcRect = new RectF();
        new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Normal mode draws an outer ring at radius 92 dp and an inner ring at 85 dp; cancel mode
        // draws only a 3 dp white ring at 85 dp.
        if (!cancelMode) {
            //外层环
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, DensityUtil.dp2px(MainApplication.instance, 92), outerRingPaint);
            //内层细环
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, DensityUtil.dp2px(MainApplication.instance, 85), innerRingPaint);
            //中间进度
            int v = DensityUtil.dp2px(MainApplication.getAppContext(), 92);
            // The arc uses the same 92 dp radius as the outer ring, so progress is painted over
            // it.
            arcRect.set(getWidth() / 2 - v, getHeight() / 2 - v, getWidth() / 2 + v, getHeight() / 2 + v);
            // The sweep starts at -90 degrees (twelve o'clock) and runs clockwise: progress 25
            // sweeps 90 degrees to three o'clock, and 100 closes the circle.
            canvas.drawArc(arcRect, -90, 360 * progress / 100, false, progressPaint);
        } else {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, DensityUtil.dp2px(MainApplication.instance, 85), cancelCirclePaint);
        }

        // The thermometer line runs from 35 dp above the center to 20 dp below it.
        if (showTemperature) {
            //温度图标
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_thermometer)),
                    getWidth() / 2 - DensityUtil.dp2px(MainApplication.getAppContext(), 16),
                    getHeight() / 2 - DensityUtil.dp2px(MainApplication.getAppContext(), 45), null);
            //温度变化的线
            canvas.drawLine(
                    getWidth() / 2,
                    getHeight() / 2 - DensityUtil.dp2px(MainApplication.getAppContext(), 35),
                    getWidth() / 2,
                    getHeight() / 2 + DensityUtil.dp2px(MainApplication.getAppContext(), 20),
                    linePaint);
        }

        // The white line starts 35 dp above center and grows by waterLevel * 56 / 100 dp: level 50
        // ends 7 dp above center, and level 100 ends 21 dp below it.
        if (showWater) {
            //下水线
            canvas.drawLine(
                    getWidth() / 2,
                    getHeight() / 2 - DensityUtil.dp2px(MainApplication.getAppContext(), 35),
                    getWidth() / 2,
                    getHeight() / 2 - DensityUtil.dp2px(MainApplication.getAppContext(), 35) + DensityUtil.dp2px(MainApplication.instance, waterLevel * 56 / 100),
                    whitePaint);
        }

        //随机分布图标
        for (int i = 0; i < iconX.length; i++) {
            // X is drawn from [0, width - iconWidth), so an icon never overhangs the right edge;
            // Random.nextInt throws if the view is narrower than the icon.
            if (iconX[i] < 0) {
                iconX[i] = new Random().nextInt(getWidth() - toBitmap(loadDrawable(R.mipmap.ic_snow_3)).getWidth());
            }
        }
        for (int i = 0; i < iconY.length; i++) {
            if (iconY[i] == -1) {
                // Y lands in [-height, -iconHeight), which places every icon above the top edge so
                // it enters as the downward offset grows.
                iconY[i] = new Random().nextInt(getHeight() - toBitmap(loadDrawable(R.mipmap.ic_snow_3)).getHeight()) - getHeight();
            }
        }

        // Integer division makes the offsets move in steps: animOffset 250 moves icons 25 dp down
        // and 7 dp sideways, with slots 0 to 3 moving right and slots 4 to 7 moving left.
        if (showFans) {
            //按偏移量绘制图标
            int offsetY = DensityUtil.dp2px(MainApplication.instance, animOffset / 10);
            int offsetX = DensityUtil.dp2px(MainApplication.instance, animOffset * 3 / 100);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_1)), iconX[0] + offsetX, iconY[0] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_1)), iconX[1] + offsetX, iconY[1] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_2)), iconX[2] + offsetX, iconY[2] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_3)), iconX[3] + offsetX, iconY[3] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_4)), iconX[4] - offsetX, iconY[4] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_2)), iconX[5] - offsetX, iconY[5] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_3)), iconX[6] - offsetX, iconY[6] + offsetY, null);
            canvas.drawBitmap(toBitmap(loadDrawable(R.mipmap.ic_snow_4)), iconX[7] - offsetX, iconY[7] + offsetY, null);
        }

        // The check bitmap is centered by subtracting half its size from the view center.
        if (showOk) {
            //打勾
            Bitmap bitmap = toBitmap(loadDrawable(R.mipmap.ic_cool_done));
            canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2,
                    getHeight() / 2 - bitmap.getHeight() / 2, null);
        }
    }

    /**
     * Each call renders the drawable into a new Bitmap at its intrinsic size. The bitmap is
     * ARGB_8888 unless the drawable reports OPAQUE, in which case it is RGB_565 with no alpha.
     * Bitmap.createBitmap throws for drawables without a positive intrinsic size, such as ones
     * reporting -1.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }


    public final Drawable loadDrawable(int res) {
        return getResources().getDrawable(res);
    }

    public void setCancelCir(boolean cancelMode) {
        this.cancelMode = cancelMode;
    }

    public void setTemperature(boolean show) {
        this.showTemperature = show;
        invalidate();
    }

    /**
     * Level 100 maps to the full 56 dp line, and level 0 draws a zero-length line.
     */
    public void setWaterLevel(boolean show, float level) {
        this.showWater = show;
        this.waterLevel = level;
        invalidate();
    }

    public void setFanSpin(boolean show, int offset) {
        this.showFans = show;
        this.animOffset = offset;
        invalidate();
    }

    public void setOk(boolean show) {
        this.showOk = show;
    }

    /**
     * onDraw reads value as a percentage of a full turn for the progress arc.
     */
    public void setValue(float value) {
        this.progress = value;
        invalidate();
    }


    /**
     * Drawable 转成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // getIntrinsicWidth() 图片本身的宽带
        // getIntrinsicHeight() 图片本身的高度
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565
        );

        // 创建对应的画布
        Canvas canvas = new Canvas(bitmap);

        //设置bitmap的边框为整张bitmap的边框
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        //把drawable对象画到画布上
        drawable.draw(canvas);
        return bitmap;
    }
}
