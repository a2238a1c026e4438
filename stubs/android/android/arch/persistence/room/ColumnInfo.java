// Replaces android.arch.persistence.room.ColumnInfo (Room 1.x annotation): names a field's column.
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface ColumnInfo {
    String INHERIT_FIELD_NAME = "[field-name]";

    String name() default INHERIT_FIELD_NAME;
}
