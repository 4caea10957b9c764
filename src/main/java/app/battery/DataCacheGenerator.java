/*
 * Searches the disk cache for a resource and starts loading the first usable hit. It walks every
 * pair of source key and registered resource class, builds a ResourceCacheKey from the pair plus
 * the helper's size, signature, transformation and options, and asks the disk cache for a file.
 * For a found file it tries the helper's model loaders in order and starts the first fetcher that
 * has a load path, with this object as the callback. The cursor fields persist between startNext
 * calls, so a later call resumes where the last stopped. Results are passed to the callback tagged
 * as RESOURCE_DISK_CACHE.
 */
package app.battery;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates data fetchers from cached resource files.
 */
public class DataCacheGenerator implements DataFetcherGenerator,
    DataFetcher.DataCallback<Object> {

  public final DecodeHelper<?> helper;
  public final DataFetcherGenerator.FetcherReadyCallback callback;

  /**
   * Current source key position; together with resourceClassIndex it forms the search cursor.
   */
  public int sourceIdIndex;
  /**
   * Starts at -1 so the first increment in startNext lands on class 0.
   */
  public int resourceClassIndex = -1;
  public Key sourceKey;

  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  /**
   * volatile so that cancel reads the latest value written by startNext.
   */
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public ResourceCacheKey cacheKey;

  public DataCacheGenerator(DecodeHelper<?> helper, FetcherReadyCallback cb) {
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean startNext() {
      List<Key> sourceIds = helper.getCacheKeys();
      // No source keys means nothing can be cached, so there is no work.
      if (sourceIds.isEmpty()) {
        return false;
      }
      List resourceClasses = helper.getRegisteredResourceClasses();
      // No resource classes is acceptable only when the caller wants the File itself; otherwise no
      // load path exists, and an exception is thrown.
      if (resourceClasses.isEmpty()) {
        if (File.class.equals(helper.getTranscodeClass())) {
          return false;
        }
        throw new IllegalStateException(
            "Failed to find any load path from " + helper.getModelClass() + " to " + helper.getTranscodeClass());
      }
      // Walk every (source key, resource class) pair until a cached file with usable loaders is found
      while (modelLoaders == null || !hasNextModelLoader()) {
        // With 2 keys and 3 classes, the pairs run (0,0), (0,1), (0,2), (1,0) and on to (1,2). The
        // next step pushes the class index to 3 and the key index to 2, which returns false.
        resourceClassIndex++;
        if (resourceClassIndex >= resourceClasses.size()) {
          sourceIdIndex++;
          if (sourceIdIndex >= sourceIds.size()) {
            return false;
          }
          resourceClassIndex = 0;
        }

        Key sourceId = sourceIds.get(sourceIdIndex);
        Class<?> resourceClass = (Class<?>) resourceClasses.get(resourceClassIndex);
        Transformation transformation = helper.getTransformation(resourceClass);
        cacheKey = new ResourceCacheKey(helper.getArrayPool(),
            sourceId,
            helper.getSignature(),
            helper.getWidth(),
            helper.getHeight(),
            transformation,
            resourceClass,
            helper.getOptions());
        cacheFile = helper.getDiskCache().get(cacheKey);
        // A miss keeps the earlier loaders, so the loop advances to the next pair.
        if (cacheFile != null) {
          this.sourceKey = sourceId;
          modelLoaders = helper.getModelLoaders(cacheFile);
          modelLoaderIndex = 0;
        }
      }

      loadData = null;
      boolean started = false;
      // Loaders whose buildLoadData returns null, or whose fetcher data class has no load path,
      // are skipped. If all are used up without a start, this returns false, and a later call
      // resumes with the next pair.
      while (!started && hasNextModelLoader()) {
        ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
        loadData =
            modelLoader.buildLoadData(
                cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
        if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
          started = true;
          loadData.fetcher.loadData(helper.getPriority(), this);
        }
      }
      return started;
  }

  /**
   * Requires modelLoaders to be non-null; the loop in startNext checks that first.
   */
  public final boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Reading the volatile field once means a value changed after the null check is not used.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    // Reports the key of the pair that found the file, plus the resource cache key, so the
    // callback can tell which entry served the data.
    callback.onDataFetcherReady(
        sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, cacheKey);
  }

  @Override
  public void onLoadFailed(Exception e) {
    callback.onDataFetcherFailed(cacheKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }
}
