package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

class MultiImageStickerAsset : ImageStickerAsset, AbstractAsset.AssetList {

  val stickers: List<ImageStickerAsset>

  /**
   * Creates a new `MultiImageStickerAsset` object from a given parcel. This
   * is a helper method that can be used by subclasses to make creating a new
   * instance easier. The argument consists of the values retrieved from the parcel.
   *
   * @param parcel the parcel
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    // The list is cast without checking its elements; the parcel must hold only ImageStickerAsset
    // items.
    @Suppress("UNCHECKED_CAST")
    stickers = (parcel.readArrayList(ImageStickerAsset::class.java.classLoader)
        as ArrayList<ImageStickerAsset>)
  }

  override fun getAsset(index: Int): AbstractAsset {
    // An index outside 0 until stickers.size throws IndexOutOfBoundsException.
    return stickers[index]
  }

  /**
   * Counts the sticker list instead of the variants of the base stickerSource.
   */
  override fun getVariantCount(): Int {
    return stickers.size
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      // Compares only stickerSource, not the list, while hashCode uses the list, so equal objects
      // may hash differently.
      other == null || MultiImageStickerAsset::class.java != other.javaClass -> false
      else -> stickerSource == (other as MultiImageStickerAsset).stickerSource
    }
  }

  override fun hashCode(): Int {
    var result = stickers.hashCode()
    result = 31 * result + (options?.hashCode() ?: 0)
    return result
  }

  fun getSticker(index: Int): ImageStickerAsset {
    return stickers[index]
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
    // Appended after the base sticker fields, matching the read order of the parcel constructor.
    dest.writeList(stickers)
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

    @JvmField
    val CREATOR: Parcelable.Creator<MultiImageStickerAsset> =
      object : Parcelable.Creator<MultiImageStickerAsset> {
        override fun createFromParcel(source: Parcel): MultiImageStickerAsset {
          return MultiImageStickerAsset(source)
        }

        override fun newArray(size: Int): Array<MultiImageStickerAsset?> {
          return arrayOfNulls(size)
        }
      }
  }
}
