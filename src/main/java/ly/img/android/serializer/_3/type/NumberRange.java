/*
 * Runtime-retained annotation for fields and methods that carries a double from bound and a double
 * to bound. Neither member has a default, so every use must give both.
 */
package ly.img.android.serializer._3.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface NumberRange {
    double from();

    double to();
}
