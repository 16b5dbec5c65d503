package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import ly.img.android.pesdk.backend.decoder.ImageSource

open class ImageStickerAsset : AbstractAsset {

  /**
   * The sticker image to use
   */
  val stickerSource: ImageSource
  /**
   * Contains the general options of the sticker
   */
  val options: StickerOptions?

  /**
   * Initialises a `ImageStickerAsset` object with a assetID
   *
   * @param assetId The id to associate with this asset.
   */
  internal constructor(assetId: String?, stickerSource: ImageSource, options: StickerOptions?)
      : super(id = assetId!!) {
    this.stickerSource = stickerSource
    this.options = options
  }

  /**
   * Initialises a `ImageStickerAsset` object with a assetID
   *
   * @param assetId The id to associate with this asset.
   */
  constructor(assetId: String?, stickerResId: Int, options: StickerOptions?)
      : super(id = assetId!!) {
    stickerSource = ImageSource.create(stickerResId)
    this.options = options
  }

  /**
   * Creates a new `ImageStickerAsset` object from a given parcel. This
   * is a helper method that can be used by subclasses to make creating a new
   * instance easier. The argument consists of the values retrieved from the parcel.
   *
   * @param parcel the parcel
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    // Throws if the parcel holds a null source; writeToParcel always writes a non-null one.
    stickerSource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
    val option = parcel.readInt()
    // -1 means no options; other values are StickerOptions ordinals, so the enum order is part of
    // the parcel format.
    options = if (option == -1) null else StickerOptions.values()[option]
  }

  open fun getVariantCount(): Int {
    return stickerSource.getVariantCount()
  }

  /**
   * Returns the base class of the given AbstractAsset implementation.
   * This should return the publicly visible class.
   *
   * @return The base class
   */
  override fun getAssetClass(): Class<out AbstractAsset> {
    return ImageStickerAsset::class.java
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      // Uses the runtime class, so a subclass instance is compared only with its own type.
      other == null || javaClass != other.javaClass -> false
      else -> stickerSource == (other as ImageStickerAsset).stickerSource
    }
  }

  /**
   * Options are hashed but not compared in equals, so equal stickers with different options get
   * different hashes.
   */
  override fun hashCode(): Int {
    var result = stickerSource.hashCode()
    result = 31 * result + (options?.hashCode() ?: 0)
    return result
  }

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest  The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written.
   * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(stickerSource, flags)
    // A null option is written as -1, the marker the parcel constructor reads back as null.
    dest.writeInt(options?.let { options -> options.ordinal } ?: -1)
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable's
   * marshalled representation.
   *
   * @return a bitmask indicating the set of special object types marshalled
   * by the Parcelable.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {

    /**
     * Not read in this class; new instances take options only from their constructor.
     */
    var defaultOptions: StickerOptions? = StickerOptions.NO_OPTIONS

    @JvmField
    val CREATOR: Parcelable.Creator<ImageStickerAsset> =
      object : Parcelable.Creator<ImageStickerAsset> {
        override fun createFromParcel(source: Parcel): ImageStickerAsset {
          return ImageStickerAsset(source)
        }

        override fun newArray(size: Int): Array<ImageStickerAsset?> {
          return arrayOfNulls(size)
        }
      }

    /**
     * Creates a new ImageStickerAsset with the provided image content via an [android.net.Uri]
     *
     * @param uri Uri to an image file.
     * @return the new uploaded ImageStickerAsset
     */
    fun createFromUri(uri: Uri): ImageStickerAsset {
      val sourceImage = ImageSource.create(uri)
      // Applies the EXIF orientation to the source so the sticker shows upright.
      sourceImage.fixExifRotation()

      // A random UUID makes each upload a distinct id, so equal uris still give separate assets.
      val stickerAsset = ImageStickerAsset("imgly_upload_" + UUID.randomUUID().toString(),
          sourceImage,
          StickerOptions.NO_OPTIONS)
      // Marks the asset as user-provided; the flag is kept across parcelling by the base class.
      stickerAsset.uploaded = true
      return stickerAsset
    }
  }

  enum class StickerOptions {
    NO_OPTIONS, SOLID_STICKER, COLORIZED_STICKER, ADJUSTMENT_OPTIONS
  }
}
