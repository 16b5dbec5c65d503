package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import app.version.SemVersion

/**
 * Abstract Asset Class that is used for any Asset. There is normally no way to create an Asset
 * from this class directly. Think about it as an "Interface".
 */
abstract class AbstractAsset : Parcelable {

  /**
   * contains an URI where this Asset could be fetched.
   */
  var uri: String? = null

  /**
   * the assetId is a String value that represents this asset.
   */
  var assetId: String
    /**
     * Set only by the constructors, so equals and hashCode, which depend on it, stay stable while
     * the asset sits in a hash set or map.
     */
    private set

  /**
   * define if this asset was uploaded
   */
  var uploaded: Boolean = false


  /**
   * Initialises a `AbstractAsset` object with a assetID
   *
   * @param id The id to associate with this asset.
   */
  internal constructor(id: String) {
    // The id is stored as given; it is not checked for being empty or unique.
    this.assetId = id
  }

  /**
   * creates a versioned asset id like: foo-bar-baz-v1_2_3
   */
  fun getVersionedId(): String = getVersion()?.let { version ->
    assetId + "-v" + version.major + "_" + version.minor+ "_" + version.patch
  } ?: assetId

  /**
   * Returning null makes getVersionedId fall back to the plain assetId; a version 1.2.3 gives
   * "id-v1_2_3".
   */
  open fun getVersion() : SemVersion? = null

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
      // Comparing runtime classes keeps an asset from equalling a subclass instance that has the
      // same id.
      other == null || javaClass != other.javaClass -> false
      else -> assetId == (other as AbstractAsset).assetId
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
    return assetId.hashCode()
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
    // Field order here must match the parcel constructor exactly; subclasses append their own
    // fields after these three.
    dest.writeString(uri)
    dest.writeString(assetId)
    dest.writeByte((if (uploaded) 1 else 0).toByte())
  }

  /**
   * Creates a new `AbstractAsset` object from a given parcel. This
   * is a helper method that can be used by subclasses to make creating a new
   * instance easier. The argument consists of the values retrieved from the parcel.
   *
   * @param parcel the parcel
   */
  protected constructor(parcel: Parcel) {
    this.uri = parcel.readString()
    // A null id in the parcel throws here, because writeToParcel always writes the non-null
    // assetId.
    assetId = parcel.readString()!!
    // Any byte other than 1 reads back as not uploaded.
    uploaded = parcel.readByte().toInt() == 1
  }

  /**
   * Returns the base class of the given AbstractAsset implementation.
   * This should return the publicly visible class.
   *
   * @return The base class
   */
  abstract fun getAssetClass(): Class<out AbstractAsset>

  /**
   * Lets an asset expose several variants, read by index from 0 up to getVariantCount() - 1.
   */
  interface AssetList {
    fun getAsset(index:Int) : AbstractAsset
    fun getVariantCount() : Int
  }


}
