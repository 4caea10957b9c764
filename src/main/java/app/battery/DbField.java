/*
 * Marks entity fields, and is kept at runtime so that reflection can find it.
 */
package app.battery;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME) //运行时有效
public @interface DbField {
}
