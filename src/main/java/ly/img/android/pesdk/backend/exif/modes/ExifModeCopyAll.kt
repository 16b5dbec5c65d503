package ly.img.android.pesdk.backend.exif.modes

/**
 * Copies all exif metadata of the source into the export.
 */
class ExifModeCopyAll : ExifMode()
