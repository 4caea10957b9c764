package app.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import java.util.List;

/**
 * Running apps as a grid of icons with names. It keeps its own copy of the list, so the grid's
 * row-delete animation can remove items (ArrayAdapter.remove) without touching the caller's list.
 */
public class ProcessGridAdapter extends ArrayAdapter<ProcessInfo> {

    public ProcessGridAdapter() {
        super(MainApplication.instance, R.layout.item_process_grid);
    }

    public void setItems(List<ProcessInfo> items) {
        clear();
        addAll(items);
    }

    public void setProcessList(List<ProcessInfo> items) {
        setItems(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_grid, parent, false);
        }
        ProcessInfo info = getItem(position);
        ((ImageView) convertView.findViewById(R.id.item_app_icon)).setImageDrawable(info.getAppIcon());
        ((TextView) convertView.findViewById(R.id.item_app_name)).setText(info.getAppName());
        return convertView;
    }
}
