/*
 * Receives a completed load for a target and key, optionally with metadata.
 */
package app.battery;

import com.bumptech.glide.load.Key;

public interface ResultListener {
    void onSuccess(Target2<?> target2, Key key);

    void onSuccessWithMetadata(Target2<?> target2, Key key, Metadata<?> metadata);

}
