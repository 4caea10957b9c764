/*
 * Shows a full-screen box-opening animation over an activity's content frame. attachAdView finds
 * the content FrameLayout above a given view and adds a MyView to it. The first measure pass with
 * a nonzero width picks a random box image, lays out 18 FlyingIcon copies of it and starts an
 * AnimatorSet. That set reveals the icons one by one through showCount, jiggles them through
 * shake, then scales the whole view up and fades it out, after which the view removes itself. A
 * preference flag "adAnimIsruning" is true while the set runs.
 */
package com.valvora.antivirus.batterysaver.view.mainadbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.facebook.FacebookSdk;

import app.battery.AppLauncher;
import app.battery.DensityUtil;
import app.battery.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AnimationHelper {


    /**
     * Holds the view from the latest attachView call. Each view's end listener removes that
     * view itself when its animation finishes.
     */
    public static MyView adView;

    /**
     * Precondition: SupperView or one of its ancestors must be a FrameLayout, because
     * findContentGroup returns null otherwise and addView would then throw. A second call adds
     * another MyView and replaces the static reference; the earlier view keeps running and removes
     * itself on its own.
     */
    public static void attachAdView(View SupperView) {
        ViewGroup content = findContentGroup(SupperView);

        adView = new MyView(SupperView.getContext());
        content.addView(adView);
    }

    /**
     * Draws 18 scaled, rotated copies of one box bitmap. showCount sets how many of them are
     * drawn, and shake offsets them once all are shown; animators drive both values. Setting a
     * click listener makes the view clickable, so it takes touches meant for the content below it
     * while it is attached.
     */
    public static class MyView extends View implements View.OnClickListener {
        public MyView(Context context) {
            super(context);
        }

        /**
         * Size in pixels from the latest measure pass; startAnimation lays out the icons from
         * these values.
         */
        public int width;
        public int height;
        /**
         * One scaled box image, drawn for every icon.
         */
        public Bitmap bitmap;
        /**
         * Number of icons drawn, counted from the start of the list; it rises from 0 to
         * icons.size() during the reveal.
         */
        public int showCount;
        public Paint paint;

        public ArrayList<FlyingIcon> icons = new ArrayList<>();

        /**
         * Shared by every icon in each draw, and reset before each use.
         */
        public Matrix matrix = new Matrix();
        /**
         * Pixel offset from -20 to 20, applied along each icon's direction once all icons are
         * shown.
         */
        public int shake;

        /**
         * ObjectAnimator reaches this setter through the "shake" Property built in
         * startAnimation. Keep stops the shrinker from removing or renaming it.
         */
        @Keep
        private void setShake(int shake) {
            this.shake = shake; //使用一个int的偏移属性
            invalidate();
        }

        /**
         * Reached through the "showCount" Property in the same way.
         */
        @Keep
        private void setShowCount(int showCount) {
            this.showCount = showCount; //使用一个int的同时显示个数
            invalidate();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            // This runs on every measure pass, but the icons and AnimatorSet are built only once,
            // on the first pass that has a real size.
            if (bitmap == null) startAnimation();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public final void startAnimation() {
            // A width of 0 means there is no real layout yet; returning before bitmap is set lets
            // the next onMeasure call try again.
            if (width == 0) return;
            int box_res_id = randomBoxResId();
            bitmap = BitmapFactory.decodeResource(getResources(), box_res_id);

            // The square box side therefore ends up between 70 and 89 dp, converted to pixels.
            float add = new Random().nextInt(20) - 20; //添加一个-20到-1的随机尺寸
            bitmap = scaleBitmap(bitmap, (DensityUtil.dp2px(getContext(), 90 + add)), (DensityUtil.dp2px(getContext(), 90 + add)));
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFFFFFFF);

        /*
        生成18个{比例， 角度，X，Y}的值，这个是开箱子的时候，各个icon初始的飞出位置，大小
         */
            icons.clear();
            // Positions are in units of half the box size. Example: a width of 1080 px and a 240
            // px box give eventW 120 and eventCenterX 540 - 60 = 480, so the first icon sits at x
            // = 480 + 120 * 4 = 960.
            int eventW = (int) (bitmap.getWidth() * 0.5); //icon图标大小
            int eventH = (int) (bitmap.getHeight() * 0.5);
            int eventCenterX = width / 2 - eventW / 2;

            icons.add(new FlyingIcon(0.5f, 0, eventCenterX + eventW * 4f, (int) (height * 3 / 4 - eventH * 1)));
            icons.add(new FlyingIcon(0.55f, 20, eventCenterX + eventW * 3.4f, height * 3 / 4 - eventH * 2.2f));
            icons.add(new FlyingIcon(0.6f, 340, eventCenterX + eventW * 2.6f, height * 3 / 4 - eventH * 3.5f));
            icons.add(new FlyingIcon(0.65f, 20, eventCenterX - eventW * 1, (int) (height / 2 - eventH * 1)));
            icons.add(new FlyingIcon(0.6f, 340, eventCenterX - eventW * 2.8f, (int) (height / 2 + eventH * 1)));
            icons.add(new FlyingIcon(0.5f, 20, eventCenterX + eventW * 0.5f, height / 4 - eventH * 2));
            icons.add(new FlyingIcon(0.7f, 320, eventCenterX, height / 2f));
            icons.add(new FlyingIcon(0.5f, 40, eventCenterX - eventW * 0.8f, height / 2 + eventH * 3));
            icons.add(new FlyingIcon(0.7f, 250, eventCenterX - eventW * 2, height / 2 - eventH * 2));
            icons.add(new FlyingIcon(0.6f, 320, eventCenterX - eventW * 3, height / 2 - eventH * 1.5f));
            icons.add(new FlyingIcon(0.7f, 45, eventCenterX + eventW * 3, height / 2 - eventH * 2));
            icons.add(new FlyingIcon(0.75f, 20, eventCenterX, height / 2 - eventH * 2.5f));
            icons.add(new FlyingIcon(0.6f, 320, eventCenterX + eventW * 1.5f, height / 2 - eventH * 4f));
            icons.add(new FlyingIcon(0.6f, 45, eventCenterX + eventW * 0.5f, height / 2 - eventH * 4.5f));
            icons.add(new FlyingIcon(0.5f, 320, eventCenterX - eventW * 1.8f, height / 2 - eventH * 5f));
            icons.add(new FlyingIcon(0.6f, 100, eventCenterX + eventW * 1.8f, height / 2 + eventH * 3));
            icons.add(new FlyingIcon(0.5f, 320, eventCenterX, height / 2 + eventH * 5f));
            icons.add(new FlyingIcon(0.6f, 10, eventCenterX - eventW * 0.5f, height / 2 + eventH * 1.5f));
            // Icons are drawn in list order, with later ones painted over earlier ones. After the
            // reverse, the last entry above is revealed first, and each newly revealed icon is
            // painted on top.
            Collections.reverse(icons);//每次加到最高层
            // The showCount animator is given only an end value, so it reads its start from the
            // Property getter; this reset makes that start 0.
            showCount = 0;
////////////////////////////////////开始动画
            setOnClickListener(this);
            // Counts showCount up to icons.size(), which is 18, calling setShowCount at each step
            // so the view redraws.
            ObjectAnimator showAni = ObjectAnimator.ofInt(this, new Property<MyView, Integer>(Integer.class, "showCount") {
                @Override
                public Integer get(MyView v) { return v.showCount; }

                @Override
                public void set(MyView v, Integer value) { v.setShowCount(value); }
            }, icons.size());
            showAni.setDuration(icons.size() * 140);
            //开箱子抖动
            ObjectAnimator shake = ObjectAnimator.ofInt(this,
                    new Property<MyView, Integer>(Integer.class, "shake") {
                        @Override
                        public Integer get(MyView v) { return v.shake; }

                        @Override
                        public void set(MyView v, Integer value) { v.setShake(value); }
                    }, 0, 20, 0, -20, 0, 20, 0, -20);
            //开箱后动画
            ObjectAnimator hide = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 8f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 8f),
                    PropertyValuesHolder.ofKeyframe("alpha",
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(0.5f, 1f), Keyframe.ofFloat(1f, 0f))//，开箱前，开箱时，开箱后
            );
            // Order: the reveal, then two back-and-forth shake cycles (0, 20, 0, -20 twice), then
            // hide. Hide grows the whole view eightfold about its pivot, holds alpha at 1 for the
            // first half and fades it to 0 in the second.
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(showAni, shake, hide);
            // An AnimatorSet duration applies to every child, so the reveal, the shake and the
            // fade each take 3000 ms, about 9 s in all.
            set.setDuration(3000);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    PrefUtil.putBoolean("adAnimIsruning", true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    AppLauncher.trackPage("广告盒子",0);
                    // The flag set true in onAnimationStart is cleared here, then the view
                    // detaches itself from its parent.
                    PrefUtil.putBoolean("adAnimIsruning", false);
                    MyView adView = MyView.this;
                    if(adView!=null){
                        adView.removeSelf();
                    }

                }
            });
            set.start();
        }

        @Override
        public void onClick(View v) {

        }



        /**
         * Does nothing when the view has no parent, so a second call after removal has no effect.
         */
        public void removeSelf(){
            ViewGroup parent = ((ViewGroup) getParent());
            try {
                if(parent!=null){
                    parent.removeView(this);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        /**
         * nextInt(10) + 1 picks 1 to 10, giving names ad_box_1 to ad_box_10, which are looked up
         * among mipmap resources. getIdentifier returns 0 when no such resource exists.
         */
        public final int randomBoxResId() {
            int box_id = new Random().nextInt(10) + 1;
            String xPicName = "ad_box_" + box_id;
            int mBoxResId = getResources().getIdentifier(
                    xPicName, "mipmap", getContext().getPackageName());
            return mBoxResId;
        }

        /**
         * Scales by separate x and y factors with filtering on. Example: a 200 x 200 image scaled
         * to 240 x 240 uses a factor of 1.2 on both axes. The local width and height shadow the
         * view's fields.
         */
        public final Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
            int height = origin.getHeight();
            int width = origin.getWidth();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
            return newBM;
        }

        /**
         * Used once every icon is shown. Each icon is moved by shake along its own direction, then
         * scaled and rotated about its bitmap's top-left corner, which is also where the bitmap is
         * drawn. save and restore keep one icon's transform from carrying over to the next.
         */
        public final void drawAnimatedIcons(Canvas canvas) {
            for (int i = 0; (i < showCount && i < icons.size()); i++) {
                FlyingIcon icon = this.icons.get(i);
                canvas.save();
                this.matrix.reset();
                float x = icon.computeX(shake);
                float y = icon.computeY(shake);
                matrix.postScale(icon.scale, icon.scale, x, y);
                matrix.postRotate(icon.rotation, x, y);
                canvas.concat(matrix);
                canvas.drawBitmap(bitmap, x, y, paint);
                canvas.restore();
            }
        }

        /**
         * Same drawing as drawAnimatedIcons, but at the fixed positions; it is used while icons
         * are still being revealed.
         */
        public final void drawStaticIcons(Canvas canvas) {
            for (int i = 0; (i < showCount && i < icons.size()); i++) {
                FlyingIcon icon = this.icons.get(i);
                canvas.save();
                this.matrix.reset();
                matrix.postScale(icon.scale, icon.scale, icon.centerX, icon.centerY);
                matrix.postRotate(icon.rotation, icon.centerX, icon.centerY);
                canvas.concat(matrix);
                canvas.drawBitmap(bitmap, icon.centerX, icon.centerY, paint);
                canvas.restore();
            }
        }

        @Override
        public void onDraw(Canvas canvas) {

            super.onDraw(canvas);
            // The switch happens when showCount reaches icons.size(), so shake offsets appear only
            // after the reveal ends, which is when the shake animator runs.
            if (showCount < icons.size()) {
                drawStaticIcons(canvas);
            } else {
                drawAnimatedIcons(canvas);
            }
        }
    }

    /**
     * Placement of one icon: its top-left point, a scale factor and a rotation in degrees, as
     * Matrix.postRotate uses it.
     */
    public static class FlyingIcon {
        public float centerX;
        public float centerY;
        public float scale;
        public float rotation;
        public FlyingIcon(float scale, float rotation, float centerX, float centerY) {
            // A random value below 20 dp worth of pixels, minus 10 dp, gives an offset from -10 dp
            // up to just under +10 dp. The same value is added to x and y, so each icon shifts
            // along a diagonal.
            int randomOffset = new Random().nextInt(DensityUtil.dp2px(FacebookSdk.getApplicationContext(), 20)) - DensityUtil.dp2px(FacebookSdk.getApplicationContext(), 10);
            this.scale = scale;
            this.rotation = rotation;
            this.centerX = centerX + randomOffset;
            this.centerY = centerY + randomOffset;
        }

        /**
         * Adds cos(rotation) times phase to centerX. Example: rotation 0 and phase 20 give centerX
         * + 20, while computeY gives centerY + sin(0) * 20 = centerY.
         */
        public float computeX(float phase) {
            return ((float) Math.cos(rotation) * phase + centerX);
        }

        public float computeY(float phase) {
            return ((float) Math.sin(rotation) * phase + centerY);
        }
    }

    /**
     * Walks from view up through its parents, starting with view itself. Returns the first
     * FrameLayout whose id is android.R.id.content; if none matches, the outermost FrameLayout
     * seen; and null when there is none or view is null.
     */
    public static ViewGroup findContentGroup(View view) {
        ViewGroup res = null;
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                res = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent viewParent = view.getParent();
                view = viewParent instanceof View ? (View) viewParent : null;
            }
        } while (view != null);
        return res;
    }


    /**
     * Returns the view from the latest attachAdView call, or null before any call.
     */
    public static MyView getAdView() {
        return adView;
    }
}
