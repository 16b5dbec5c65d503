/*
 * Hands TransformSettings.clampCropRect relative crop rects with minCropScale 0.1 and reads
 * currentRelativeCropRect back. In the first case the rect is 0.05 wide and 0.025 high, a ratio of
 * 2.0, centred at (0.425, 0.5125). It is below the minimum, so it grows to 0.2 by 0.1 around the
 * same centre. The second rect is 0.5 by 0.3, above the minimum, and comes back with the same
 * edges.
 */
package ly.img.android.pesdk.backend.model.state

import app.core.AppContext
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TransformSettingsTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun aTooSmallCropGrowsToTheMinimumKeepingItsRatioAndCentre() {
        val settings = TransformSettings()
        settings.minCropScale = 0.1
        // The last argument matches width over height: 0.05 / 0.025 = 2.0.
        val crop = RelativeRectFast(0.4, 0.5, 0.45, 0.525, 2.0)

        settings.clampCropRect(crop)

        val kept = settings.currentRelativeCropRect
        // The 1e-9 tolerance absorbs floating-point error from the scaling.
        assertEquals(0.2, kept.width, 1e-9)
        assertEquals(0.1, kept.height, 1e-9)
        assertEquals(0.425, kept.centerX(), 1e-9)
        assertEquals(0.5125, kept.centerY(), 1e-9)
    }

    @Test
    fun aCropAboveTheMinimumIsKeptAsItIs() {
        val settings = TransformSettings()
        settings.minCropScale = 0.1
        // Ratio 0.5 / 0.3 again matches the rect's own width over height.
        val crop = RelativeRectFast(0.1, 0.2, 0.6, 0.5, 0.5 / 0.3)

        settings.clampCropRect(crop)

        val kept = settings.currentRelativeCropRect
        assertEquals(0.1, kept.left, 1e-9)
        assertEquals(0.2, kept.top, 1e-9)
        assertEquals(0.6, kept.right, 1e-9)
        assertEquals(0.5, kept.bottom, 1e-9)
    }
}
