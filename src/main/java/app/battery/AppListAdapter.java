package app.battery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.MD5ResultActivity;
import com.valvora.antivirus.batterysaver.bean.MD5Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps, one row each with icon and label. Tapping a row opens its scan report
 * (MD5ResultActivity with the entity as the "entity" extra).
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.RowHolder> {
    public List<MD5Entity> items = new ArrayList<>();

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView value;

        public RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_app_icon);
            name = itemView.findViewById(R.id.item_app_name);
            value = itemView.findViewById(R.id.item_app_value);
        }

        public static RowHolder create(ViewGroup parent) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false));
        }
    }

    public void setItems(List<MD5Entity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final MD5Entity entity = items.get(position);
        final View view = holder.itemView;
        PackageManager pm = view.getContext().getPackageManager();
        holder.icon.setImageDrawable(entity.getAppInfo().loadIcon(pm));
        holder.name.setText(entity.getAppInfo().loadLabel(pm));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), MD5ResultActivity.class).putExtra("entity", entity));
            }
        });
    }
}
