/*
 * Holds an ordered list of sprites behind an array-typed property. Reading the property copies the
 * list into a new array, writing it replaces the list contents, and addSprite appends one sprite.
 * equals compares the arrays element by element. hashCode uses the list's hash, which also depends
 * on each element in order.
 */
package ly.img.android.serializer._3._0._0

import androidx.annotation.Keep

import java.util.ArrayList
import java.util.Arrays

import ly.img.android.serializer._3.type.Required

@Keep
class PESDKFileSpriteOptions : PESDKFileOperation.Options {
  private val spriteListDummy = ArrayList<PESDKFileSprite>()

  @Required
  var sprites
    get() = spriteListDummy.toTypedArray()
    @Keep
    set(value) {
      spriteListDummy.clear()
      value.forEach { spriteListDummy.add(it) }
    }

  /**
   * A null sprite is skipped, and the object is returned in both cases, so calls can be chained.
   */
  fun addSprite(sprite: PESDKFileSprite?) = apply { if (sprite != null) spriteListDummy.add(sprite) }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileSpriteOptions

    if (!Arrays.equals(sprites, other.sprites)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = spriteListDummy.hashCode()
    return result
  }


  override fun toString(): String {
    return "PESDKFileSpriteOptions(sprites=${Arrays.toString(sprites)})"
  }

}
