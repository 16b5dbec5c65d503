package app.sdk.core.camera

import android.content.ContextWrapper
import android.graphics.SurfaceTexture
import android.os.Looper
import app.core.AppContext
import app.core.Product
import app.gesture.task.CameraDevice
import app.state.HasStateHandler
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.preview.GlCameraInputCorrectionOperation
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 43, the live preview: the camera's frames run through the preview chain on the GL thread,
 * fitted upright into the view, and through the filter chosen in FilterSettings.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewTest {

    /**
     * The device is a singleton that outlives the test, so tearDown puts back every field the test
     * sets.
     */
    private val camera = CameraDevice.getInstance()

    @After
    fun tearDown() {
        camera.lastPreviewState = null
        camera.orientation = 0
        camera.previewTexture = null
    }

    /**
     * Results come from the GL thread and are delivered on the main looper, so the loop keeps
     * idling it. After 20 s the final assert fails instead of hanging.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun theCameraFrameIsFittedUprightIntoTheViewAndFiltered() {
        val app = RuntimeEnvironment.getApplication()
        // The editor classes read AppContext, so it is set before the preview is built.
        AppContext.appContext = app
        val states = StateHandler(app, Product.PESDK, PhotoEditorSettingsList())
        // The preview finds its StateHandler through this context.
        val context = object : ContextWrapper(app), HasStateHandler {
            override var stateHandler = states
        }
        // A landscape 640x480 camera, turned 90 degrees to stand upright on a portrait display.
        camera.lastPreviewState = CameraDevice.FocusArea(640, 480)
        camera.orientation = 90

        val preview = CameraPreview(context)
        preview.layout(0, 0, 1080, 1920)
        preview.start()
        // Robolectric never creates a surface, so the callback is called by hand to start
        // rendering.
        preview.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
        // The chain has three operations once it is built: the correction first, then the filter.
        waitFor { preview.renderer.operations?.operations?.items?.size == 3 }
        val operations = preview.renderer.operations!!.operations.items
        val correction = operations[0] as GlCameraInputCorrectionOperation
        val filter = operations[1] as GlFilterOperation
        // The filter runs after the correction has drawn the first frame.
        waitFor { filter.outputTarget != null }

        // The upright 480x640 frame fills the width; 240 px stay free above and below.
        assertArrayEquals(floatArrayOf(-1f, 0.75f, -1f, -0.75f, 1f, 0.75f, 1f, -0.75f), correction.vertices, 0.0001f)
        // Against the vertex order, the texture corners are turned by 90 degrees to undo the
        // camera orientation.
        assertArrayEquals(floatArrayOf(1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f), correction.texCoords, 0.0001f)

        // The asset is compared by identity (===), so any two colours will do.
        val duotone = DuotoneFilterAsset("test_duotone", 0xff000044.toInt(), 0xffffeecc.toInt())
        states[FilterSettings::class].filterValue = duotone
        // render() makes the chain read the new setting. The filter picks it up on the GL thread,
        // hence the waitFor.
        preview.render()
        waitFor { filter.filterAsset === duotone }

        // No filter: the frame passes through unchanged.
        states[FilterSettings::class].filterValue = FilterAsset.NONE
        preview.render()
        // FilterAsset.NONE shows up in the operation as a null asset.
        waitFor { filter.filterAsset == null }
        preview.stop()
    }
}
