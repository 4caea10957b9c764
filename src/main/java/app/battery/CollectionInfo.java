package app.battery;

import java.lang.reflect.Field;

/**
 * A collection field of an entity.
 */
public interface CollectionInfo {
    Field getField();
}
