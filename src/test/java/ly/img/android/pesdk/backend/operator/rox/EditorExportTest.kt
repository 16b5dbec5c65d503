/*
 * Runs a full save through the photo editor under Robolectric. A small PNG is written to a temp
 * file and set as the load source, the editor is started through PhotoEditorBuilder, and the
 * recorded intent is replayed into a real PhotoEditorActivity. A setting is changed and the save
 * event is fired. The test then pumps the main looper until the editor finishes, and checks the
 * result code and the file behind the result Uri.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.app.Activity
import android.net.Uri
import android.os.Looper
import app.core.AppContext
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Jobs 41/42: the editor, opened through the shop's builder on a PNG, saves: the export stack
 * (load, filter, adjustment, crop mask, layers, save) renders on the GL thread, writes the image
 * and the editor finishes with the result Uri.
 */
@RunWith(RobolectricTestRunner::class)
class EditorExportTest {

    @Test
    fun savingRunsTheExportStackAndReturnsTheWrittenImage() {
        // The global context is set before any settings list or editor state is built.
        AppContext.appContext = RuntimeEnvironment.getApplication()

        val source = File.createTempFile("source", ".png")
        // An 8 x 6 image filled with one fully opaque colour, so the export has real pixels to
        // carry through.
        val image = BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until 8) for (y in 0 until 6) image.setRGB(x, y, 0xff3366cc.toInt())
        ImageIO.write(image, "png", source)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settingsList = PhotoEditorSettingsList()
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.fromFile(source)
        // The builder only records the started intent on the host's shadow. The editor is then
        // built from that intent, so it sees the settings list exactly as the builder packed it.
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        val started = shadowOf(host).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, started.intent).setup()
        val editor = controller.get()

        // A non-zero brightness makes the saved image pass through the adjustment with a value
        // that differs from the default.
        editor.stateHandler[ColorAdjustmentSettings::class].brightness = 0.2f
        // Save is triggered by posting the menu event by name, not by clicking a button.
        editor.menuState.notifyChanged("UiStateMenu.SAVE_CLICKED")

        // The loop runs whatever the main looper has queued, then sleeps, until the editor is
        // finishing or 30 s have passed. On timeout the assertion below fails instead of the test
        // hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (!editor.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue("the editor finishes after the export", editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = EditorSDKResult(shadowOf(editor).resultIntent)
        // resultUri and its path are unwrapped with !!, so a result without a Uri fails here.
        val written = File(result.resultUri!!.path!!)
        assertTrue(written.length() > 0)
        // The PNG signature: the source was a PNG, so the export is one.
        assertArrayEquals(
            byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()),
            written.readBytes().copyOf(4)
        )
    }
}
