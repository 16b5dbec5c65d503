/*
 * Marker annotation with no members, kept at runtime so reflection can find it on fields or
 * methods; PESDKFileOperation uses it.
 */
package ly.img.android.serializer._3.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Required {
}
