/*
 * Flash settings, each carrying its parameter string in value.
 */
package app.camera.settings;

/**
 * FlashMode constants.
 */
public enum FlashMode {
    ON("on"),
    OFF("off"),
    AUTO("auto"),
    TORCH("torch"),
    RED_EYE("red-eye");

    public static final String[] flashNames;

    static {
        // The order here differs from declaration order, so entries are read by index rather than
        // by ordinal().
        flashNames = new String[]{
                TORCH.value,
                OFF.value,
                RED_EYE.value,
                AUTO.value,
                ON.value,
                OFF.value,
        };
    }

    public final String value;

    FlashMode(String value) {
        this.value = value;
    }
}
