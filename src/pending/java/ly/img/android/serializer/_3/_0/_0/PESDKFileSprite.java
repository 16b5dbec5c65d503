/*
 * Concrete base type for sprites read from a map. fromValue delegates to Companion, which
 * lowercases the map's "type" entry and picks the first SpriteType whose value equals it. It then
 * hands the whole map to the FileMapper reader for that constant's subclass. A missing, null or
 * unknown type returns null, and getType$annotations only carries the @Required mark for the type
 * property.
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

public class PESDKFileSprite {
    /**
     * Defaults to an empty string instead of null.
     */
    public String type = "";
    public static final Companion Companion = new Companion(null);

    public static final PESDKFileSprite fromValue(Map<String, ? extends Object> map) {
        return Companion.fromValue(map);
    }

    public enum SpriteType {
        /**
         * Every value here is already lowercase, and fromValue compares against these values
         * without lowercasing them. A value written with any capital letter could therefore never
         * be matched.
         */
        STICKER("sticker", ClassTypes.of(PESDKFileStickerSprite.class)),
        TEXT("text", ClassTypes.of(PESDKFileTextSprite.class)),
        TEXT_DESIGN("obvilix", ClassTypes.of(PESDKFileObviLixSprite.class)),
        BRUSH("brush", ClassTypes.of(PESDKFileBrushSprite.class)),
        OVERLAY("overlay", ClassTypes.of(PESDKFileOverlaySprite.class)),
        FRAME("frame", ClassTypes.of(PESDKFileFrameSprite.class));
        
        public final ClassType<? extends PESDKFileSprite> clazz;
        public final String value;

        SpriteType(String value, ClassType<? extends PESDKFileSprite> clazz) {
            this.value = value;
            this.clazz = clazz;
        }

        public final ClassType<? extends PESDKFileSprite> getClazz() {
            return this.clazz;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * String conversion gives the wire name, for example "sticker" for STICKER.
         */
        @Override
        public String toString() {
            return this.value;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final PESDKFileSprite fromValue(Map<String, ? extends Object> value) {
            // A non-String "type" entry throws ClassCastException, and a null map throws
            // NullPointerException.
            String typeName = (String) value.get("type");
            // Matching ignores case: "ObviLix" resolves to TEXT_DESIGN.
            String lowerTypeName = typeName != null ? typeName.toLowerCase(Locale.ROOT) : null;
            SpriteType type = null;
            for (SpriteType candidate : SpriteType.values()) {
                // Objects.equals with a null lowerTypeName is false for every constant, so a
                // missing type falls through to return null.
                if (Objects.equals(candidate.getValue(), lowerTypeName)) {
                    type = candidate;
                    break;
                }
            }
            if (type != null) {
                // The chosen subclass's reader builds the instance from the full map, and the
                // result is cast back to PESDKFileSprite.
                return (PESDKFileSprite) FileMapper.INSTANCE.getReader(CoroutineUtils.toJavaClass(type.getClazz()))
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
