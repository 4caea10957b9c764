/*
 * Runtime-visible field marker with a required foreign value and an optional column, empty by
 * default.
 */
package app.battery;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ForeignKey {

    String column() default "";
    String foreign();

}
