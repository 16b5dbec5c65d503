/*
 * Stores a color as one packed ARGB int and converts it to and from a JSON-ready list of channel
 * fractions. writeRaw emits red, green, blue and alpha, each divided by 255. parseRaw accepts
 * three or four numbers in 0.0 to 1.0 and scales them back to 0 to 255. It keeps the current value
 * when the list has any other size or parsing throws.
 */
package ly.img.android.serializer._3.type

import android.graphics.Color
import android.util.Log
import kotlin.math.roundToInt

/**
 * Color value as no-premultiplied RGBA in range of 0.0 - 1.0
 * Serialized to JSON as Array of 3 or 4 values
 */

class IMGLYJsonColor(var value: Int = 0) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IMGLYJsonColor

    return value == other.value
  }

  override fun hashCode() = value

  override fun toString(): String {
    return "IMGLYJsonColor(value=$value)"
  }

  /**
   * @exclude
   */
  fun writeRaw(): Any {
    // Alpha is written last, so the output always has four entries, even when the input had three.
    return listOf(
        Color.red(value) / 255f, Color.green(value) / 255f, Color.blue(value) / 255f, Color.alpha(value) / 255f
    )
  }

  /**
   * @exclude
   */
  fun parseRaw(value: Any?) {
    // Input that is not a list returns without changing the stored color.
    val colorValue = value as? List<*> ?: return
    fun getColorComponent(component: Any?): Int {
      val floatValue = when (component) {
        is Float -> component.toDouble()
        is Int -> component.toDouble()
        is Double -> component
        else -> null
      }

      if (floatValue != null && floatValue >= 0 && floatValue <= 1) {
        // Example: 0.5 times 255 is 127.5, which rounds to 128.
        return (floatValue * 0xFF).roundToInt()
      }
      Log.e("IMGLY", "can't read color, value parts must be in range 0.0 - 1.0 $value")
      // A part that is out of range or not a Float, Int or Double becomes full intensity 255
      // instead of failing the whole color.
      return 0xFF
    }

    this.value = try {
      when (colorValue.size) {
        3 -> {
          Color.argb(
              0xFF,
              getColorComponent(colorValue[0]), getColorComponent(colorValue[1]), getColorComponent(colorValue[2])
          )
        }
        4 -> {
          Color.argb(
              getColorComponent(colorValue[3]),
              getColorComponent(colorValue[0]), getColorComponent(colorValue[1]), getColorComponent(colorValue[2])
          )
        }
        else -> {
          Log.e("ConfigLoader", "Color array must have 3 value for RGB or 4 values for RGBA, but the value is $value")
          this.value
        }
      }
    } catch (e: Exception) {
      Log.e("ConfigLoader", "can't parse color value $value")
      this.value
    }
  }
}
