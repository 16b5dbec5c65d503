/*
 * Focus settings, each carrying its parameter string in value.
 */
package app.camera.settings;

/**
 * Focus mode values.
 */
public enum FocusMode {
    AUTO("auto"),
    INFINITY("infinity"),
    MACRO("macro"),
    FIXED("fixed"),
    EDOF("edof"),
    CONTINUOUS_VIDEO("continuous-video"),
    CONTINUOUS_PICTURE("continuous-picture");

    public static final String[] focusNames;

    static {
        // Only five of the seven modes appear here, without MACRO and EDOF, in an order unrelated
        // to ordinal().
        focusNames = new String[]{
                CONTINUOUS_PICTURE.value,
                CONTINUOUS_VIDEO.value,
                AUTO.value,
                INFINITY.value,
                FIXED.value,
        };
    }

    public final String value;

    FocusMode(String value) {
        this.value = value;
    }
}
