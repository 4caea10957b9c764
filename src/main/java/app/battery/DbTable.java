/*
 * Marks a class at runtime with a table name and SQL to run after table creation, both empty by
 * default.
 */
package app.battery;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbTable {
    String name() default "";

    /**
     * 테이블 생성 후 실행할 SQL 문을 지정합니다.
     */
    String execAfterTableCreated() default "";
}
