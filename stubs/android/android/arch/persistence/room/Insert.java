// Replaces android.arch.persistence.room.Insert (Room 1.x annotation): marks a DAO insert method.
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface Insert {
    int onConflict() default OnConflictStrategy.ABORT;
}
