/*
 * Keeps the 3.5.0 variant of the sunshine design, reporting that version and differing only in its
 * insets and decorative row spacing.
 */
package ly.img.android.pesdk.backend.text_design.layout.legacy

import android.os.Parcel
import android.os.Parcelable

import app.version.SemVersion

import ly.img.android.pesdk.backend.text_design.layout.ObviLixSunshine

open class ObviLixSunshine_V3_5_0 : ObviLixSunshine {
  constructor(parcel: Parcel) : super(parcel)
  constructor() : super(ObviLixSunshine.IDENTIFIER, ObviLixSunshine.FONTS)

  /**
   * Runs after the parent init and its spacing initializer, so these 0.3 side insets and the 0.025
   * spacing replace the parent's zero insets and DEFAULT_SPACING.
   */
  init {
    insets.setTopClamped(0.0f)
    insets.setLeftClamped(0.3f)
    insets.setBottomClamped(0.0f)
    insets.setRightClamped(0.3f)
    spacing = 0.025f
  }

  override fun getVersion(): SemVersion? = SemVersion(3, 5, 0)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ObviLixSunshine_V3_5_0> = object : Parcelable.Creator<ObviLixSunshine_V3_5_0> {
      override fun createFromParcel(source: Parcel) = ObviLixSunshine_V3_5_0(source)
      override fun newArray(size: Int): Array<ObviLixSunshine_V3_5_0?> = arrayOfNulls(size)
    }
  }
}
