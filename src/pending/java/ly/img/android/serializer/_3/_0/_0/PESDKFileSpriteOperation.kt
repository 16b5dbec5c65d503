/*
 * Makes an operation whose type is fixed to "sprite" and which always carries a sprite options
 * object, created empty by default. equals and hashCode use only type and options, so two
 * operations with equal sprite lists are equal.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.Keep

import ly.img.android.serializer._3.type.Required

@Keep
class PESDKFileSpriteOperation : PESDKFileOperation() {

  init {
    type = "sprite"
  }

  /**
   * This property is not nullable, so hashCode calls it directly with no null fallback.
   */
  @Required
  var options: PESDKFileSpriteOptions = PESDKFileSpriteOptions()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileSpriteOperation

    if (type != other.type) return false
    if (options != other.options) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + options.hashCode()
    return result
  }


  override fun toString(): String {
    return "PESDKFileSpriteOperation(type='$type', options=$options)"
  }

}
