package app.battery;

import java.util.Collection;

/**
 * The rows of another table that refer to an entity.
 */
public interface ForeignCollection<T> extends Collection<T> {
}
