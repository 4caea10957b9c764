/*
 * Builds a panel whose two tap targets each start an activity from the application context and
 * then call dismiss on the application's dataHelper. The constructor inflates the layout and looks
 * up every child view, so the other methods can be called as soon as the view exists.
 * startRotation spins the spinner image without end. setAdapter fills a four-column grid from a
 * list of ItemModel. setIcon shows a given or default icon and plays a drop-in and fade-in
 * animation on it.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepairFinishActivity;
import com.valvora.antivirus.batterysaver.activity.repairbatterylife.RepariBatteryLifeActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.tundem.widget.gridview.AnimatedGridView;

import app.battery.AnimConstants;
import app.battery.DensityUtil;
import com.bumptech.glide.Glide;
import app.battery.ItemAdapter;
import app.battery.ItemModel;

import java.util.List;

public class RepairRealSuperView extends FrameLayout {

    public Context context;
    public ImageView spinner, iconView;
    public Button finishButton;
    public ImageView batteryButton;
    public RecyclerView recyclerView;
    public AnimatedGridView gridView;

    public RepairRealSuperView(Context context) {
        this(context, null);
    }

    public RepairRealSuperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RepairRealSuperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Kept so that setAdapter can build its layout manager and adapter with the same context.
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly under this
        // FrameLayout. The findViewById lookups below rely on this, so they must come after it.
        inflater.inflate(R.layout.view_boost_supper, this);
        spinner = findViewById(R.id.spinner);
        finishButton = findViewById(R.id.easy_button);
        iconView = findViewById(R.id.orbit_imageview);

        batteryButton = findViewById(R.id.easy_imageView_battery);

        recyclerView = findViewById(R.id.list);
        gridView = findViewById(R.id.gridview);
        // The AnimatedGridView is hidden, and items are shown through the RecyclerView in
        // setAdapter instead.
        gridView.setVisibility(View.GONE);

        batteryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start uses the application context, not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is required or Android refuses to start the activity.
                MainApplication.instance.startActivity(new Intent(MainApplication.instance, RepariBatteryLifeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                MainApplication.instance.dataHelper.dismiss();
            }
        });

        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a boolean true under the literal key "isRblRA_interrupt", so the
                // receiving activity must read that exact key.
                MainApplication.instance.startActivity(new Intent(MainApplication.instance, RepairFinishActivity.class).putExtra("isRblRA_interrupt", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                MainApplication.instance.dataHelper.dismiss();
            }
        });
    }

    public void startRotation() {
        // Pivots of 0.5 relative to the view itself make the spinner turn around its own centre
        // rather than its top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);// 设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed constant, so one 3000 ms turn runs into the next
        // with no slowdown in between.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        spinner.startAnimation(rotateAnimation);
    }

    public void setAdapter(List<ItemModel> lis) {
        // Uses four columns, so a list of 10 items lays out as rows of 4, 4 and 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLayoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling leaves scroll gestures to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        // Each call builds a new adapter, so the earlier list is replaced as a whole rather than
        // merged.
        ItemAdapter adapter = new ItemAdapter(context, lis);
        recyclerView.setAdapter(adapter);
    }

    public void setIcon(Drawable icon) {
        // With a null drawable, Glide loads the default battery-level drawable into the icon
        // instead.
        if (null == icon)
            Glide.with(MainApplication.instance).load(R.drawable.ic_battery_level).into(iconView);
        else {
            iconView.setImageDrawable(icon);
        }
        // The y offset runs from -100 dp to 0, so the icon slides down into its place from 100 dp
        // above.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                -DensityUtil.dpToPx(100.0f), Animation.ABSOLUTE, 0);

        AlphaAnimation va = new AlphaAnimation(0.2f, 1.0f);

        translateAnimation.setDuration(AnimConstants.animDuration - 300);
        va.setDuration(AnimConstants.animDuration - 300);
        // fillAfter keeps the icon at its final position and full opacity once the animation ends,
        // instead of snapping back to the start values.
        translateAnimation.setFillAfter(true);
        va.setFillAfter(true);

        // Passing true makes both animations share the set's interpolator, so the slide and the
        // fade run in step.
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(translateAnimation);
        as.addAnimation(va);
        iconView.startAnimation(as);

    }

}
