/*
 * Holds the start and end points and two radii of a radial focus setting, and compares, hashes and
 * prints it by those four values. Because start and end are lateinit, equals, hashCode and
 * toString all throw UninitializedPropertyAccessException until both points are assigned.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.Keep

import ly.img.android.serializer._3.type.Required

@Keep
class PESDKFileRadialFocusOptions {

  lateinit var start: PESDKFileVector

  lateinit var end: PESDKFileVector

  /**
   * Both radii start at 0.01, not zero, when no value is assigned.
   */
  @Required
  var gradientRadius: Double = 0.01

  @Required
  var blurRadius: Double = 0.01

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileRadialFocusOptions

    if (start != other.start) return false
    if (end != other.end) return false
    if (gradientRadius != other.gradientRadius) return false
    if (blurRadius != other.blurRadius) return false

    return true
  }

  override fun hashCode(): Int {
    var result = start.hashCode()
    result = 31 * result + end.hashCode()
    result = 31 * result + gradientRadius.hashCode()
    result = 31 * result + blurRadius.hashCode()
    return result
  }


  override fun toString(): String {
    return "PESDKFileRadialFocusOptions(start=$start, end=$end, gradientRadius=$gradientRadius, blurRadius=$blurRadius)"
  }

}
