package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import ly.img.android.pesdk.backend.model.config.AbstractAsset

open class FilterAsset : AbstractAsset {

  /**
   * Marker interface with no members; DuotoneFilterAsset and LutColorFilterAsset implement it.
   */
  interface Adjustable;

  open val intensity = 1f

  open val defaultIntensity = 0f

  open val validOnSystem = ArrayList<Long>()

  constructor(id: String) : super(id)

  /**
   * Subclasses return this same class, so every filter type reports FilterAsset as its asset
   * class.
   */
  override fun getAssetClass(): Class<out AbstractAsset> = FilterAsset::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }

  /**
   * Constructor to use when re-constructing object from a parcel
   * @param in a parcel from which to read this asset
   * @see .CREATOR
   */
  constructor(`in`: Parcel) : super(`in`) {
  }

  override fun describeContents() = 0

  companion object {

    /**
     * Shared instance with a fixed id.
     */
    @JvmField
    val NONE = FilterAsset("imgly_filter_none")

    /**
     * This field is needed for Android to be able to create new objects, individually or as arrays.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FilterAsset> = object : Parcelable.Creator<FilterAsset> {
      // Always builds a plain FilterAsset, so each subclass declares its own CREATOR to keep its
      // extra fields.
      override fun createFromParcel(`in`: Parcel) = FilterAsset(`in`)
      override fun newArray(size: Int) = arrayOfNulls<FilterAsset>(size)
    }
  }

}
