/*
 * A ScrollView that claims a touch gesture once the finger has moved vertically farther than the
 * system touch slop since it went down. Vertical drags that start on a child then scroll the view;
 * everything else goes to ScrollView's own interception.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
    public int lastTouchY;
    public int touchSlop;

    public MyScrollview(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Intercepts vertical moves beyond the touch slop so the scroll view handles them
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Raw Y is in screen coordinates, so
        // scrolling does not shift it.
        if (action == 0) {
            motionEvent.getRawX();
            this.lastTouchY = (int) motionEvent.getRawY();
        } else if (action == 2 && Math.abs(((int) motionEvent.getRawY()) - this.lastTouchY) > this.touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
