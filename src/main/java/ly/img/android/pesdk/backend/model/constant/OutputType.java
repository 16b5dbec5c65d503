package ly.img.android.pesdk.backend.model.constant;

/**
 * Where the output goes; TEMP writes to a temporary file.
 */
public enum OutputType {
    TEMP
}
