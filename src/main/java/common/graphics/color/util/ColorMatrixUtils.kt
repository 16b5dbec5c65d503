package common.graphics.color.util

import android.graphics.ColorMatrix

/**
 * Colour matrices for the adjustment values, each running from -1 to 1 with 0 leaving the colour
 * unchanged.
 */
object ColorMatrixUtils {

    /** -1 is grey, 1 doubles the saturation. */
    @JvmStatic
    fun saturation(value: Float): ColorMatrix = ColorMatrix().apply { setSaturation(1f + value) }

    /** Scales the colours around the middle grey: -1 is flat grey, 1 doubles the contrast. */
    @JvmStatic
    fun contrast(value: Float): ColorMatrix {
        val scale = 1f + value
        val offset = 127.5f * (1f - scale)
        return ColorMatrix(
            floatArrayOf(
                scale, 0f, 0f, 0f, offset,
                0f, scale, 0f, 0f, offset,
                0f, 0f, scale, 0f, offset,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }

    /** Adds to each colour channel: -1 is black, 1 is white. */
    @JvmStatic
    fun brightness(value: Float): ColorMatrix {
        val offset = 255f * value
        return ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, offset,
                0f, 1f, 0f, 0f, offset,
                0f, 0f, 1f, 0f, offset,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }
}
