/*
 * Wraps a required color value and an optional second color value, and compares, hashes and prints
 * by both. The Int constructor builds the required value from a packed color, and the optional
 * value stays null until it is assigned.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import ly.img.android.serializer._3.type.IMGLYJsonColor
import ly.img.android.serializer._3.type.Required

@Keep
class PESDKFileSuperColor(
    @ColorInt
    @Required
    var rgba: IMGLYJsonColor = IMGLYJsonColor()
) {

  @ColorInt
  var srgba: IMGLYJsonColor? = null


  constructor(@ColorInt color: Int) : this(IMGLYJsonColor(color))

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileSuperColor

    if (rgba != other.rgba) return false
    if (srgba != other.srgba) return false

    return true
  }

  override fun hashCode(): Int {
    var result = rgba.hashCode()
    // A null srgba adds 0 to the hash, and in equals an unset value matches only another unset
    // value.
    result = 31 * result + (srgba?.hashCode() ?: 0)
    return result
  }


  override fun toString(): String {
    return "PESDKFileSuperColor(rgba=$rgba, srgba=$srgba)"
  }

}
