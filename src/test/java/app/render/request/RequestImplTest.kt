/*
 * Checks that a request copied with RequestImpl.obtain keeps its source's region and mode and
 * chains the scales.
 */
package app.render.request

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestImplTest {

    @Test
    fun aCopiedRequestMultipliesTheScalesAlongTheChain() {
        val export = RequestImpl.acquire()
        export.setPreviewMode(false)
        val region = MultiRect.obtainFromCoords(0f, 0f, 100f, 50f)
        export.setRegion(region)
        region.recycle2()
        export.scale = 0.5f

        // The copy has its own scale of 0.5, so totalScale is 0.5 × 0.5 = 0.25.
        val step = RequestImpl.obtain(export)
        step.scale = 0.5f

        assertEquals(0.25f, step.totalScale)
        // The 100×50 region at a total scale of 0.25 is expected to give 400×200, that is, the
        // region size divided by totalScale.
        assertEquals(400, step.width)
        assertEquals(200, step.height)
        assertFalse(step.isPreviewMode)
        // Both requests, and the region earlier, go back to their pools through recycle2 once they
        // are no longer read.
        step.recycle2()
        export.recycle2()
    }
}
