package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.export.BlendMode
import tr.com.drarenor.valdefen.R
import ly.img.android.pesdk.backend.decoder.ImageSource

open class OverlayAsset : AbstractAsset {

  val overlaySource: ImageSource
  /**
   * Defaults apply only before the constructors run; both constructors overwrite them.
   */
  var opacity: Float = 0.5f
  var blendMode: BlendMode? = BlendMode.NORMAL

  /**
   * Creates a new `OverlayAsset` object from a given parcel. This
   * is a helper method that can be used by subclasses to make creating a new
   * instance easier. The argument consists of the values retrieved from the parcel.
   *
   * @param parcel the parcel
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    // Throws on a null source in the parcel; writeToParcel always writes a non-null one.
    overlaySource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
    opacity = parcel.readFloat()
    val blendMode = parcel.readInt()
    // -1 restores a null blend mode; other values are BlendMode ordinals, so the enum order must
    // stay fixed.
    this.blendMode = if (blendMode == -1) null else BlendMode.values()[blendMode]
  }

  /**
   * Returns the base class of the given AbstractAsset implementation.
   * This should return the publicly visible class.
   *
   * @return The base class
   */
  override fun getAssetClass(): Class<out AbstractAsset> {
    return OverlayAsset::class.java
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
      // Opacity and blend mode are ignored, so overlays of the same source are equal whatever
      // their settings.
      other == null || OverlayAsset::class.java != other.javaClass -> false
      else -> overlaySource == (other as OverlayAsset).overlaySource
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
    return overlaySource.hashCode()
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
    dest.writeParcelable(overlaySource, flags)
    dest.writeFloat(opacity)
    // A null blend mode is written as -1 so the parcel constructor can read it back as null.
    dest.writeInt(blendMode?.let { blendMode -> blendMode.ordinal } ?: -1)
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
   * Initialises a `OverlayAsset` object with a assetID
   *
   * @param assetId The id to associate with this asset.
   */
  internal constructor(assetId: String?, @DrawableRes overlayResId: Int, blendMode: BlendMode?, opacity: Float) : super(id = assetId!!){
    overlaySource = ImageSource.create(overlayResId)
    this.blendMode = blendMode
    this.opacity = opacity
  }

  companion object {

    /**
     * Shared placeholder with full opacity whose source is the missing-file drawable.
     */
    val NONE = OverlayAsset("imgly_overlay_none", R.drawable.imgly_broken_or_missing_file, BlendMode.NORMAL, 1.0f)

    /**
     * Parcelable creator, create new instance of this class
     */
    @field:JvmField
    val CREATOR: Parcelable.Creator<OverlayAsset> = object : Parcelable.Creator<OverlayAsset> {
      override fun createFromParcel(source: Parcel): OverlayAsset {
        return OverlayAsset(source)
      }

      override fun newArray(size: Int): Array<OverlayAsset?> {
        return arrayOfNulls(size)
      }
    }
  }
}
