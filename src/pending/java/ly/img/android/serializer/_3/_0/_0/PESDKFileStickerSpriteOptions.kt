/*
 * Holds the placement and look of one sticker: its identifier, size, position, flip flags,
 * optional tint color and tint mode, rotation, opacity and adjustments. equals checks the ten
 * fields in turn and stops at the first difference. hashCode folds the same ten fields in the same
 * order with the factor 31. identifier, dimensions and position are lateinit, so comparing,
 * hashing or printing throws until all three are set.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.Keep

import ly.img.android.serializer._3.type.Required

@Keep
class PESDKFileStickerSpriteOptions {

  lateinit var identifier: String

  lateinit var dimensions: PESDKFileDimensions

  lateinit var position: PESDKFileVector

  @Required
  var flipVertically: Boolean = false

  @Required
  var flipHorizontally: Boolean = false

  var tintColor: PESDKFileSuperColor? = null

  var tintMode: String? = null

  /**
   * rotation is not nullable and starts at 0.0, so it always takes part in equality and hashing.
   */
  var rotation: Double = 0.0

  /**
   * alpha is nullable, so an unset opacity never equals a set value, even 1.0.
   */
  var alpha: Float? = null

  var adjustments: PESDKFileAdjustments? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileStickerSpriteOptions

    if (identifier != other.identifier) return false
    if (dimensions != other.dimensions) return false
    if (position != other.position) return false
    if (flipVertically != other.flipVertically) return false
    if (flipHorizontally != other.flipHorizontally) return false
    if (tintColor != other.tintColor) return false
    if (tintMode != other.tintMode) return false
    if (rotation != other.rotation) return false
    if (alpha != other.alpha) return false
    if (adjustments != other.adjustments) return false

    return true
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + dimensions.hashCode()
    result = 31 * result + position.hashCode()
    result = 31 * result + flipVertically.hashCode()
    result = 31 * result + flipHorizontally.hashCode()
    // Each unset optional field multiplies the running hash by 31 and adds 0. For example, a
    // running value of 2 becomes 62.
    result = 31 * result + (tintColor?.hashCode() ?: 0)
    result = 31 * result + (tintMode?.hashCode() ?: 0)
    result = 31 * result + rotation.hashCode()
    result = 31 * result + (alpha?.hashCode() ?: 0)
    result = 31 * result + (adjustments?.hashCode() ?: 0)
    return result
  }


  override fun toString(): String {
    return "PESDKFileStickerSpriteOptions(identifier='$identifier', dimensions=$dimensions, position=$position, flipVertically=$flipVertically, flipHorizontally=$flipHorizontally, tintColor=$tintColor, tintMode=$tintMode, rotation=$rotation, alpha=$alpha, adjustments=$adjustments)"
  }

}
