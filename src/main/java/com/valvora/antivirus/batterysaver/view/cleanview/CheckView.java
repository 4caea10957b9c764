/*
 * Draws an animated check mark inside a circle: startAnimation grows the check and the circle
 * outline together over 2.5 s, then scales the whole view in a pulse, and the optional
 * OnEndListener fires when that pulse ends. onLayout derives the three check points and the circle
 * bounds from the padded view size; each animator tick rebuilds checkPath or circlePath for its
 * fraction and invalidates, and onDraw strokes both paths once animating is set. Layout must have
 * run with a size change before startAnimation, because the paths are cut from the points it
 * computes.
 */
package com.valvora.antivirus.batterysaver.view.cleanview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.valvora.antivirus.batterysaver.R;

import app.battery.PulseInterpolator;

public class CheckView extends View {

    public static interface OnEndListener{
        void onEnd();
    }

    public float firstSegmentLength;//第一段的长度
    public float secondSegmentLength;//第二段的长度
    /**
     * Two-element buffer reused by every PathMeasure.getPosTan call for the x and y of the current
     * tip.
     */
    public float[] position;

    /**
     * Used both as the paint width and to inset the circle by half of it; an XML attribute can
     * replace it before the paints are made.
     */
    public float strokeWidth = 8.0f;

    public int checkColor = 0xFF1AAB00;//勾的颜色
    public int circleColor = 0xFF1AAB00;//圆的颜色

    public Interpolator interpolator; //插值器
    public Paint checkPaint;
    public Paint circlePaint;
    public Animator.AnimatorListener animationEndListener;
    public Path checkPath;//勾的路径
    public Path circlePath;//圆的路径
    public RectF bounds; //绘制的区域
    public RectF circleBounds; //圆的区域
    public PathMeasure pathMeasure;

    public PointF startPoint;//左端点
    public PointF midPoint;//中端点
    public PointF endPoint;//右端点
    public PointF circleStartPoint;//圆的起点

    public ValueAnimator checkAnimator;//勾的动画
    public ValueAnimator circleAnimator;//圆的动画
    public ValueAnimator pulseAnimator;//缩放的动画

    /**
     * Set by startAnimation and never cleared here, so after the first start onDraw always strokes
     * both paths.
     */
    public boolean animating = false;

    public OnEndListener endListener;

