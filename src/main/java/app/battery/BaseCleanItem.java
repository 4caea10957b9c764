package app.battery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.cleanview.expandview.ExpandableLayout;

import java.io.File;
import java.util.List;

/**
 * One group of the junk clean screen (item_clean_group): a header with icon, title, description,
 * size, progress, check box and arrow, over an expandable list with a footer. The screen adds
 * itemView to its list and drives the group through refresh, onScanFinished, getSelectedSize
 * and clean; a subclass fills in the five hooks. Some views and the scanner are reachable under
 * two names, both pointing at the same object.
 */
public abstract class BaseCleanItem {

    /** The header's check box; uncheck() takes it away once cleaning starts. */
    public static class CleanCheckBox extends CheckBox {
        public CleanCheckBox(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void uncheck() {
            setVisibility(View.GONE);
        }
    }

    public final Context context;
    public final CacheScanner scanner;
    public final CacheScanner cacheScanner;
    public final View itemView;
    public final View rootView;
    public final ExpandableLayout expandLayout;
    public final ImageView iconView;
    public final ImageView checkIcon;
    public final ImageView arrowView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView sizeView;
    public final TextView sizeText;
    public final TextView footerText;
    public final View loadingView;
    public final CleanCheckBox checkBox;
    public final CleanCheckBox selectAllBox;
    public boolean checked;
    public long size;
    public long totalBytes;

    public BaseCleanItem(Context context, CacheScanner scanner) {
        this.context = context;
        this.scanner = scanner;
        this.cacheScanner = scanner;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_clean_group, null);
        rootView = itemView;
        expandLayout = itemView.findViewById(R.id.clean_item_expand);
        iconView = itemView.findViewById(R.id.clean_item_icon);
        checkIcon = itemView.findViewById(R.id.clean_item_check_icon);
        arrowView = itemView.findViewById(R.id.clean_item_arrow);
        titleView = itemView.findViewById(R.id.clean_item_title);
        descriptionView = itemView.findViewById(R.id.clean_item_desc);
        sizeView = itemView.findViewById(R.id.clean_item_size);
        sizeText = sizeView;
        footerText = itemView.findViewById(R.id.clean_item_footer);
        loadingView = itemView.findViewById(R.id.clean_item_loading);
        checkBox = itemView.findViewById(R.id.clean_item_checkbox);
        selectAllBox = checkBox;
        initViews();
    }

    /** Sets texts, icon and check box once, from the constructor. */
    public abstract void initViews();

    /** A group of files that starts selected; its check box keeps checked. */
    public void initFileGroup(int title, int description) {
        titleView.setText(title);
        descriptionView.setText(description);
        sizeView.setText("0B");
        iconView.setImageResource(R.drawable.list_icon_junk);
        checked = true;
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
            }
        });
    }

    /** Takes the scanner's results for this group once the scan is over. */
    public abstract void ensureLoaded();

    /** Shows the size found so far. */
    public abstract void refreshList();

    /** Deletes what is selected; runs off the main thread. */
    public abstract void deleteSelected();

    /** Bytes the next clean will free. */
    public abstract long getTotalBytes();

    public void refresh() {
        refreshList();
    }

    public void onScanFinished() {
        loadingView.setVisibility(View.GONE);
        ensureLoaded();
        refreshList();
    }

    public long getSelectedSize() {
        return getTotalBytes();
    }

    public void clean() {
        deleteSelected();
    }

    public void deleteFiles(List<File> files) {
        for (File file : files) {
            try {
                FileUtil.deleteFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
