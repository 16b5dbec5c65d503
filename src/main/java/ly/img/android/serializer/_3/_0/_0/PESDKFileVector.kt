/*
 * Holds a two-component point as doubles. It can be built from a float pair or a float array, and
 * `value` converts it back to floats. Equality and hash compare both components exactly.
 */
package ly.img.android.serializer._3._0._0

class PESDKFileVector(
  var x: Double = 0.0,
  var y: Double = 0.0
) {

  constructor(
    x: Float,
    y: Float
  ) : this(x.toDouble(), y.toDouble())

  /**
   * Reads only indices 0 and 1: a shorter array throws, and any extra elements are ignored.
   */
  constructor(value: FloatArray) : this(value[0], value[1])

  override fun equals(other: Any?): Boolean {

    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileVector

    if (x != other.x) return false
    if (y != other.y) return false

    return true
  }

  override fun hashCode(): Int {
    var result = x.hashCode()
    result = 31 * result + y.hashCode()
    return result
  }

  val value: FloatArray get() = floatArrayOf(x.toFloat(), y.toFloat())

  override fun toString(): String {
    return "PESDKFileVector(x=$x, y=$y)"
  }
}
