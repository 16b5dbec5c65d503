package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * Holds two packed colour ints; an instance's identity for equals and hashCode comes from these
 * colours.
 */
open class DuotoneFilterAsset : FilterAsset, FilterAsset.Adjustable {

  var darkColor: Int

  var lightColor: Int

  constructor(id: String, darkColor: Int, lightColor: Int) : super(id) {
    this.darkColor = darkColor
    this.lightColor = lightColor
  }

  /**
   * Both the current and default intensity are 0.5, the midpoint, where the base class uses 1 and
   * 0.
   */
  override val intensity = 0.5f

  override fun getAssetClass(): Class<out AbstractAsset> = FilterAsset::class.java

  override val defaultIntensity = 0.5f

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as DuotoneFilterAsset
    if (darkColor != other.darkColor) return false
    if (lightColor != other.lightColor) return false

    return true
  }

  override fun hashCode() = darkColor * 31 + lightColor

  /**
   * The write order (base fields, darkColor, lightColor) must match the read order in the parcel
   * constructor.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(darkColor)
    dest.writeInt(lightColor)
  }

  /**
   * Constructor to use when re-constructing object from a parcel
   * @param in a parcel from which to read this asset
   * @see .CREATOR
   */
  constructor(`in`: Parcel) : super(`in`) {
    darkColor = `in`.readInt()
    lightColor = `in`.readInt()

  }

  override fun describeContents() = 0

  companion object {
    /**
     * This field is needed for Android to be able to create new objects, individually or as arrays.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DuotoneFilterAsset> = object : Parcelable.Creator<DuotoneFilterAsset> {
      // Reads the fields back in the same order writeToParcel wrote them.
      override fun createFromParcel(`in`: Parcel) = DuotoneFilterAsset(`in`)
      override fun newArray(size: Int) = arrayOfNulls<DuotoneFilterAsset>(size)
    }
  }

}
