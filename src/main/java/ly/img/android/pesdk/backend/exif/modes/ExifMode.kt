package ly.img.android.pesdk.backend.exif.modes

import java.io.Serializable

/**
 * Which exif metadata of the source goes into the exported image.
 */
abstract class ExifMode : Serializable
