package app.battery;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

/**
 * Small attention animations for the texts of the result cards and alerts.
 */
public class TextAnimUtil {

    /** One quick dip of the alpha, 250 ms; the alerts call it every 250 ms while they wait. */
    public static void flicker(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(125);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);
    }

    public static void animateText(View view) {
        flicker(view);
    }

    /** Fades the text out to a faint level and back, over and over. */
    public static void fadeOut(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /** Blinks the text on and off until the view is cleared. */
    public static void animateBlink(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /** Grows and shrinks the text slightly around its centre, over and over. */
    public static void startTextAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /** Fades the three texts in one after the other, 200 ms apart. */
    public static void animateTexts(View first, View second, View third, Context context) {
        View[] views = {first, second, third};
        for (int i = 0; i < views.length; i++) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            animation.setStartOffset(200L * i);
            views[i].startAnimation(animation);
        }
    }
}
