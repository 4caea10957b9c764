/*
 * Contract for turning a model into a fetchable data source: handles says whether a model is
 * supported, and buildLoadData returns a LoadData that bundles the cache key, any alternate keys
 * and the fetcher for the given size and options.
 */
package app.battery;

import java.util.Collections;
import java.util.List;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

public interface ModelLoader<Model, Data> {

    public static class LoadData<Data> {
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;
        public final Key sourceKey;

        public LoadData(Key key, DataFetcher<Data> dataFetcher) {
            // With no alternate keys given, an empty list is used, so alternateKeys is never null.
            this(key, Collections.<Key>emptyList(), dataFetcher);
        }

        public LoadData(Key key, List<Key> list, DataFetcher<Data> dataFetcher) {
            Preconditions.checkNotNull(key);
            this.sourceKey = key;
            Preconditions.checkNotNull((Object) list);
            this.alternateKeys = list;
            Preconditions.checkNotNull(dataFetcher);
            this.fetcher = dataFetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);

}
