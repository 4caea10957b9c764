/*
 * Feeds a list widget with rows built from CpuInfo items, in one of two layouts chosen by
 * viewType. View type 3 uses a compact row without a stop button, and any other value uses the
 * full row, whose button stops that row's app through PackageUtil. Both row builders reuse
 * recycled views through a RowHolder stored as the view's tag. Both also treat position 0 as a
 * summary row with a fixed system icon and only the CPU usage text. Callers set the list with
 * setItems and the layout with setQueryType before the widget asks for rows.
 */
package app.battery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import java.util.List;

public class CpuInfoAdapter  extends BaseAdapter {

    /**
     * Caches the looked-up child views of one row so a recycled row skips findViewById; the
     * compact layout leaves actionButton null.
     */
    public static class RowHolder{
        public TextView title;
        public TextView detail;
        public TextView actionButton;
        public ImageView icon;
    }


    /**
     * setItems only ever replaces this with a non-empty list.
     */
    public List<CpuInfo> items;
    /**
     * Selects the row layout: 3 means the compact layout and every other value the full one; set
     * through setQueryType.
     */
    public int viewType;
    public CpuInfoAdapter(){
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        int count = items == null ? 0 : items.size();
        // view type 3 always shows three rows
        if (viewType == 3){
            return 3;
        }
        else
            return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when the list is null or position is past its end,
        // which happens in view type 3 when fewer than three items exist (two items and position
        // 2, for example); the row builders then skip binding that row.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (viewType != 3){
            return getRowView(position, convertView);
        }
        else
            return getSimpleRowView(position, convertView);
    }

    public final View getRowView(int position, View convertView) {
        RowHolder holder;
        View view;

        // A new row is inflated and its child views are cached in a RowHolder tag; a recycled row
        // reuses that holder, so it must come from the same layout.
        if (convertView == null){
            holder = new RowHolder();
            view = View.inflate(MainApplication.instance, R.layout.realtime_list_item, null);
            holder.title = (TextView)view.findViewById(R.id.realtime_list_item_title);
            holder.detail = (TextView)view.findViewById(R.id.realtime_list_item_description);
            holder.actionButton = (TextView)view.findViewById(R.id.list_button_frame);
            holder.icon = (ImageView)view.findViewById(R.id.realtime_list_item_icon);
            view.setTag(holder);
        }
        else{
            view = convertView;
            holder = (RowHolder)convertView.getTag();
        }

        final CpuInfo info = (CpuInfo)getItem(position);
        // Row 0 is a summary row: its button is always disabled, and only cpuUsage is shown, with
        // a fixed system icon.
        if (position == 0){
            if (info != null){
                holder.actionButton.setBackground(MainApplication.instance.getResources().getDrawable(R.drawable.list_button_background_disabled));
                holder.actionButton.setEnabled(false);
                holder.title.setText(info.title);
                holder.detail.setText(info.cpuUsage);
                holder.icon.setImageDrawable(MainApplication.instance.getResources().getDrawable(R.drawable.list_icon_system));
            }
        }else {
            if (info != null){
                holder.title.setText(info.title);
                // Other rows combine cpuUsage with the localized load label and the usage value.
                holder.detail.setText("CPU: " + info.cpuUsage + "   " + MainApplication.instance.getResources().getString(R.string.load) + ":" + info.usage);
                holder.icon.setImageDrawable(info.icon);
                // Disabled entries get the disabled background and no click. Enabled ones get a
                // fresh listener on each bind, which replaces any listener left from an earlier
                // use of the recycled view.
                if (info.disabled){
                    holder.actionButton.setBackground(MainApplication.instance.getResources().getDrawable(R.drawable.list_button_background_disabled));
                    holder.actionButton.setEnabled(false);
                }else{
                    holder.actionButton.setEnabled(true);
                    holder.actionButton.setBackground(MainApplication.instance.getResources().getDrawable(R.drawable.list_button_background));
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs the stop action, then asks PackageUtil to stop the package
                            // captured from this row's info.
                            AnalyticsTracker.logEventStatic("RealTime_stop", "点击");
                            PackageUtil.stopApp(MainApplication.instance, info.packageName);
                        }});
                }
            }
        }

        return view;
    }

    public final View getSimpleRowView(int position, View convertView) {
        RowHolder holder;
        View view;

        if (convertView == null){
            holder = new RowHolder();
            view = View.inflate(MainApplication.instance, R.layout.realtime_list_item_notification, null);
            holder.title = (TextView)view.findViewById(R.id.realtime_notification_list_item_title);
            holder.detail = (TextView)view.findViewById(R.id.realtime_notification_list_item_description);
            holder.icon = (ImageView)view.findViewById(R.id.realtime_notification_list_item_icon);
            view.setTag(holder);
        }
        else{
            view = convertView;
            holder = (RowHolder)convertView.getTag();
        }

        final CpuInfo info = (CpuInfo)getItem(position);
        // Same summary-row rule as the full layout, with no button to set.
        if (position == 0){
            if (info != null){
                holder.title.setText(info.title);
                holder.detail.setText(info.cpuUsage);
                holder.icon.setImageDrawable(MainApplication.instance.getResources().getDrawable(R.drawable.list_icon_system));
            }
        }else {
            if (info != null){
                holder.title.setText(info.title);
                holder.detail.setText("CPU: " + info.cpuUsage + "   " + MainApplication.instance.getResources().getString(R.string.load) + ":" + info.usage);
                holder.icon.setImageDrawable(info.icon);
            }
        }

        return view;
    }

    public void setItems(List<CpuInfo> value) {
        // A null or empty list is ignored, leaving the previous items in place.
        if (value != null && value.size() > 0){
            this.items = value;
        }
    }

    public void setQueryType(int value){
        this.viewType = value;
    }
}
