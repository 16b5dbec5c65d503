package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import tr.com.drarenor.valdefen.R

/**
 * The UiConfigTheme. Use it to set your themes.
 *
 */
open class UiConfigTheme : ImglySettings {
  /**
   * Pass a reference to your custom theme (`R.style.MyCustomTheme`) here to have it
   * applied to the PESDK
   */
  var theme: Int by ImglySettings.ValueImpl(R.style.PESDKMobileUIDefaultTheme,
      Int::class.javaObjectType,
      RevertStrategy.NONE,
      false)

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigTheme> =
        object : Parcelable.Creator<UiConfigTheme> {
          override fun createFromParcel(source: Parcel): UiConfigTheme {
            return UiConfigTheme(source)
          }

          override fun newArray(size: Int): Array<UiConfigTheme?> {
            return arrayOfNulls(size)
          }
        }
  }

  /**
   * With no parcel, theme starts at the editor's own theme.
   */
  constructor() : super()

  /**
   * Restores the stored theme from the parcel.
   */
  constructor(parcel: Parcel) : super(parcel)
}
