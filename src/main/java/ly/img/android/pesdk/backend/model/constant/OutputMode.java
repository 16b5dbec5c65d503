package ly.img.android.pesdk.backend.model.constant;

/**
 * When the editor writes an output; EXPORT_ALWAYS writes one also without changes.
 */
public enum OutputMode {
    EXPORT_ALWAYS
}
