/*
 * Exercises the camera screen under Robolectric with a shadow back camera. openCamera starts the
 * screen through EditorBuilder and replays the recorded intent. The tests then trigger a shutter
 * click or feed gallery results, and read the editor intent the screen starts. startedEditor pumps
 * the main looper until a started activity appears, and sourceOf digs the load source out of the
 * settings list bundled in that intent. The editor's result is also fed back to check that the
 * screen passes it on and releases the camera on pause.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import app.core.AppContext
import app.gesture.task.CameraDevice
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import tr.com.drarenor.valdefen.R
import java.io.File

/**
 * Job 43: the camera screen, opened with the shop's settings list, takes a picture with the
 * (shadow) camera and opens the editor on it; a gallery pick is handled by its result.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewActivityTest {

    private fun openCamera(): ActivityController<CameraPreviewActivity> {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        // The camera shadow knows no cameras until one is added. Id 0 is registered as back-facing
        // so the screen has one to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // EditorBuilder aimed at CameraPreviewActivity starts the camera screen itself; the intent
        // it records is then built into the real activity.
        EditorBuilder(host, CameraPreviewActivity::class.java).withSettingsList(PhotoEditorSettingsList()).startActivityForResult(host, 1)
        return Robolectric.buildActivity(CameraPreviewActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
    }

    /** The editor the camera screen started (request code 2), after the main looper ran. */
    private fun startedEditor(camera: CameraPreviewActivity): Intent? {
        // Up to 10 s of looper runs and short sleeps. Returns null on timeout, so callers fail at
        // their !!.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(camera).nextStartedActivityForResult?.let {
                // The first started activity found must carry request code 2; any other code fails
                // at once instead of being skipped.
                assertEquals(2, it.requestCode)
                return it.intent
            }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * The list is read as a Parcelable under "BUNDLE" inside the bundle extra named SETTINGS_LIST.
     * Both lookups use !!, so an intent without a list fails the test.
     */
    private fun sourceOf(editor: Intent): Uri? =
        editor.getBundleExtra(ImgLyIntent.ExtraKey.SETTINGS_LIST.name)!!
            .getParcelable<SettingsList>("BUNDLE")!!.getState(LoadSettings::class.java).source

    @Test
    fun aPictureTakenOpensTheEditorOnItAndTheEditorsResultGoesBack() {
        val controller = openCamera()
        val camera = controller.get()
        // cameraOpen is a flag read on CameraDevice itself, not on the activity; it is checked
        // again after pause.
        assertTrue(CameraDevice.cameraOpen)

        camera.findViewById<android.view.View>(R.id.shutterButton).performClick()

        val editor = startedEditor(camera)!!
        assertEquals(PhotoEditorActivity::class.java.name, editor.component!!.className)
        val photo = sourceOf(editor)!!
        assertTrue(File(photo.path!!).exists())
        // Once the picture has been handed to the editor, no capture listener is left registered.
        assertNull(CameraDevice.getInstance().captureListener)

        // The editor's answer is faked with a RESULT_URI extra and delivered through the shadow,
        // as if the editor had returned.
        val edited = Intent().putExtra("RESULT_URI", photo)
        shadowOf(camera).receiveResult(editor, Activity.RESULT_OK, edited)
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // Intent does not override equals, so this passes only if the screen returns the very
        // intent it received.
        assertEquals(edited, shadowOf(camera).resultIntent)

        // Pausing alone must close the camera; stop and destroy then finish the activity's
        // lifecycle.
        controller.pause()
        assertFalse(CameraDevice.cameraOpen)
        controller.stop().destroy()
    }

    @Test
    fun aGalleryPickOpensTheEditorOnThePickedImageAndACanceledPickNothing() {
        val controller = openCamera()
        val camera = controller.get()

        // A canceled pick opens nothing.
        camera.onActivityResult(1, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(camera).nextStartedActivityForResult)

        // A real 4 x 4 PNG on disk, so the pick points at a readable image file.
        val png = File.createTempFile("pick", ".png")
        png.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        camera.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The picked file's Uri must arrive unchanged as the editor's load source.
        assertEquals(Uri.fromFile(png), sourceOf(startedEditor(camera)!!))
        controller.pause().stop().destroy()
    }
}
