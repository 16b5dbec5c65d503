package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import app.core.AppContext
import app.core.Product
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The adjustment pass's colour matrix: exposure scales the colour channels by 2^exposure, and the
 * brightness is added after it.
 */
@RunWith(RobolectricTestRunner::class)
class RoxAdjustOperationTest {

    @Test
    fun exposureDoublesTheColoursBeforeTheBrightnessIsAdded() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appContext = app
        // The settings come from a StateHandler, as in the editor, not built on their own.
        val settings = StateHandler(app, Product.PESDK, PhotoEditorSettingsList())[ColorAdjustmentSettings::class]
        settings.exposure = 1f
        // On this scale a brightness of 1 would add 255 to each channel.
        settings.brightness = 0.1f

        // ColorMatrix is 4 x 5, row by row: the diagonal scales R, G, B and A, and the fifth
        // column is each channel's offset.
        val matrix = RoxAdjustOperation().buildAdjustMatrix(settings, ColorMatrix())

        // 0.1 brightness adds 25.5 to each colour channel, after the exposure's doubling.
        assertArrayEquals(
            floatArrayOf(
                2f, 0f, 0f, 0f, 25.5f,
                0f, 2f, 0f, 0f, 25.5f,
                0f, 0f, 2f, 0f, 25.5f,
                0f, 0f, 0f, 1f, 0f
            ),
            matrix.array, 0.001f
        )
    }
}
