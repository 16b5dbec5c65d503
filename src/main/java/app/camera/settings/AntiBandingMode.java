/*
 * Camera anti-banding settings, each carrying its parameter string in value.
 */
package app.camera.settings;

/**
 * Anti-banding mode values.
 */
public enum AntiBandingMode {
    AUTO("auto"),
    RATE_50HZ("50hz"),
    RATE_60HZ("60hz"),
    OFF("off");

    public static final String[] modeNames;

    static {
        // The order here differs from declaration order, so entries are read by index, not by
        // ordinal().
        modeNames = new String[]{
                RATE_60HZ.value,
                AUTO.value,
                RATE_50HZ.value,
                AUTO.value,
                OFF.value,
        };
    }

    public final String value;

    AntiBandingMode(String value) {
        this.value = value;
    }
}
