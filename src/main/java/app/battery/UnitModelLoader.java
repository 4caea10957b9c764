/*
 * ModelLoader that treats the model itself as the loaded data. buildLoadData keys the load by
 * ValueKey(model), and its LocalDataFetcher passes the same object straight to the callback on the
 * calling thread. handles accepts any model. The loader and its factory hold no state, so one
 * shared instance of each serves every type through unchecked casts.
 */
package app.battery;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
  public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();
  @Deprecated
  public UnitModelLoader() { }

  public static <T> UnitModelLoader<T> get() {
    return (UnitModelLoader<T>) INSTANCE;
  }

  @Override
  public LoadData<Model> buildLoadData(
      Model model, int width, int height, Options options) {
    return new LoadData<>(new ValueKey(model), new LocalDataFetcher<Model>(model));
  }

  @Override
  public boolean handles(Model model) {
    return true;
  }

  public static class LocalDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public LocalDataFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Model> callback) {
      // Delivery happens immediately and cannot fail, so cleanup and cancel have nothing to undo.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() { }

    @Override
    public void cancel() { }

    @Override
    public Class<Model> getDataClass() {
      // Reports the model's runtime class, so a subclass instance reports the subclass.
      return (Class<Model>) model.getClass();
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
    public static final Factory<?> INSTANCE = new Factory<>();

    @SuppressWarnings("unchecked")
    public static <T> Factory<T> get() {
      return (Factory<T>) INSTANCE;
    }

    @Deprecated
    public Factory() { }

    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
      // Every build returns the same shared loader.
      return UnitModelLoader.get();
    }
  }
}
