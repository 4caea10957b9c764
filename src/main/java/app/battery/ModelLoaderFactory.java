package app.battery;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Interface for a factory delegate responsible for building {@link ModelLoader}s.
 *
 * @param <T> The model type that will be loaded.
 * @param <Y> The resource type that will be loaded for the model.
 */
public interface ModelLoaderFactory<T, Y> {
  /**
   * Receives the shared MultiModelLoaderFactory each time a loader is built.
   */
  ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
