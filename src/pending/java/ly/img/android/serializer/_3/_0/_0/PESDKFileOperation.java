/*
 * Base type for operations read from a map. fromValue delegates to Companion, which takes the
 * map's "type" entry and picks the OperationType whose value matches it ignoring case. It then
 * asks FileMapper for a reader for that constant's class and builds the whole subclass instance
 * from the same map. A missing or unmatched type yields null instead of an object, and
 * getType$annotations exists only to carry the @Required mark for the type property.
 */
package ly.img.android.serializer._3._0._0;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import lib.inapp.util.v0.CoroutineUtils;

import ly.img.android.serializer._3.type.FileMapper;
import ly.img.android.serializer._3.type.Required;

import runtime.jvm.support.ClassTypes;
import runtime.jvm.support.ConstructorMarker;
import runtime.reflect.ClassType;

public abstract class PESDKFileOperation {
    /**
     * Starts as an empty string instead of null until set.
     */
    public String type = "";
    public static final Companion Companion = new Companion(null);

    public static final PESDKFileOperation fromValue(Map<String, ? extends Object> map) {
        return Companion.fromValue(map);
    }

    /**
     * Maps each "type" string to the subclass that reads it. Every value here is lower-cased before
     * it is compared against a lower-cased input, so mixed-case values such as "autoEnhancement"
     * are also selected by fromValue.
     */
    public enum OperationType {
        /**
         * Each constant pairs the name matched against input with the subclass's class token.
         * Matching stops at the first hit in declaration order, so of two values differing only in
         * case, the earlier constant would win.
         */
        TRANSFORM_OPERATION("transform", ClassTypes.of(PESDKFileTransformOperation.class)),
        ORIENTATION_OPERATION("orientation", ClassTypes.of(PESDKFileOrientationOperation.class)),
        FILTER_OPERATION("filter", ClassTypes.of(PESDKFileFilterOperation.class)),
        ADJUSTMENTS_OPERATION("adjustments", ClassTypes.of(PESDKFileAdjustmentsOperation.class)),
        SPRITE_OPERATION("sprite", ClassTypes.of(PESDKFileSpriteOperation.class)),
        FOCUS_OPERATION("focus", ClassTypes.of(PESDKFileFocusOperation.class)),
        TRIM_OPERATION("trim", ClassTypes.of(PESDKFileTrimOperation.class)),
        AUTO_ENHANCEMENT_OPERATION("autoEnhancement", ClassTypes.of(PESDKFileAutoEnhancementOperation.class));
        
        public final ClassType<? extends PESDKFileOperation> clazz;
        public final String value;

        OperationType(String value, ClassType<? extends PESDKFileOperation> clazz) {
            this.value = value;
            this.clazz = clazz;
        }

        public final ClassType<? extends PESDKFileOperation> getClazz() {
            return this.clazz;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * Returns the matched name, so string conversion yields "transform" and not
         * TRANSFORM_OPERATION.
         */
        @Override
        public String toString() {
            return this.value;
        }
    }

    public interface Options {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this simply runs the no-argument constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public final PESDKFileOperation fromValue(Map<String, ? extends Object> value) {
            // A non-String "type" entry throws ClassCastException here, and a null map throws
            // NullPointerException.
            String typeName = (String) value.get("type");
            // Locale.ROOT keeps lowercasing independent of the device locale. For example,
            // "Transform" becomes "transform" and selects TRANSFORM_OPERATION.
            String lowerTypeName = typeName != null ? typeName.toLowerCase(Locale.ROOT) : null;
            OperationType type = null;
            for (OperationType candidate : OperationType.values()) {
                // Every value is non-null, so a null lowerTypeName matches nothing and the method
                // returns null.
                if (Objects.equals(candidate.getValue().toLowerCase(Locale.ROOT), lowerTypeName)) {
                    type = candidate;
                    break;
                }
            }
            if (type != null) {
                // The reader reads the entire map, including the type entry, into a new instance
                // of the chosen subclass; the result is cast back to the base type.
                return (PESDKFileOperation) FileMapper.INSTANCE.getReader(CoroutineUtils.toJavaClass(type.getClazz()))
                        .readObjectMap(value);
            }
            return null;
        }
    }

    @Required
    public static void getType$annotations() {
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
