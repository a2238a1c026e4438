// Replaces android.arch.persistence.room.TypeConverters (Room 1.x annotation): lists the converter classes to use.
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.CLASS)
public @interface TypeConverters {
    Class<?>[] value() default {};
}
