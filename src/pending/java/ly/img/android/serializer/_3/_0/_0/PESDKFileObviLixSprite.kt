/*
 * Makes a sprite whose type is fixed to "obvilix" when it is built, with nullable options. equals
 * and hashCode read only type and options, so any other field of the base class is not compared.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.Keep

import ly.img.android.serializer._3.type.Required

@Keep
class PESDKFileObviLixSprite : PESDKFileSprite() {

  /**
   * Runs after the base constructor, so it replaces any type value the base constructor set.
   */
  init {
    type = "obvilix"
  }

  var options: PESDKFileObviLixSpriteOptions? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileObviLixSprite

    if (type != other.type) return false
    if (options != other.options) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + (options?.hashCode() ?: 0)
    return result
  }


  override fun toString(): String {
    return "PESDKFileObviLixSprite(type='$type', options=$options)"
  }

}
