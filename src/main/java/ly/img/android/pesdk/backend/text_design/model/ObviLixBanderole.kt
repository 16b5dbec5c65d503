/*
 * Defines a parcelable banderole text-design asset made of an image, a font identifier string and
 * relative insets held in a MultiRect. The companion object builds four preset instances, each
 * with its own image and clamped inset values. writeToParcel writes the image, then the font id,
 * then the insets, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package ly.img.android.pesdk.backend.text_design.model

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.DrawableResources
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

data class ObviLixBanderole(
  val image: ImageSource,
  val fontId: String,
  val relativeInsets: MultiRect
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nested parcelables are written with flags 0, and the write order here must match the read
    // order in createFromParcel.
    dest.writeParcelable(image, 0)
    dest.writeString(fontId)
    dest.writeParcelable(relativeInsets, 0)
  }

  companion object {

    @JvmField
    val smallBanderole = ObviLixBanderole(
        image = ImageSource.create(DrawableResources.imgly_text_design_asset_banderole_small),
        fontId = "imgly_font_campton_bold",
        relativeInsets = MultiRect.obtain().apply {
          // Top and bottom are 0.05 and left and right are 0.2 here; blackBackground instead uses
          // 0.05 on all four sides.
          setTopClamped(0.05F)
          setLeftClamped(0.2F)
          setBottomClamped(0.05F)
          setRightClamped(0.2F)
        }
    )

    @JvmField
    val blackBackground = ObviLixBanderole(
        image = ImageSource.create(DrawableResources.imgly_text_design_asset_black_background),
        fontId = "imgly_font_campton_bold",
        relativeInsets = MultiRect.obtain().apply {
          setTopClamped(0.05F)
          setLeftClamped(0.05F)
          setBottomClamped(0.05F)
          setRightClamped(0.05F)
        }
    )

    @JvmField
    val celebrate01 = ObviLixBanderole(
        image = ImageSource.create(DrawableResources.imgly_text_design_asset_celebrate_01),
        fontId = "imgly_font_rasa_500",
        relativeInsets = MultiRect.obtain().apply {
          setTopClamped(0.05F)
          setLeftClamped(0.2F)
          setBottomClamped(0.05F)
          setRightClamped(0.2F)
        }
    )

    @JvmField
    val celebrate02 = ObviLixBanderole(
        image = ImageSource.create(DrawableResources.imgly_text_design_asset_celebrate_02),
        fontId = "imgly_font_rasa_500",
        relativeInsets = MultiRect.obtain().apply {
          setTopClamped(0.05F)
          setLeftClamped(0.2F)
          setBottomClamped(0.05F)
          setRightClamped(0.2F)
        }
    )

    @JvmField
    val CREATOR = object : Parcelable.Creator<ObviLixBanderole> {
      override fun createFromParcel(source: Parcel): ObviLixBanderole {
        // The `!!` makes a missing or null entry throw a NullPointerException instead of building
        // a partial banderole.
        val image =
            source.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
        val fontId = source.readString()!!
        val insets =
            source.readParcelable<MultiRect>(MultiRect::class.java.classLoader)!!
        return ObviLixBanderole(
            image, fontId, insets
        )
      }

      override fun newArray(size: Int): Array<ObviLixBanderole?> {
        return arrayOfNulls(size)
      }
    }
  }
}
