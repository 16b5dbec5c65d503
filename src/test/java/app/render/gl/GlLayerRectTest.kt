/*
 * Checks GlLayerRect's vertex and texture arrays against values computed by hand for simple
 * rectangles.
 */
package app.render.gl

import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlLayerRectTest {

    @Test
    fun aLayerRectMapsIntoTheClipSpaceOfItsContextWithYPointingUp() {
        val layerRect = GlLayerRect()

        // The layer spans 100..200 across a context of 0..200 × 0..100. So x maps 100→0 and 200→1,
        // while top y 0 maps to 1 and bottom 100 to −1, because clip space points up.
        layerRect.setVertexRect(
            MultiRect.obtainFromCoords(100f, 0f, 200f, 100f), null, MultiRect.obtainFromCoords(0f, 0f, 200f, 100f)
        )

        // left/top, left/bottom, right/top, right/bottom
        assertArrayEquals(floatArrayOf(0f, 1f, 0f, -1f, 1f, 1f, 1f, -1f), layerRect.positionData, 1e-6f)
    }

    @Test
    fun theTextureRectIsTransformedAndThenMadeRelativeToTheContext() {
        val layerRect = GlLayerRect()
        val matrix = Transformation.obtainPermanent().apply { setTranslate(50f, 0f) }

        // The 0..100 texture, moved 50 right, covers 50..150. Relative to the context's 50..250,
        // width 200, x then runs 0..0.5, and y runs 0..1 without being flipped.
        layerRect.setTextureRect(
            MultiRect.obtainFromCoords(0f, 0f, 100f, 100f), matrix, MultiRect.obtainFromCoords(50f, 0f, 250f, 100f)
        )

        assertArrayEquals(floatArrayOf(0f, 0f, 0f, 1f, 0.5f, 0f, 0.5f, 1f), layerRect.contextTextureData, 1e-6f)
    }
}