    /**
     * The animated fraction runs from 0 to 1 after the interpolator, and is turned into how much
     * of the check is drawn.
     */
    public final ValueAnimator.AnimatorUpdateListener checkUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            final float percentage = animation.getAnimatedFraction();
            setCheckPathPercentage(percentage);//设置勾的动画百分比
            invalidate();
        }
    };


    public final ValueAnimator.AnimatorUpdateListener circleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            final float percentage = animation.getAnimatedFraction();
            setCirclePathPercentage(percentage);//设置圆的动画百分比
            invalidate();
        }
    };


    /**
     * The animated values follow the keyframes 1, 0.8, 1 through PulseInterpolator, so the view
     * shrinks to 80 percent and returns to full size.
     */
    public final ValueAnimator.AnimatorUpdateListener scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            final float animatedValue = (float) animation.getAnimatedValue();
            //设置X轴的大小
            CheckView.this.setScaleX(animatedValue);
            //设置Y轴的尺寸
            CheckView.this.setScaleY(animatedValue);
            invalidate();
        }
    };

    public CheckView(Context context) {
        super(context);
        init(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads indices 2, 1 and 0 of R.styleable.CheckView for width, check colour and circle colour;
     * with null attrs the field defaults stay. It has to run before createPaint, since the paints
     * copy these values once and later field changes do not reach them.
     */
    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        final TypedArray styledAttributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CheckView, 0, 0);
        try {
            strokeWidth = styledAttributes.getDimension(2, 8.0f);
            checkColor = styledAttributes.getColor(1, 0xFF1AAB00);
            circleColor = styledAttributes.getColor(0, 0xFF1AAB00);
        } finally {
            styledAttributes.recycle();
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        //读取属性配置文件
        readStyleAttributes(context, attrs);
        //勾的路径
        checkPath = new Path();
        //圆的路径
        circlePath = new Path();
        //绘制的区域
        bounds = new RectF();
        circleBounds = new RectF();
        //路径测量
        pathMeasure = new PathMeasure();
        position = new float[2];
        startPoint = new PointF();
        midPoint = new PointF();
        endPoint = new PointF();
        circleStartPoint = new PointF();
        //生成动画
        checkAnimator = ValueAnimator.ofFloat(0, 1);
        circleAnimator = ValueAnimator.ofFloat(0, 1);
        // Three keyframes, so the scale goes down and back up within one run.
        pulseAnimator = ValueAnimator.ofFloat(1, 0.8f, 1);

        interpolator = createInterpolator();
        checkPaint = createPaint(checkColor, strokeWidth);
        circlePaint = createPaint(circleColor, strokeWidth);

        // Attached only to pulseAnimator, so endListener is called when the pulse finishes, about
        // 5 s after start, not when the drawing finishes.
        animationEndListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null)
                   endListener.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

    }

    public void setEndListener(OnEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (! animating) return;
        canvas.drawPath(checkPath, checkPaint);
        canvas.drawPath(circlePath, circlePaint);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only recomputed when the frame changed; bounds is the content rectangle inside the
        // padding. For a 200 by 200 view with no padding the points are start (50,100), mid
        // (85.2,132) and end (150,60), giving legs of about 47.6 and 96.9 px.
        if (changed){
            bounds.left = getPaddingLeft();
            bounds.top = getPaddingTop();
            bounds.right = getMeasuredWidth() - getPaddingRight();//宽-右边距
            bounds.bottom = getMeasuredHeight() - getPaddingBottom();//高-下边距
            //设置对勾的区域
            startPoint.x = bounds.left + bounds.width() / 4.0f;//左端x
            startPoint.y = bounds.top + bounds.height() / 2.0f;//左端y

            midPoint.x = bounds.left + bounds.width() * .426f;//中端的x
            midPoint.y = bounds.top + bounds.height() * .66f;//中端的y

            endPoint.x = bounds.left + bounds.width() * 0.75f;//右端的x
            endPoint.y = bounds.top + bounds.height() * .3f;//右端的y

            firstSegmentLength = distance(startPoint.x, startPoint.y, midPoint.x, midPoint.y);
            secondSegmentLength = distance(midPoint.x, midPoint.y, endPoint.x, endPoint.y);

            // Insetting by half the stroke keeps the circle's stroke inside bounds instead of
            // being clipped at the edge.
            circleBounds.left = bounds.left + strokeWidth / 2.0f;
            circleBounds.top = bounds.top + strokeWidth / 2.0f;
            circleBounds.right = bounds.right - strokeWidth / 2.0f;
            circleBounds.bottom = bounds.bottom - strokeWidth / 2.0f;
            // The start point is the right-hand middle of the oval, which is where an arc at angle
            // 0 begins.
            circleStartPoint.x = circleBounds.right;
            circleStartPoint.y = circleBounds.centerY();
        }
    }

    /**
     * The overall fraction is split at midPointPercentage, the first leg's share of the total
     * length, so the tip moves at an even speed across both legs. With the 200 px example that
     * share is 47.6 / 144.5, about 0.33; a fraction of 0.2 measures 47.6 × 0.2 / 0.33, about 28.9
     * px along the first leg, and a fraction of 0.5 measures 144.5 × 0.17, about 24.7 px past the
     * corner along the second leg.
     */
    private void setCheckPathPercentage(float percentage){
        resetCheckPath();//动画开始前,先初始化路径
        float midPointPercentage = (firstSegmentLength) / (firstSegmentLength + secondSegmentLength);//中间点比例
        if (percentage > midPointPercentage){
            checkPath.reset();
            checkPath.moveTo(midPoint.x, midPoint.y);//移动到中点
            checkPath.lineTo(endPoint.x, endPoint.y);//再从中点画到右边的点
            pathMeasure.setPath(checkPath, false);
            pathMeasure.getPosTan(
                    (secondSegmentLength + firstSegmentLength) * (percentage - midPointPercentage), position, null);
            checkPath.reset();
            checkPath.moveTo(startPoint.x, startPoint.y);
            checkPath.lineTo(midPoint.x, midPoint.y);//先画左边一段
            checkPath.lineTo(position[0], position[1]);
        }else if (percentage < midPointPercentage) {
            // Measures the full path laid down by resetCheckPath; the requested distance never
            // exceeds the first leg, so the point found lies between start and mid.
            pathMeasure.setPath(checkPath, false);
            pathMeasure.getPosTan(firstSegmentLength * (percentage / midPointPercentage), position, null);
            checkPath.reset();
            checkPath.moveTo(startPoint.x, startPoint.y);
            checkPath.lineTo(position[0], position[1]);
        }else if (percentage == midPointPercentage) {
            checkPath.lineTo(midPoint.x, midPoint.y);
        }
    }

    /**
     * The arc starts at 0 degrees, the right-hand middle where moveTo put the pen, so arcTo adds
     * no visible connecting line, and the sweep grows from 0 to 359 degrees clockwise as the
     * fraction goes from 0 to 1.
     */
    private void setCirclePathPercentage(float percentage){
        circlePath.reset();
        circlePath.moveTo(circleStartPoint.x, circleStartPoint.y);
        circlePath.addArc(circleBounds,  0.0f, 360);
        pathMeasure.setPath(circlePath, false);
        final float length = pathMeasure.getLength();
        pathMeasure.getPosTan(length * percentage, position, null);
        circlePath.reset();
        circlePath.moveTo(circleStartPoint.x, circleStartPoint.y);
        circlePath.arcTo(circleBounds, 0.0f, 359 * percentage);
    }

    /**
     * Lays down the whole check, so a PathMeasure on it can find points along the first leg.
     */
    public final void resetCheckPath(){
        checkPath.reset();
        checkPath.moveTo(startPoint.x, startPoint.y);
        checkPath.lineTo(midPoint.x, midPoint.y);
        checkPath.lineTo(endPoint.x, endPoint.y);
    }

    /**
     * Update listeners are removed before being added again, so repeated calls do not stack
     * callbacks; the pulse also drops all its plain listeners so the end adapter is attached once.
     * The 2500 ms start delay makes the pulse begin when the check and circle, each 2500 ms long,
     * finish.
     */
    public void startAnimation() {
        animating = true;
        //先将动画更新清空
        checkAnimator.removeAllUpdateListeners();
        checkAnimator.setDuration(2500).setInterpolator(interpolator);
        checkAnimator.addUpdateListener(checkUpdateListener);

        circleAnimator.removeAllUpdateListeners();
        circleAnimator.setDuration(2500).setInterpolator(interpolator);
        circleAnimator.addUpdateListener(circleUpdateListener);
        //清空缩放动画的所有监听
        pulseAnimator.removeAllListeners();
        pulseAnimator.removeAllUpdateListeners();
        pulseAnimator.setDuration(2500).setStartDelay(2500);
        pulseAnimator.setInterpolator(new PulseInterpolator());
        pulseAnimator.addUpdateListener(scaleUpdateListener);
        pulseAnimator.addListener(animationEndListener);

        checkAnimator.start();
        circleAnimator.start();
        pulseAnimator.start();
    }

    /**
     * Round joins and caps give the check's corner and its two ends rounded shapes.
     */
    public final Paint createPaint(int color, float strokeWidth){
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * The cubic curve's control points keep the output near zero for most of the time and rise
     * steeply at the end, so most of the drawing happens late; before Lollipop an accelerating
     * interpolator stands in for it.
     */
    public final Interpolator createInterpolator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return new PathInterpolator(0.755f, 0.050f, 0.855f, 0.060f);
        else
            return new AccelerateInterpolator();
    }

    /**
     * Euclidean distance between the two points.
     */
    public static float distance(float x, float y, float x0, float y0) {
        float x2 = Math.abs(x - x0);
        float y2 = Math.abs(y - y0);
        return (float) Math.sqrt(y2 * y2 + x2 * x2);
    }
}
