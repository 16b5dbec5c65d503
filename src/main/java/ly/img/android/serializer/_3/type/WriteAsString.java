/*
 * Marker annotation with no members, kept at runtime and allowed on types, fields and methods;
 * IMGLYJsonSemVersion carries it.
 */
package ly.img.android.serializer._3.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface WriteAsString {
}
