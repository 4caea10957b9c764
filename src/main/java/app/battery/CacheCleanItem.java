/*
 * Works out and frees the app cache group. ensureLoaded fetches the cache files from the scanner,
 * refreshList adds package caches to those files and shows the total, and deleteSelected frees
 * both parts, but only while the group is checked.
 */
package app.battery;

import android.content.Context;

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
        initFileGroup(R.string.clean_cache_title, R.string.clean_cache_des);
    }

    @Override
    public void ensureLoaded() {
        files = scanner.getCacheFiles();
    }

    @Override
    public void refreshList() {
        // The total has two parts: the package caches freed through the system plus the files on
        // storage, and deleteSelected clears the same two parts.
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
        // An unchecked group adds nothing to the amount to be cleaned.
        return checked ? size : 0;
    }
}
