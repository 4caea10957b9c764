/*
 * Draws a ring indicator whose geometry comes from the card_circle_stroke dimension: an arc from
 * the top that grows over time, a second arc starting at an angle set by value, and optionally a
 * dot on the same circle. setValue fixes value, bounds and paints, and registers two one-shot
 * pre-draw listeners. On the first draw pass these start SweepAnimator and ProgressAnimator on
 * their own threads, which step sweptAngle and progress and call postInvalidate. Only the int
 * constructor calls setValue, and onDraw needs arcBounds and arcPaint, so setValue must run before
 * the first draw.
 */
package com.valvora.antivirus.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import app.battery.DensityUtil;

public class HomeArcView extends View {
    /**
     * Static, so it is shared by every instance; each setValue starts its animator from whatever
     * value the last one reached.
     */
    public static float animatedAngle;
    public RectF arcBounds;
    public Paint arcPaint;
    public float inset;
    public boolean mGoneSamllCir;
    public float radius;
    public float sweptAngle;
    public float targetSweep;
    public int value;
    /**
     * Starts at 2, so the dot begins at 7.2 degrees and ProgressAnimator takes value - 2 steps,
     * the same count as SweepAnimator.
     */
    public int progress = 2;
    private int[] bgGradientColors = {Color.parseColor("#42e7e0"), Color.parseColor("#91ffa1"), Color.parseColor("#5ef0c9")};
    public int arcColor = Color.parseColor("#ffffff");
    public Paint workPaint = new Paint();
    public Paint dotPaint;

    public HomeArcView(Context context, int i) {
        super(context);
        this.sweptAngle = 0.0f;
        this.targetSweep = 0.0f;
        setValue(i);
    }

    public static float setAnimatedAngle(float f) {
        animatedAngle = f;
        return f;
    }

    public void setGoneSamllCir(boolean z) {
        this.mGoneSamllCir = z;
    }

    @Override
    public void onDraw(Canvas canvas) {
        resetWorkPaint();
        // The dot is drawn only when mGoneSamllCir is true, and it is drawn beneath both arcs.
        if (this.mGoneSamllCir) {
            drawDot(canvas);
        }
        drawSweptArc(canvas);
        drawTargetArc(canvas);
    }

    public final void resetWorkPaint() {
        this.workPaint.reset();
        this.workPaint.setAntiAlias(true);
    }

    public final void drawSweptArc(Canvas canvas) {
        canvas.rotate(0.0f, getWidth() / 2, getHeight() / 2);
        canvas.drawArc(this.arcBounds, -90.0f, this.sweptAngle, false, this.arcPaint);
    }

    public final void drawTargetArc(Canvas canvas) {
        // The canvas is rotated before drawing, so this arc starts (value + 2) × 3.6 degrees
        // clockwise from the top; value 50 gives 187.2 degrees.
        canvas.rotate((float) ((this.value + 2) * 3.6d), getWidth() / 2, getHeight() / 2);
        canvas.drawArc(this.arcBounds, -90.0f, this.targetSweep, false, this.arcPaint);
    }

    // Draws a dot on the circle at the angle given by progress (3.6 degrees per step)
    public final void drawDot(Canvas canvas) {
        Paint localPaint = new Paint();
        localPaint.setAntiAlias(true);
        localPaint.setColor(-1);
        localPaint.setTextAlign(Paint.Align.CENTER);
        localPaint.setStyle(Paint.Style.FILL);
        resetWorkPaint();
        // The center is (9r + 8.5r sin θ, 9r - 8.5r cos θ) with θ = progress × 3.6 degrees, a
        // point on the arcs' circle measured clockwise from the top. Progress 25 gives θ = 90 and
        // the point (17.5r, 9r).
        canvas.drawCircle((float) (9.0f * this.radius + 8.5f * this.radius * Math.sin((this.progress * 3.6d * 3.141592653589793d) / 180.0d)), (float) (9.0f * this.radius - (8.5f * this.radius * Math.cos((this.progress * 3.6d * 3.141592653589793d) / 180.0d))), DensityUtil.dpToPx(MainApplication.getAppContext(), 5.0f), localPaint);
    }

