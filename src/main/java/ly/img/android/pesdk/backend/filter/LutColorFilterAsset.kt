package ly.img.android.pesdk.backend.filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import android.util.Log

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * This is a color filter based on the "CLUT" Technique
 */
open class LutColorFilterAsset : FilterAsset, FilterAsset.Adjustable {

  /**
   * Defaults: intensity 1, default intensity 0.
   */
  override val intensity = 1f

  override val defaultIntensity = 0f

  override fun getAssetClass(): Class<out AbstractAsset> = FilterAsset::class.java

  /**
   * Source of the LUT bitmap
   */
  val lutImageSource: ImageSource

  /**
   * Number of tile columns in the LUT bitmap
   */
  val columns: Int

  /**
   * Number of tile rows in the LUT bitmap
   */
  val rows: Int

  /**
   * TextureSize of [LutColorFilterAsset.getLutBitmap] in the format w == h
   */
  private var textureSize: Int

  /**
   * A textureSize of -1 means the size is not yet known. It is resolved lazily from the image
   * source by getTextureSize or getLutBitmap.
   */
  constructor(id: String?, lutImageSource: ImageSource, columns: Int, rows: Int, textureSize: Int) : super(id!!) {
    this.lutImageSource = lutImageSource
    this.columns = columns
    this.rows = rows
    this.textureSize = textureSize

    // Power-of-two test: 512 and 511 give 0, so 512 passes. 500 and 499 do not give 0, so 500
    // throws.
    if (textureSize != -1 && textureSize and textureSize - 1 != 0) {
      throw RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096")
    }

    // A layout outside these limits only logs. With a 512 texture, up to 128 columns, 128 rows and
    // 256 tiles pass silently.
    if (columns * rows > 256 || columns > this.textureSize / 4 || rows > this.textureSize / 4) {
      Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as LutColorFilterAsset
    if (columns != other.columns) return false
    if (rows != other.rows) return false
    if (lutImageSource != other.lutImageSource) return false

    return true
  }

  override fun hashCode(): Int {
    var result = columns * 31 + rows
    result = result * 31 + lutImageSource.hashCode()
    return result
  }

  fun getLutBitmap(): Bitmap {
    // Throws if the image source yields no bitmap.
    val bitmap = lutImageSource.bitmap!!

    // An unknown size is taken from the decoded bitmap's width, which assumes a square texture.
    if (getTextureSize() == -1) {
      textureSize = bitmap.width
    }

    if (columns * rows > 256 || columns > getTextureSize() / 4 || rows > getTextureSize() / 4) {
      Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
    }

    // A mismatch is only logged and the bitmap is still returned.
    if (getTextureSize() != bitmap.width || getTextureSize() != bitmap.height) {
      Log.e("Lut", "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!")
    }
    return bitmap
  }

  fun getTextureSize(): Int {
    // On the main thread an unknown size stays -1 and is returned as -1.
    if (textureSize == -1) {
      // The real size is only read off the main thread
      if (!ThreadUtils.isMainThread()) {
        textureSize = lutImageSource.size.width
      }
    }
    return textureSize
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(columns)
    dest.writeInt(rows)
    // Called from the main thread, this can write -1 into the parcel, and the reader then resolves
    // the size later.
    dest.writeInt(getTextureSize())
    dest.writeParcelable(lutImageSource, flags)
  }

  /**
   * Constructor to use when re-constructing object from a parcel
   * @param in a parcel from which to read this asset
   * @see .CREATOR
   */
  constructor(`in`: Parcel) : super(`in`) {
    // Read order must mirror writeToParcel: columns, rows, textureSize, then the image source.
    columns = `in`.readInt()
    rows = `in`.readInt()
    textureSize = `in`.readInt()
    lutImageSource = `in`.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
  }

  override fun describeContents() = 0

  companion object {
    /**
     * This field is needed for Android to be able to create new objects, individually or as arrays.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<LutColorFilterAsset> = object : Parcelable.Creator<LutColorFilterAsset> {
      override fun createFromParcel(`in`: Parcel) = LutColorFilterAsset(`in`)
      override fun newArray(size: Int) = arrayOfNulls<LutColorFilterAsset>(size)
    }
  }
}
