/*
 * A vertical layout whose first child is a header and whose other children are content. When
 * inflation finishes, the content is hidden and a click handler is put on the header. Each click
 * flips the content, then calls onClicked, then onExpanded or onCollapsed for the new state.
 * showContent changes the state without calling the listener.
 */
package com.valvora.antivirus.batterysaver.view.cleanview.expandview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header: a click on it shows or hides the other
 * children (hidden at first) and tells the listener which it did.
 */
public class ExpandableLayout extends LinearLayout {

    public interface OnHeaderClickedListener {
        void onClicked();

        void onExpanded();

        void onCollapsed();
    }

    public boolean expanded;
    public OnHeaderClickedListener headerListener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        showContent(false);
        // Needs at least one child from the layout; with none, getChildAt(0) returns null. Only
        // XML inflation calls this method.
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // expanded is updated before the listener runs, so the callbacks see the new
                // state.
                showContent(!expanded);
                if (headerListener != null) {
                    headerListener.onClicked();
                    if (expanded) {
                        headerListener.onExpanded();
                    } else {
                        headerListener.onCollapsed();
                    }
                }
            }
        });
    }

    public final void showContent(boolean show) {
        expanded = show;
        // Starting at index 1 leaves the header visible; GONE also frees the hidden children's
        // space.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setOnHeaderClickedListener(OnHeaderClickedListener listener) {
        this.headerListener = listener;
    }
}
