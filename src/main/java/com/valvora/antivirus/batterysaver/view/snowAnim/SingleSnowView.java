/*
 * Animates one snowflake. On each animator frame it moves the flake down by speed times the
 * seconds since the last frame, wraps it back above the top after it passes the bottom, and spins
 * it by rotationSpeed. The animator serves only as a frame tick that repeats forever; its 0 to 1
 * value is never read. flake must be set before drawing or animating, and lastUpdateTime should be
 * set just before the animator starts, because the first frame measures elapsed time from it.
 */
package com.valvora.antivirus.batterysaver.view.snowAnim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;

import java.util.HashMap;

public class SingleSnowView extends View {

    public SingleSnowFlake flake;

    public Matrix matrix;
    public ValueAnimator animator;
    public long lastUpdateTime;


    public SingleSnowView(Context context) {
        this(context, null);
    }

    public SingleSnowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSnowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator = ValueAnimator.ofFloat(0, 1);
        init();
    }

    public final void init() {
        matrix = new Matrix();
        BitmapFactory.decodeResource(getResources(), R.mipmap.snow_screen_1);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long nowTime = System.currentTimeMillis();
                // Example: a speed of 200 px/s over a 16 ms frame moves the flake 3.2 px.
                float secondsElapsed = (nowTime - lastUpdateTime) / 1000.0f;
                lastUpdateTime = nowTime;
                flake.y += flake.speed * secondsElapsed;
                if (flake.y > getHeight()) {
                    // Placing the flake one height above the top lets it slide back into view.
                    flake.y = 0 - flake.height;
                }
                flake.rotation += flake.rotationSpeed * secondsElapsed;
                SingleSnowView.this.invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the bitmap centre to the origin, rotates it there, then moves it so the unrotated
        // top-left sits at (x, y). For example, a 40 x 40 flake at (100, 50) turns about (120,
        // 70).
        matrix.setTranslate(-flake.width / 2, -flake.height / 2);
        matrix.postRotate(flake.rotation);
        matrix.postTranslate(flake.x + flake.width / 2, flake.y + flake.height / 2);
        canvas.drawBitmap(flake.bitmap, matrix, null);
    }




    /**
     * Sizes are in pixels, speed in pixels per second, rotation in degrees and rotationSpeed in
     * degrees per second, as the update listener and onDraw use them.
     */
    public static class SingleSnowFlake {
        public int width;
        public int height;
        public float x;
        public float y;
        public float speed;
        public float rotation;
        public float rotationSpeed;
        public Bitmap bitmap;

        static {
            new HashMap<Integer, Bitmap>();
        }
    }
}
