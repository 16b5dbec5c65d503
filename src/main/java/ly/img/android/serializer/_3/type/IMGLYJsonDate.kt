package ly.img.android.serializer._3.type

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * DateTime as Date, written as ISO-8601 string with zone offset
 */
@WriteAsString
class IMGLYJsonDate : Date() {
  override fun toString(): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT).format(this)
  }

  /**
   * Dates less than a second apart are treated as equal,
   * so `hashCode()` is not overridden.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    // Only two IMGLYJsonDate instances can match; times within 999 ms of each other compare equal.
    return abs(time - (other as Date).time) < 1000
  }

  /**
   * @exclude
   */
  fun parseRaw(value: String) {
    val parsedData = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT)
        .parse(value.replace("Z", "+00:00"))
    // If parsing returns null the old time is kept; a malformed string throws ParseException
    // instead.
    this.time = parsedData?.time ?: time
  }
}
