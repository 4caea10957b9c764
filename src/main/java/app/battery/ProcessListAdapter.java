/*
 * Feeds a ListView from a list of ProcessInfo. It inflates item_app_list rows and reuses
 * AppListAdapter's RowHolder to fill the icon, name and memory views.
 */
package app.battery;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Running apps for a ListView: icon, name and memory in use ("42 MB").
 */
public class ProcessListAdapter extends BaseAdapter {
    public List<ProcessInfo> items = new ArrayList<>();

    public void setData(List<ProcessInfo> items) {
        // The caller's list is kept by reference. Changes to it, and this call itself, appear on
        // screen only after notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppListAdapter.RowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
            holder = new AppListAdapter.RowHolder(convertView);
            // The holder is stored as the view's tag. The else branch reads it back when the
            // ListView recycles this row.
            convertView.setTag(holder);
        } else {
            holder = (AppListAdapter.RowHolder) convertView.getTag();
        }
        ProcessInfo info = items.get(position);
        holder.icon.setImageDrawable(info.getAppIcon());
        holder.name.setText(info.getAppName());
        // A size of zero or less leaves the value blank. Otherwise Formatter turns the byte count
        // into a short size string with units.
        holder.value.setText(info.getMemSize() > 0 ? Formatter.formatFileSize(parent.getContext(), info.getMemSize()) : "");
        return convertView;
    }
}
