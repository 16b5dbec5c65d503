/*
 * Holds a transform's settings: two required vector endpoints plus optional dimensions, rotation,
 * identifier and metadata. Equality and hash are value-based across all six fields.
 */
package ly.img.android.serializer._3._0._0

/**
 * @exclude
 */
class PESDKFileTransformOptions : PESDKFileOperation.Options {
  /**
   * Reading start or end before it is assigned throws UninitializedPropertyAccessException. This
   * includes reads made by toString, equals or hashCode.
   */
  lateinit var start: PESDKFileVector
  lateinit var end: PESDKFileVector
  var dimensions: PESDKFileDimensions? = null
  var rotation: Double? = null
  var identifier: String? = null
  var meta: PESDKFileMetaData? = null

  override fun toString(): String {
    return "PESDKFileTransformOptions(start=$start, end=$end, dimensions=$dimensions, rotation=$rotation, identifier=$identifier, meta=$meta)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileTransformOptions

    if (start != other.start) return false
    if (end != other.end) return false
    if (dimensions != other.dimensions) return false
    if (rotation != other.rotation) return false
    if (identifier != other.identifier) return false
    if (meta != other.meta) return false

    return true
  }

  override fun hashCode(): Int {
    // Absent nullable fields contribute 0. The 31 multiplier makes the result depend on field
    // order.
    var result = start.hashCode()
    result = 31 * result + end.hashCode()
    result = 31 * result + (dimensions?.hashCode() ?: 0)
    result = 31 * result + (rotation?.hashCode() ?: 0)
    result = 31 * result + (identifier?.hashCode() ?: 0)
    result = 31 * result + (meta?.hashCode() ?: 0)
    return result
  }
}