    public HomeArcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.sweptAngle = 0.0f;
        this.targetSweep = 0.0f;
    }

    public HomeArcView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.sweptAngle = 0.0f;
        this.targetSweep = 0.0f;
    }

    public void setValue(int i) {
        this.value = i;
        this.radius = getResources().getDimension(R.dimen.card_circle_stroke);
        this.inset = this.radius * 0.25f;
        this.arcBounds = new RectF();
        // With inset 0.25r the bounds run from 0.5r to 17.5r. That is a circle with center (9r,
        // 9r) and radius 8.5r, the same one drawDot uses; the stroke width set below is 0.2r.
        this.arcBounds.set(this.inset * 2.0f, this.inset * 2.0f, this.radius * 17.5f, this.radius * 17.5f);
        ValueAnimator animator = ValueAnimator.ofFloat(animatedAngle, 360.0f);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float f) {
                // Ease-out curve 1 - (1 - t)³: halfway through, t = 0.5 gives 0.875, so most of
                // the change happens early.
                float f2 = 1.0f - f;
                return 1.0f - ((f2 * f2) * f2);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setAnimatedAngle(((Float) valueAnimator.getAnimatedValue()).floatValue());
                invalidate();
            }
        });
        animator.start();
        this.arcPaint = new Paint();
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setColor(this.arcColor);
        this.arcPaint.setStrokeWidth(this.radius * 0.2f);
        this.arcPaint.setTextAlign(Paint.Align.CENTER);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.dotPaint = new Paint();
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setColor(Color.parseColor("#F58019"));
        this.dotPaint.setStrokeWidth(6.0f);
        // Each listener fires on the next pre-draw, starts its animator (whose constructor
        // launches the thread) and removes itself. Returning false cancels that drawing pass.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                new SweepAnimator();
                HomeArcView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                new ProgressAnimator();
                HomeArcView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public static float setSweptAngle(HomeArcView homeArcView, float f) {
        homeArcView.sweptAngle = f;
        return f;
    }

    public static float getSweptAngle(HomeArcView homeArcView) {
        return homeArcView.sweptAngle;
    }

    public static int incrementProgress(HomeArcView homeArcView) {
        int i = homeArcView.progress;
        homeArcView.progress = i + 1;
        return i;
    }

    // After a 400 ms delay, grows the swept angle by 3.6 degrees every 15 ms
    public class SweepAnimator implements Runnable {
        /**
         * Number of 3.6 degree steps taken. The loop stops when it reaches value - 2, so value 50
         * ends after 48 steps at 172.8 degrees.
         */
        public int count;
        /**
         * 0 while waiting out the first 400 ms, 1 while stepping. An interrupt during the wait
         * leaves it at 0, so the wait starts again.
         */
        public int state = 0;
        public Thread thread;

        public SweepAnimator() {
            this.count = 0;
            this.thread = new Thread(this);
            this.thread.start();
        }

        @Override
        public void run() {
            // As a do-while, the loop runs at least once: with value 2 or less, the first pass
            // only sleeps 400 ms and the loop then ends with no growth.
            do {
                int i = this.state;
                if (i == 0) {
                    try {
                        Thread.sleep(400L);
                        this.state = 1;
                    } catch (InterruptedException e) {
                    }
                } else if (i == 1) {
                    try {
                        Thread.sleep(15L);
                        HomeArcView.setSweptAngle(HomeArcView.this, HomeArcView.getSweptAngle(HomeArcView.this) + 3.6f);
                        this.count++;
                        // postInvalidate is used because this runs on the worker thread, not the
                        // UI thread.
                        HomeArcView.this.postInvalidate();
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
            } while (this.count < HomeArcView.getValue(HomeArcView.this) - 2);
        }
    }

    // After a 400 ms delay, advances the dot's progress one step every 15 ms
    public class ProgressAnimator implements Runnable {
        public Thread t;
        public int state = 0;

        public ProgressAnimator() {
            this.t = new Thread(this);
            this.t.start();
        }

        @Override
        public void run() {
            // Ends once progress reaches value; if progress is already at or beyond value, only
            // the 400 ms wait happens.
            do {
                int i = this.state;
                if (i == 0) {
                    try {
                        Thread.sleep(400L);
                        this.state = 1;
                    } catch (InterruptedException e) {
                    }
                } else if (i == 1) {
                    try {
                        Thread.sleep(15L);
                        HomeArcView.incrementProgress(HomeArcView.this);
                        HomeArcView.this.postInvalidate();
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
            } while (HomeArcView.getProgress(HomeArcView.this) < HomeArcView.getValue(HomeArcView.this));
        }
    }

    public static int getProgress(HomeArcView homeArcView) {
        return homeArcView.progress;
    }

    public static int getValue(HomeArcView homeArcView) {
        return homeArcView.value;
    }
}
