/*
 * Adapts asset loading to Glide's DataFetcher. The Priority-taking loadData opens the path through
 * the subclass's loadData and passes the result or the IOException to the callback. cleanup later
 * closes whatever was opened, through close.
 */
package app.battery;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Opens an asset path with loadData and closes it again on cleanup.
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    /**
     * Set only by a successful load; it stays null when opening fails, so cleanup closes nothing
     * then.
     */
    public T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract T loadData(AssetManager assetManager, String path) throws IOException;

    public abstract void close(T data) throws IOException;

    @Override
    public void loadData(Priority priority, DataCallback<? super T> callback) {
        try {
            data = loadData(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                close(data);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
