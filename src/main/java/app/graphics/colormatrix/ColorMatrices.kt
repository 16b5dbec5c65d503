package app.graphics.colormatrix

import android.graphics.ColorMatrix

/*
 * Colour matrices of the sprite adjustments. Each value is 0 for "unchanged" (opacity: 1), and
 * each matrix can be concatenated after the others.
 */

/** Saturation from -1 (grey) over 0 (unchanged) upwards. */
fun saturationChanged(saturation: Float): ColorMatrix = ColorMatrix().apply { setSaturation(saturation + 1f) }

/** Contrast from -1 (flat grey) over 0 (unchanged) upwards, around the middle grey. */
fun contrastChanged(contrast: Float): ColorMatrix {
    val scale = contrast + 1f
    val offset = (0.5f - 0.5f * scale) * 255f
    return ColorMatrix(floatArrayOf(
            scale, 0f, 0f, 0f, offset,
            0f, scale, 0f, 0f, offset,
            0f, 0f, scale, 0f, offset,
            0f, 0f, 0f, 1f, 0f
    ))
}

/** Brightness from -1 (black) over 0 (unchanged) to 1 (white), added to each colour channel. */
fun brightnessChanged(brightness: Float): ColorMatrix {
    val offset = brightness * 255f
    return ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, offset,
            0f, 1f, 0f, 0f, offset,
            0f, 0f, 1f, 0f, offset,
            0f, 0f, 0f, 1f, 0f
    ))
}

/** Opacity from 0 (invisible) to 1 (unchanged), multiplied into alpha. */
fun opacityChanged(opacity: Float): ColorMatrix = ColorMatrix().apply { setScale(1f, 1f, 1f, opacity) }
