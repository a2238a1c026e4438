// Replaces android.arch.persistence.room.Entity (Room 1.x annotation): marks a class stored as a table.
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Entity {
    String tableName() default "";
}
