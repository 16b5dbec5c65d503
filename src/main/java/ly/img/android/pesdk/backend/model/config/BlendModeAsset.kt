package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import app.export.BlendMode

open class BlendModeAsset : AbstractAsset {

  /**
   * The blend mode
   */
  val blendMode: BlendMode

  /**
   * Initialises a `BlendModeAsset` object with a assetID
   *
   * @param id The id to associate with this asset.
   * @param mode the blend mode
   */
  internal constructor(id: String, mode: BlendMode) : super(id = id) {
    this.blendMode = mode
  }

  /**
   * Creates a new `BlendModeAsset` object from a given parcel. This
   * is a helper method that can be used by subclasses to make creating a new
   * instance easier. The argument consists of the values retrieved from the parcel.
   *
   * @param parcel the parcel
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    // The value is the ordinal written by writeToParcel; -1 maps to NORMAL, and any other index
    // outside the enum throws.
    val blendModeId = parcel.readInt()
    // Ordinals are stored, so reordering or inserting BlendMode constants changes what older
    // parcels decode to.
    blendMode = if (blendModeId == -1) BlendMode.NORMAL else BlendMode.values()[blendModeId]
  }

  /**
   * Returns the base class of the given AbstractAsset implementation.
   * This should return the publicly visible class.
   *
   * @return The base class
   */
  override fun getAssetClass(): Class<out AbstractAsset> {
    return BlendModeAsset::class.java
  }

  /**
   * Compares this object with the specified object and indicates if they
   * are equal. In order to be equal, `o` must represent the same
   * object as this instance using a class-specific comparison. The general
   * contract is that for any two objects, if their `equals()` method
   * answers `true`, then their `hashCode()` method will also return
   * the same value.
   *
   * @see .hashCode
   */
  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      // Only exact BlendModeAsset instances are compared, so a subclass instance never equals one.
      other == null || BlendModeAsset::class.java != other.javaClass -> false
      else -> blendMode == (other as BlendModeAsset).blendMode
    }
  }

  /**
   * Returns an integer hash code for this object. By contract, any two
   * objects for which `equals()` returns `true` must return
   * the same hash code value. This means that subclasses of `Object`
   * usually override both methods or neither method.
   *
   * Note that hash values must not change over time unless information used in
   * equals comparisons also changes.
   *
   * @see .equals
   */
  override fun hashCode(): Int {
    // Hashes only the mode, matching equals, which ignores assetId.
    return blendMode.hashCode()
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

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest  The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written.
   * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The base fields must be written first, because the parcel constructor calls super(parcel)
    // before reading the ordinal.
    super.writeToParcel(dest, flags)
    dest.writeInt(blendMode.ordinal)
  }

  companion object {

    /**
     * Parcelable creator, create new instance of this class
     */
    @field:JvmField
    val CREATOR: Parcelable.Creator<BlendModeAsset> = object : Parcelable.Creator<BlendModeAsset> {
      override fun createFromParcel(source: Parcel): BlendModeAsset {
        return BlendModeAsset(source)
      }

      override fun newArray(size: Int): Array<BlendModeAsset?> {
        return arrayOfNulls(size)
      }
    }
  }
}
