/*
 * Runtime-kept field annotation that names a field's column; column has no default, so it must
 * always be given.
 */
package app.battery;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a field's column.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnName2 {
    String column();
}
