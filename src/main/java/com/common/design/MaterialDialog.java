/*
 * Shows a titled single-choice list in a Dialog. The Builder collects the title, the items, the
 * checked index and a listener. show creates the dialog, hides the message and bottom areas, fills
 * the content area with a ListView and displays it. A click asks the listener first and moves the
 * check mark only when the listener returns true.
 */
package com.common.design;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The design package's dialog (material_dialog_layout): a title over a single-choice list. The
 * list is material_dialog_listview_layout (a ListView) placed in ll_content_layout, one
 * material_dialog_single_choice_item_layout per item.
 */
public class MaterialDialog extends Dialog {

    /** Returns true when the click picks the item, which then shows as checked. */
    public interface OnClickListener {
        /**
         * which is the position of the clicked row in the items array.
         */
        boolean onClick(DialogInterface dialog, int which);
    }

    public MaterialDialog(Context context) {
        // The style and content view are set in the constructor so that findViewById in
        // Builder.show finds the layout's views.
        super(context, R.style.MaterialDialogStyle);
        setContentView(R.layout.material_dialog_layout);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence[] items;
        /**
         * A value outside 0..items.length-1 leaves every row unchecked, because no position can
         * equal it.
         */
        public int checkedItem;
        public OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * show needs items set, since getCount reads items.length. It also needs a non-null
         * listener, since every row click calls it.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;
            this.listener = listener;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            // Only the title and the list remain visible. The list's own clicks replace the bottom
            // buttons.
            dialog.findViewById(R.id.tv_message).setVisibility(View.GONE);
            dialog.findViewById(R.id.ll_bottom_layout).setVisibility(View.GONE);

            ViewGroup content = dialog.findViewById(R.id.ll_content_layout);
            // Content is passed as the parent with attachToRoot false, so the list gets layout
            // params that fit ll_content_layout. The addView call further down does the actual
            // attaching.
            ListView list = (ListView) LayoutInflater.from(context)
                    .inflate(R.layout.material_dialog_listview_layout, content, false);
            final BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return items.length;
                }

                @Override
                public Object getItem(int position) {
                    return items[position];
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // Recycled rows are reused, so both the text and the check state are set again
                    // for every position.
                    if (view == null) {
                        view = LayoutInflater.from(context)
                                .inflate(R.layout.material_dialog_single_choice_item_layout, parent, false);
                    }
                    ((TextView) view.findViewById(R.id.single_choice_item_title)).setText(items[position]);
                    ((Checkable) view.findViewById(R.id.single_choice_item_checkBox)).setChecked(position == checkedItem);
                    // Each row's checked state is derived from checkedItem on every bind, so one
                    // notifyDataSetChanged is enough to move the mark.
                    return view;
                }
            };
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: checkedItem is 0 and the user taps row 2. If the listener returns
                    // true, checkedItem becomes 2 and the redraw checks row 2 and unchecks row 0.
                    // If it returns false, row 0 stays checked.
                    if (listener.onClick(dialog, position)) {
                        // This writes the Builder's field, which is the same one getView reads, so
                        // the adapter sees the new index.
                        checkedItem = position;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            content.addView(list);
            dialog.show();
            return dialog;
        }
    }
}
