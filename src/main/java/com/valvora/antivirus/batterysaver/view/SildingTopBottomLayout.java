/*
 * Lets the user drag the parent view sideways and, on release, either springs it back or animates
 * it off one edge and notifies a listener. onInterceptTouchEvent claims a gesture once it moves
 * past the touch slop horizontally while staying within it vertically, and after that onTouchEvent
 * scrolls the parent by each horizontal step. When the finger lifts, the parent's scroll offset
 * picks one of three Scroller animations. computeScroll replays the scroller into the parent on
 * each redraw and calls the matching listener when the animation ends. The parent, and the width
 * used for the thresholds, are captured in onLayout, so touch handling relies on a layout pass
 * having happened first.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SildingTopBottomLayout extends RelativeLayout {

    /**
     * The parent view group, not a child: every scroll moves the parent's content, and this is set
     * only when onLayout reports a change.
     */
    public ViewGroup contentView;

    /**
     * Raw screen coordinates: downX and downY hold where the gesture began and lastX holds the
     * previous move, so each step scrolls by the difference since the last event.
     */
    public int lastX;
    public int downX;
    public int downY;

    public int touchSlop;

    public Scroller scroller;
    public int viewWidth;

    public boolean isMoving;
    /**
     * Record which end the running animation is heading to, so computeScroll knows which listener
     * to call once the scroller stops.
     */
    public boolean pendingFinish;
    public boolean pendingRightFinish;

    public OnSildingFinishListener finishListener;
    public OnSildingRightFinishListener rightFinishListener;

    public SildingTopBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingTopBottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                lastX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                final int moveX = (int) ev.getRawX();
                final int moveY = (int) ev.getRawY();
                // a mainly horizontal drag is taken over by this layout
                if (Math.abs(moveX - downX) > touchSlop && Math.abs(moveY - downY) < touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            contentView = (ViewGroup) getParent();
            viewWidth = getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int rawX;

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                int dealtX = lastX - rawX;

                lastX = rawX;
                // Same slop test as in onInterceptTouchEvent; once set, isMoving stays true until
                // the finger lifts, so the drag keeps following even if it later drifts
                // vertically.
                if (Math.abs(rawX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    isMoving = true;
                }

                if (isMoving)
                    contentView.scrollBy(dealtX, 0);
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                // A third of the width is the threshold either way: with a width of 900, an offset
                // of -300 or less slides to the start, 300 or more slides to the end, and anything
                // between springs back.
                if (contentView.getScrollX() <= -viewWidth / 3) {
                    pendingFinish = false;
                    pendingRightFinish = true;
                    slideToStart();
                } else if (contentView.getScrollX() >= viewWidth / 3) {
                    pendingFinish = true;
                    slideToEnd();
                } else {
                    slideBack();
                    pendingFinish = false;
                }

                break;
        }
        // Always consumes the event so the following moves and the lift keep arriving here.
        return true;
    }


    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            // Checked on the step where the scroller reports it has stopped; with no finish
            // listener set, the parent is sent back to zero instead of being left off screen.
            if (scroller.isFinished() && pendingFinish) {
                if (finishListener != null)
                    finishListener.onFinish();
                else {
                    slideBack();
                    pendingFinish = false;
                }
            }
            if (scroller.isFinished() && pendingRightFinish) {
                rightFinishListener.onRightFinish();
                pendingFinish = false;
                pendingRightFinish = false;
            }
        }
    }

    public final void slideToStart() {
        // Animates to one pixel short of the full width on the negative side: width 900 and offset
        // -400 give dx 500, a move of -499 to -899, lasting 500 ms.
        int dx = viewWidth + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -dx + 1, 0, Math.abs(dx));
        postInvalidate();
    }

    public final void slideBack() {
        int dx = contentView.getScrollX();
        // Returns the offset to zero, taking one millisecond per pixel of distance.
        scroller.startScroll(contentView.getScrollX(), 0, -dx, 0, Math.abs(dx));
        postInvalidate();
    }


    public final void slideToEnd() {
        // Mirror of slideToStart: from 400 with width 900, dx is 500 and it moves 499 to 899.
        int dx = viewWidth - contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, dx - 1, 0, Math.abs(dx));
        postInvalidate();
    }

    public interface OnSildingFinishListener {
        void onFinish();
    }

    public interface OnSildingRightFinishListener {
        void onRightFinish();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        finishListener = listener;
    }

    public void setOnSildingRightFinishListener(OnSildingRightFinishListener listener) {
        rightFinishListener = listener;
    }
}
