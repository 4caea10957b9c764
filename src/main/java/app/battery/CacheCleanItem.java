package app.battery;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.valvora.antivirus.batterysaver.R;

import java.io.File;
import java.util.List;

/**
 * The app cache group: caches of installed apps (freed through the system) and cache folders
 * and files found on storage.
 */
public class CacheCleanItem extends BaseCleanItem {
    public List<File> files;

    public CacheCleanItem(Context context, CacheScanner scanner) {
        super(context, scanner);
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.clean_cache_title);
        descriptionView.setText(R.string.clean_cache_des);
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

    @Override
    public void ensureLoaded() {
        files = scanner.getCacheFiles();
    }

    @Override
    public void refreshList() {
        size = scanner.getPackageCacheTotal() + scanner.getCacheFilesSize();
        sizeView.setText(FileUtil.formatSize(size));
    }

    @Override
    public void deleteSelected() {
        if (checked) {
            scanner.freeStorage();
            deleteFiles(files);
        }
    }

    @Override
    public long getTotalBytes() {
        return checked ? size : 0;
    }
}
