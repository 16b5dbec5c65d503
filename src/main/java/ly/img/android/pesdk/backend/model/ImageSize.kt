package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * This ImageSize instance describes the size of an image snapshot.
 */
class ImageSize : Parcelable {

  /**
   * The width of the source image
   */
  val realWidth: Int

  /**
   * The height of the source image
   */
  var realHeight: Int

  /**
   * In degrees. Only values whose remainder modulo 180 is exactly 90, such as 90 and 270, swap
   * width and height.
   */
  val rotation: Int

  /**
   * This value contains the width of the image snapshot respecting the snapshot rotation.
   */
  @JvmField
  val width: Int

  /**
   * This value contains the height of the image snapshot respecting the snapshot rotation.
   */
  @JvmField
  val height: Int

  /**
   * Describing the pixel format of the image.
   */
  @JvmField
  val config: Bitmap.Config

  @JvmOverloads
  constructor(
      realWidth: Int,
      realHeight: Int,
      config: Bitmap.Config = Bitmap.Config.ARGB_8888,
      rotation: Int = 0
  ) {
    this.realWidth = realWidth
    this.realHeight = realHeight
    this.rotation = rotation
    // Example: realWidth 4000, realHeight 3000 and rotation 90 give width 3000 and height 4000.
    width = if (rotation % 180 == 90) realHeight else realWidth
    height = if (rotation % 180 == 90) realWidth else realHeight
    this.config = config
  }

  fun isEmpty(): Boolean {
    // True for EMPTY and for any zero or negative side.
    return width <= 0 || height <= 0
  }

  /**
   * Compares only the rotated width and height plus config. A 4000×3000 source at 90° equals a
   * 3000×4000 source at 0°.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as ImageSize
    if (width != other.width) return false
    if (height != other.height) return false
    if (config != other.config) return false

    return true
  }

  override fun hashCode(): Int {
    var result = width * 31 + height
    result = result * 31 + config.hashCode()
    return result
  }

  override fun toString(): String {
    return "ImageSize(width=$width, height=$height, realWidth=$realWidth, realHeight=$realHeight, rotation=$rotation, config=$config)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(realWidth)
    dest.writeInt(realHeight)
    // The derived width and height are written as well, and the parcel constructor restores them
    // as stored instead of recomputing them.
    dest.writeInt(width)
    dest.writeInt(height)
    dest.writeInt(rotation)
    // The config enum travels as a Serializable and is cast back on read, so the write and read
    // order must stay aligned.
    dest.writeSerializable(config)
  }

  override fun describeContents(): Int = 0

  constructor(parcel: Parcel) {
    realWidth = parcel.readInt()
    realHeight = parcel.readInt()
    width = parcel.readInt()
    height = parcel.readInt()
    rotation = parcel.readInt()
    config = parcel.readSerializable() as Bitmap.Config
  }

  companion object {
    /** Default empty instance of an ImageSize */
    @JvmField
    val EMPTY = ImageSize(0, 0)

    @JvmField
    val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {

      override fun createFromParcel(parcel: Parcel): ImageSize {
        return ImageSize(
            parcel = parcel
        )
      }

      override fun newArray(size: Int): Array<ImageSize?> {
        return arrayOfNulls(size)
      }
    }

  }
}
