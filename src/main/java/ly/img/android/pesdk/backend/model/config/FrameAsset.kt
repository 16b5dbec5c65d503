package ly.img.android.pesdk.backend.model.config

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import app.util.pool.RectPool
import java.math.BigDecimal
import java.math.MathContext
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.model.ImageSize

open class FrameAsset : AbstractAsset {
  /**
   * The frame to use
   */
  val frameSource: ImageSource?
  /**
   * The mask to use
   */
  val maskSource: ImageSource?

  /**
   * The crop limitation to permit correct crop for frames
   */
  var imageLimit: Rect? = null

  /**
   * The source graphics can provided more then one variants, select with this variant value
   */
  val variant: Int

  var customPatch: CustomPatchFrameAsset?

  var cachedLimit: Rect? = null

  val aspectScale: Float
  val fixedAspect: Boolean
  val cropAspect: CropAspectAsset?

  /**
   * Creates a new `FrameAsset` object from a given parcel. This
   * is a helper method that can be used by subclasses to make creating a new
   * instance easier. The argument consists of the values retrieved from the parcel.
   *
   * @param parcel the parcel
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    // Reads follow the exact order of writeToParcel; changing either side alone shifts every later
    // field.
    locked = parcel.readByte().toInt() != 0
    frameSource = parcel.readParcelable<ImageSource>(
      ImageSource::class.java.classLoader
    )
    maskSource = parcel.readParcelable<ImageSource>(
      ImageSource::class.java.classLoader
    )
    cropAspect = parcel.readParcelable<CropAspectAsset>(
      CropAspectAsset::class.java.classLoader
    )
    imageLimit = parcel.readParcelable(Rect::class.java.classLoader)
    variant = parcel.readInt()
    customPatch = parcel.readParcelable(
      CustomPatchFrameAsset::class.java.classLoader
    )
    aspectScale = parcel.readFloat()
    fixedAspect = parcel.readInt() != 0
    cachedLimit = parcel.readParcelable(Rect::class.java.classLoader)
  }

  @JvmOverloads
  constructor(
    id: String,
    customPatch: CustomPatchFrameAsset?,
    aspectScale: Float,
    fixedAspect: Boolean = false
  ) : super(id) {
    frameSource = null
    maskSource = null
    cropAspect = null
    this.customPatch = customPatch
    this.fixedAspect = fixedAspect
    this.aspectScale = aspectScale
    // Int.MIN_VALUE marks an asset built without a source variant; hashCode returns this value.
    variant = Int.MIN_VALUE
    this.locked = false
  }

  /**
   * flag to lock this FrameAsset
   */
  val locked: Boolean

  override fun getAssetClass(): Class<out AbstractAsset> = FrameAsset::class.java

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other == null || FrameAsset::class.java != other.javaClass -> false
      else -> {
        val frameAsset = other as FrameAsset
        when {
          // Variant is compared first, so assets that differ only in variant never match.
          variant != frameAsset.variant -> false
          frameSource != null
              && frameSource != frameAsset.frameSource
              || frameSource == null
              && frameAsset.frameSource != null -> false
          maskSource != null
              && maskSource != frameAsset.maskSource
              || maskSource == null
              && frameAsset.maskSource != null -> false
          aspectScale != frameAsset.aspectScale -> false
          // A null customPatch on this side matches only a null customPatch on the other side.
          customPatch == null -> frameAsset.customPatch == null
          else -> customPatch == frameAsset.customPatch
        }
      }
    }
  }

  fun matchesCropAspect(asset: CropAspectAsset?): Boolean {
    // Identical crop aspects, or both null, match at once; after that a null asset never matches.
    return this.cropAspect === asset || asset != null && run {
      val ratio = asset.getRatio()
      // For a patched frame, left stays null and the ratio is compared with itself, so any
      // non-null asset matches.
      val left = if (this.isPatched()) {
        null
      } else if (this.cropAspect != null && !this.cropAspect.isFree()) {
        this.cropAspect.getRatio()
      } else {
        if (this.imageLimit == null) {
          if (this.cachedLimit == null) {
            // Without a frame source the size is zero, so the ratio division below would divide by
            // zero and throw.
            val size = frameSource?.size ?: ImageSize.EMPTY
            this.cachedLimit = RectPool.obtainWithBounds(0, 0, size.width, size.height)
          }

          // The limit is taken from the cache once and kept, so later calls skip computing the
          // source size again.
          this.imageLimit = cachedLimit!!
        }

        imageLimit!!.run {
          // DECIMAL32 keeps 7 significant digits; a 1600x900 limit gives 1.777778.
          BigDecimal(width()).divide(
            BigDecimal(height()),
            MathContext.DECIMAL32
          )
        }
      }

      val difference = ratio.subtract(left ?: asset.getRatio()).abs()
      // True when the difference is at most the tolerance: with 0.001, ratios 1.7778 and 1.7771
      // match.
      difference.min(BigDecimal(tolerance)).compareTo(difference) == 0
    }
  }

  /**
   * Only variant is hashed; assets that are equal share a variant, so the hash contract holds.
   */
  override fun hashCode(): Int {
    return variant
  }

  fun isPatched(): Boolean {
    return customPatch != null || isEmptySource
  }

  /**
   * Return if both `frameSource` and `customPatch` are null
   *
   * @return `true` if `frameSource` and `customPatch` are null `false` otherwise
   */
  val isEmptySource: Boolean
    get() {
      // A frame with a custom patch is not empty even without a frame source.
      return frameSource == null && customPatch == null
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
    // Writes locked before the sources, mirroring the read order in the parcel constructor.
    dest.writeByte((if (locked) 1 else 0).toByte())
    dest.writeParcelable(frameSource, flags)
    dest.writeParcelable(maskSource, flags)
    dest.writeParcelable(cropAspect, flags)
    dest.writeParcelable(imageLimit, flags)
    dest.writeInt(variant)
    dest.writeParcelable(customPatch, flags)
    dest.writeFloat(aspectScale)
    dest.writeInt(if (fixedAspect) 1 else 0)
    dest.writeParcelable(cachedLimit, flags)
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
     * Largest ratio difference that matchesCropAspect still counts as equal.
     */
    private var tolerance = 0.001
    /**
     * With no source and no patch this asset is empty, so isPatched returns true for it.
     */
    val NONE = FrameAsset("imgly_frame_none", null, 1f)

    /**
     * Parcelable creator, create new instance of this class
     */
    @field:JvmField
    val CREATOR: Parcelable.Creator<FrameAsset> = object : Parcelable.Creator<FrameAsset> {
      override fun createFromParcel(source: Parcel): FrameAsset {
        return FrameAsset(source)
      }

      override fun newArray(size: Int): Array<FrameAsset?> {
        return arrayOfNulls(size)
      }
    }
  }
}
