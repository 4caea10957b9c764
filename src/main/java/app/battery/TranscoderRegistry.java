package app.battery;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/**
 * Contains all registered {@link ResourceTranscoder ResourceTranscoders} together with the data
 * class they transcode from and the resource class they transcode to.
 */
public class TranscoderRegistry {

  public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  /**
   * Adds the given transcoder for the given data class and resource class.
   *
   * @param dataClass The base class of the resource to convert from.
   * @param resourceClass The base class of the resource to convert to.
   * @param transcoder The transcoder to register.
   *
   * @param <Z> The type of the resource the transcoder should convert from.
   * @param <R> The type of the resource the transcoder should convert to.
   */
  public synchronized <Z, R> void register(
      Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
    // Entries are appended and never replaced, so registering the same pair twice keeps both.
    transcoders.add(new TranscoderEntry<>(dataClass, resourceClass, transcoder));
  }

  /**
   * Returns the registered transcoder from the given data class to the given resource class.
   *
   * @param dataClass The base class of the resource we need to convert from.
   * @param transcodeClass The base class of the resource to try to convert to.
   * @param <Z> The type of the resource the transcoder should convert from.
   * @param <R> The type of the resource the transcoder should convert to.
   */
  public synchronized <Z, R> ResourceTranscoder<Z, R> get(
      Class<Z> dataClass, Class<R> transcodeClass) {
    // When the data class already is the target type, the identity transcoder is returned without
    // consulting registrations.
    if (transcodeClass.isAssignableFrom(dataClass)) {
      return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
    }

    // The first matching entry in registration order wins, so earlier registrations shadow later,
    // broader ones.
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.handles(dataClass, transcodeClass)) {
        @SuppressWarnings("unchecked")
        ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
        return result;
      }
    }

    // Having no matching entry is an error here, unlike getTranscodeClasses, which returns an
    // empty list.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + dataClass + " to " + transcodeClass);
  }

  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      Class<Z> dataClass, Class<R> resourceClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // Adds resourceClass once per matching entry, so the list can hold duplicates. It is empty
    // when nothing matches.
    if (resourceClass.isAssignableFrom(dataClass)) {
      transcodeClasses.add(resourceClass);
      return transcodeClasses;
    }

    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.handles(dataClass, resourceClass)) {
        transcodeClasses.add(resourceClass);
      }
    }

    return transcodeClasses;
  }

  public static final class TranscoderEntry<Z, R> {

    public final Class<Z> dataClass;
    public final Class<R> resourceClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(
        Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
      // Matches when the registered source is a supertype of the requested data class and the
      // registered output is a subtype of the requested class. Example: a Bitmap-to-BitmapDrawable
      // entry handles Bitmap to Drawable.
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
