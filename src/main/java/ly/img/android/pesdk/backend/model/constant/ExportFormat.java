package ly.img.android.pesdk.backend.model.constant;

/**
 * The file format of the export; AUTO keeps the source's format.
 */
public enum ExportFormat {
    AUTO
}
