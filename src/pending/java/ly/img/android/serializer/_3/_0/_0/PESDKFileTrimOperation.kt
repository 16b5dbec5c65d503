/*
 * Describes a trim operation whose required options carry the time range. Equality and hash use
 * both the type and the options.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * @exclude
 */
class PESDKFileTrimOperation : PESDKFileOperation() {
  init {
    // Set in init, so each instance reports this type without any setup by the caller.
    type = "trim"
  }
  @Required
  var options = PESDKFileTrimOptions()

  override fun toString(): String {
    return "PESDKFileTrimOperation(type='$type', options=$options)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileTrimOperation

    if (type != other.type) return false
    if (options != other.options) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + options.hashCode()
    return result
  }
}
