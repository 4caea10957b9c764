/*
 * Draws a growing set of falling, spinning snowflakes. startSnowing records the start time, adds
 * 15 flakes and starts an endlessly repeating animator. Each of its frames moves every flake by
 * its speed times the seconds since the previous frame, then redraws. addSnowflakes adds more
 * flakes while the count is under 75, each built by SnowFlake.createFlake from one of five
 * textures, and onDraw paints each flake rotated about its centre.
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

import java.util.ArrayList;
import java.util.HashMap;

public class SnowView extends View {

    public ArrayList<SnowFlake> flakes;

    public Matrix matrix;
    public ValueAnimator animator;
    public long lastUpdateTime;
    /**
     * Counts the flakes requested through addSnowflakes.
     */
    public int snowCount = 0;

    /**
     * Reports the count capped at 75. addSnowflakes checks the cap before adding, so adding 15 at
     * a count of 70 makes snowCount 85, while this method returns 75.
     */
    public int getSnowNumber() {
        return snowCount >= 75 ? 75 : snowCount;
    }

    public Bitmap firstTexture ;
    public Bitmap secondTexture;
    public Bitmap thirdTexture;
    public Bitmap fourthTexture;
    public Bitmap fifthTexture;
    /**
     * Holds five entries in the order they are added; addSnowflakes picks among them by index 0 to
     * 4.
     */
    public ArrayList<Bitmap> textures;

    public SnowView(Context context) {
        this(context, null);
    }

    public SnowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        animator = ValueAnimator.ofFloat(0, 1);
        init();
    }

    public final void init() {
        matrix = new Matrix();

        flakes = new ArrayList<>();
        firstTexture = BitmapFactory.decodeResource(getResources(), R.mipmap.snow_screen_1);
        secondTexture = BitmapFactory.decodeResource(getResources(), R.mipmap.snow_screen_2);
        thirdTexture = BitmapFactory.decodeResource(getResources(), R.mipmap.snow_screen_3);
        fourthTexture = BitmapFactory.decodeResource(getResources(), R.mipmap.snow_screen_4);
        fifthTexture = BitmapFactory.decodeResource(getResources(), R.mipmap.snow_screen_1);


        textures = new ArrayList<>();
        textures.add(firstTexture);
        textures.add(secondTexture);
        textures.add(thirdTexture);
        textures.add(fourthTexture);
        textures.add(fifthTexture);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long nowTime = System.currentTimeMillis();
                // Elapsed time is measured in seconds since the previous frame, so fall distance
                // follows real time rather than the frame rate.
                float secondsElapsed = (nowTime - lastUpdateTime) / 1000.0f;
                lastUpdateTime = nowTime;

                for (SnowFlake snowFlake : flakes) {
                    snowFlake.y += snowFlake.speed * secondsElapsed;
                    // A flake below the bottom restarts one height above the top and keeps its x,
                    // speed and size.
                    if (snowFlake.y > getHeight()) {
                        snowFlake.y = 0 - snowFlake.height;
                    }
                    snowFlake.rotation += snowFlake.rotationSpeed * secondsElapsed;
                }
                SnowView.this.invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
    }

    public void startSnowing(int viewWidth) {
        // Set first so the first frame's elapsed time is measured from this moment.
        lastUpdateTime = System.currentTimeMillis();
        addSnowflakes(15,viewWidth);
        animator.start();
    }


    public void addSnowflakes(int number,int viewWidth){
        if(snowCount<75){
            for (int i = 0; i < number; i++) {
                // Math.random() * 5 truncates to 0 to 4, selecting one of the five textures.
                int index = (int) (Math.random()*5);
                SnowFlake flake = SnowFlake.createFlake(textures.get(index),viewWidth);
                flakes.add(flake);
            }

            this.snowCount+=number;
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SnowFlake snowFlake : flakes) {
            // Rotates each flake about its centre, with its unrotated top-left at (x, y).
            matrix.setTranslate(-snowFlake.width / 2, -snowFlake.height / 2);
            matrix.postRotate(snowFlake.rotation);
            matrix.postTranslate(snowFlake.x + snowFlake.width / 2, snowFlake.y + snowFlake.height / 2);
            canvas.drawBitmap(snowFlake.bitmap, matrix, null);
        }
    }

    public static class SnowFlake {
        public int width;
        public int height;
        public float x;
        public float y;
        public float speed;
        public float rotation;
        public float rotationSpeed;
        public Bitmap bitmap;

        /**
         * Shared by all flakes of every SnowView through the static field, keyed by width and
         * filled by createFlake.
         */
        public static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

        public static SnowFlake createFlake(Bitmap initialBitmap,int viewWidth) {
            SnowFlake flake = new SnowFlake();
            // 8 plus a value below 50, truncated, gives widths from 8 to 57 px. Height keeps the
            // texture's aspect ratio; for example, a 100 x 120 texture and a width of 40 give a
            // height of 48.
            flake.width = (int) (8 + ((float) Math.random() * 50));
            float factor = (float) initialBitmap.getHeight() / initialBitmap.getWidth();
            flake.height = (int) (flake.width * factor);
            // x keeps the flake inside the view horizontally when viewWidth exceeds its width. y
            // starts between one and two heights above the top, so the flake enters from off
            // screen.
            flake.x = ((float) Math.random() * (viewWidth - flake.width));
            flake.y = -(flake.height + ((float) Math.random() * flake.height));
            // Wider flakes fall faster, at 50 to 300 px/s plus the width. Rotation starts between
            // -90 and 90 degrees and changes by -45 to 45 degrees per second.
            flake.speed = 50.0f + ((float) Math.random() * 250) + flake.width;
            flake.rotation = ((float) Math.random() * 180 - 90);
            flake.rotationSpeed = ((float) Math.random() * 90 - 45);

            // The key is the width alone, so a flake gets whatever bitmap is already stored for
            // that width, whichever texture it was given. A new scaled bitmap is made only for a
            // width not seen before.
            flake.bitmap = bitmapCache.get(flake.width);
            if (flake.bitmap == null) {
                flake.bitmap = Bitmap.createScaledBitmap(initialBitmap, flake.width, flake.height, true);
                bitmapCache.put(flake.width, flake.bitmap);
            }
            return flake;
        }

        @Override
        public String toString() {
            // Builds a one-line debug description of the flake's fields.
            return "width:" + width +
                    "  height:" + height +
                    "  speed:" + speed +
                    "  x:" + x +
                    "  y:" + y +
                    "rotation:" + rotation +
                    "rotationSpeed:" + rotationSpeed;
        }
    }
}
