/*
 * A cleaning group for leftover app data folders and log files, filled from a CacheScanner.
 * ensureLoaded gathers the files to delete, and refreshList shows the size from the scanner's byte
 * totals. deleteSelected and getTotalBytes act only while the group is checked.
 */
package app.battery;

import android.content.Context;

import com.valvora.antivirus.batterysaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The residual group: folders under Android/data of apps that are not installed, and log files.
 */
public class ResidualCleanItem extends BaseCleanItem {
    public List<File> files;

    public ResidualCleanItem(Context context, CacheScanner scanner) {
        super(context, scanner);
    }

    @Override
    public void initViews() {
        initFileGroup(R.string.clean_residual_title, R.string.clean_residual_des);
    }

    @Override
    public void ensureLoaded() {
        // Builds a fresh list on each call, so a repeated load replaces the earlier files instead
        // of adding to them.
        files = new ArrayList<>(scanner.getAppDataDirs());
        files.addAll(scanner.getLogFiles());
    }

    @Override
    public void refreshList() {
        // The size is the sum of the scanner's two totals, not a sum over files.
        size = scanner.getAndroidDataSize() + scanner.getLogSize();
        sizeView.setText(FileUtil.formatSize(size));
    }

    @Override
    public void deleteSelected() {
        if (checked) {
            deleteFiles(files);
        }
    }

    @Override
    public long getTotalBytes() {
        // An unchecked group counts as 0 bytes toward the total to clean.
        return checked ? size : 0;
    }
}
