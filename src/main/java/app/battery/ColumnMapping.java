package app.battery;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines a mapping of a field between a value column and a target column.
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnMapping {
    /**
     * The value column.
     */
    String valueColumn();

    /**
     * The target column.
     */
    String targetColumn();
}
