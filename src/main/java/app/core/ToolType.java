package app.core;

/**
 * Tool types class.
 */
public enum ToolType {

    /**
     * Each value is the lower-case key for that tool. ADJUSTMENTS uses the singular "adjustment".
     */
    TRIM("trim"),
    TEXT("text"),
    BRUSH("brush"),
    FOCUS("focus"),
    FRAME("frame"),
    MAGIC("magic"),
    EXPORT("export"),
    CAMERA("camera"),
    FILTER("filter"),
    STICKER("sticker"),
    LIBRARY("library"),
    OVERLAY("overlay"),
    TRANSFORM("transform"),
    WHITE_LABEL("whitelabel"),
    ADJUSTMENTS("adjustment"),
    TEXT_DESIGN("obvilix"),
    ALLOW_CUSTOM_ASSET("customassets"),
    NO_EXPORT_TRACKING("noexporttracking");

    /**
     * Not final, so the key can be reassigned at runtime and is shared by every user of the
     * constant.
     */
    public String value;

    ToolType(final String value) {
        this.value = value;
    }

    /**
     * @return the tool whose key is the given text, or null for an unknown key.
     */
    public static ToolType fromString(String value) {
        for (ToolType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
