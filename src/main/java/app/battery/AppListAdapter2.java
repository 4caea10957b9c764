/*
 * Binds AppUsageInfo entries to rows, reusing AppListAdapter's row holder and item layout, and
 * fills each row's icon, label and percentage value.
 */
package app.battery;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps by battery use today: icon, label and share of the total in percent ("12.5%"), in the
 * order given (highest first).
 */
public class AppListAdapter2 extends RecyclerView.Adapter<AppListAdapter.RowHolder> {
    public List<AppUsageInfo> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself and redraws every row; later changes to that list show only
     * after another notify call.
     */
    public void setData(List<AppUsageInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppListAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AppListAdapter.RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(AppListAdapter.RowHolder holder, int position) {
        AppUsageInfo info = items.get(position);
        holder.icon.setImageDrawable(info.getIcon());
        holder.name.setText(info.getLabel());
        // One decimal, then a literal percent sign: 12.46 shows as "12.5%". The decimal separator
        // follows the default locale.
        holder.value.setText(String.format("%.1f%%", info.getPercent()));
    }
}
