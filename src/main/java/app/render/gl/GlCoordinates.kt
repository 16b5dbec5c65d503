package app.render.gl

import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Conversions between absolute image coordinates and GL coordinates.
 */
object GlCoordinates {

    /**
     * Maps x,y pairs given in absolute coordinates into texture coordinates of [contextRect]:
     * its left/top corner becomes 0,0 and its right/bottom corner 1,1.
     */
    @JvmStatic
    fun mapToContext(data: FloatArray, contextRect: MultiRect) {
        val width = contextRect.width()
        val height = contextRect.height()
        for (index in data.indices) {
            data[index] = if (index and 1 == 0) {
                (data[index] - contextRect.left) / width
            } else {
                (data[index] - contextRect.top) / height
            }
        }
    }
}
