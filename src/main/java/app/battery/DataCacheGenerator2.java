/*
 * Finds a cached file on disk for each source key in turn and starts loading it with the first
 * model loader that can handle it. Results are reported to the callback with DATA_DISK_CACHE as
 * the source. startNext can be resumed: sourceIdIndex and modelLoaderIndex keep their values
 * between calls, so a later call continues with the next loader or key rather than starting over.
 */
package app.battery;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

public class DataCacheGenerator2 implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {


    public final List<Key> cacheKeys;
    public final DecodeHelper<?> helper;
    public final DataFetcherGenerator.FetcherReadyCallback callback;

    public int sourceIdIndex = -1;
    public Key sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;

    public DataCacheGenerator2(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    public DataCacheGenerator2(List<Key> cacheKeys, DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        // Advances keys until one has a disk-cache file whose loader list still has entries. A key
        // with no file leaves modelLoaders as it was. For example, with two keys and neither
        // cached, sourceIdIndex goes 0, 1, then 2, and 2 >= 2 returns false.
        while (modelLoaders == null || !hasNextModelLoader()) {
            sourceIdIndex++;
            if (sourceIdIndex >= cacheKeys.size()) {
                return false;
            }

            Key sourceId = cacheKeys.get(sourceIdIndex);
            // The disk-cache key pairs the source id with the request signature, so the same
            // source under a different signature is a miss.
            Key originalKey = new cacheKey(sourceId, helper.getSignature());
            cacheFile = helper.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        // Each loader tried uses up its index. A loader that builds null, or whose data class has
        // no load path, is skipped, and only the first usable one starts fetching.
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    public final boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // The volatile field is copied once, so the null check and cancel() act on the same
        // LoadData even if startNext replaces it meanwhile.
        final ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // sourceKey is passed twice, as the key and as the original key, because the data came
        // straight from the disk cache.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE,
                sourceKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
