// Small working replacement for the AnimatedGridView library (not served here): a GridView that fades out whole rows and drops their items.
package com.tundem.widget.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class AnimatedGridView extends GridView {

    public ListAdapter source;
    /** Positions in the source adapter of the items deleted so far; the grid shows the others. */
    public final TreeSet<Integer> removed = new TreeSet<>();

    public final BaseAdapter shown = new BaseAdapter() {
        @Override
        public int getCount() {
            return source == null ? 0 : source.getCount() - removed.size();
        }

        @Override
        public Object getItem(int position) {
            return source.getItem(toSource(position));
        }

        @Override
        public long getItemId(int position) {
            return source.getItemId(toSource(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return source.getView(toSource(position), convertView, parent);
        }
    };

    public AnimatedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        source = adapter;
        removed.clear();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown.notifyDataSetChanged();
            }
        });
        super.setAdapter(shown);
    }

    public final int toSource(int position) {
        for (int r : removed) {
            if (r <= position) {
                position++;
            }
        }
        return position;
    }

    /**
     * Fades out the items of the given rows (0 is the top row) while the rows below slide up into
     * their place; after duration ms those items leave the grid.
     */
    public void animateDeleteRow(final TreeSet<Integer> rows, long duration) {
        final int columns = Math.max(1, getNumColumns());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = (getFirstVisiblePosition() + i) / columns;
            if (rows.contains(row)) {
                child.animate().alpha(0f).setDuration(duration);
            } else {
                child.animate().translationY(-rows.headSet(row).size() * child.getHeight()).setDuration(duration);
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Integer> gone = new ArrayList<>();
                for (int row : rows) {
                    for (int c = 0; c < columns && row * columns + c < shown.getCount(); c++) {
                        gone.add(toSource(row * columns + c));
                    }
                }
                removed.addAll(gone);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.animate().cancel();
                    child.setAlpha(1f);
                    child.setTranslationY(0f);
                }
                shown.notifyDataSetChanged();
            }
        }, duration);
    }
}
