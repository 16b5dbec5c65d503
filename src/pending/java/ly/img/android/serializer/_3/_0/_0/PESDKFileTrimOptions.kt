/*
 * Holds an optional start and end time for a trim, compared and hashed by value.
 */
package ly.img.android.serializer._3._0._0

/**
 * Bundle of settings that hold the start and end time of a video trim.
 */
class PESDKFileTrimOptions : PESDKFileOperation.Options {
  /**
   * Both default to null, meaning unset. Nothing in this class enforces an order between them.
   */
  var startTime: Double? = null
  var endTime: Double? = null

  override fun toString(): String {
    return "PESDKFileTrimOptions(startTime=$startTime, endTime=$endTime)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PESDKFileTrimOptions

    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false

    return true
  }

  override fun hashCode(): Int {
    // An unset time hashes as 0.
    var result = startTime?.hashCode() ?: 0
    result = 31 * result + (endTime?.hashCode() ?: 0)
    return result
  }
}
