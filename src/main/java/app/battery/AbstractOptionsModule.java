/*
 * Base options module that reports itself enabled and leaves the ImageEngineBuilder untouched
 * unless a subclass overrides applyOptions.
 */
package app.battery;

import android.content.Context;

public abstract class AbstractOptionsModule extends RegistryModule implements OptionsApplier {
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyOptions(Context context, ImageEngineBuilder builder) {

    }
}
