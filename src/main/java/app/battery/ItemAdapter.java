/*
 * RecyclerView adapter showing one row per ItemModel with the app's icon and name. Rows are
 * inflated from item_layout2, and the holder looks up the icon and name views once so binding only
 * sets their content.
 */
package app.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.antivirus.batterysaver.R;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ItemModel> items;
    public Context context;


    public ItemAdapter( Context context,List<ItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list by reference, so the row count follows changes to
        // that list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            // A null appIcon falls back to the ic_unknown_app drawable, so a recycled row never
            // keeps the previous item's icon.
            if (items.get(position).appIcon == null) {
                ((ItemViewHolder) holder).imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unknown_app));
            } else {
                ((ItemViewHolder) holder).imageView.setImageDrawable(items.get(position).appIcon);
            }


            ((ItemViewHolder) holder).tvapp_name.setText(items.get(position).appName);

        }




    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout2, parent, false);


        return new ItemViewHolder(view);

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView tvapp_name;

        public ItemViewHolder( View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.app_icon);
            tvapp_name = itemView.findViewById(R.id.app_name);
            TextView tvUsagetime = itemView.findViewById(R.id.usage_time);


        }
    }
}
