/*
 * Checks two things about EditorBuilder used without a settings list. It still starts the target
 * activity for a result with the given request code. The ImgLyEditorActivity it launches then
 * throws when its state handler is first read, and the message must name PhotoEditorBuilder.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import app.core.AppContext
import app.editor.event.ImgLyEditorActivity
import app.state.HasStateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorBuilderTest {

    @Test
    fun builderStartsTheEditorForAResultAndTheEditorRefusesToRunWithoutASettingsList() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // No withSettingsList call, so the started intent carries no settings list.
        EditorBuilder(host, ImgLyEditorActivity::class.java).startActivityForResult(host, 1)

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1, started.requestCode)
        assertEquals(ImgLyEditorActivity::class.java.name, started.intent.component!!.className)

        // Only create() is run. Reading stateHandler through HasStateHandler must throw a
        // RuntimeException.
        val editor = Robolectric.buildActivity(ImgLyEditorActivity::class.java, started.intent).create().get()
        val error = assertThrows(RuntimeException::class.java) { (editor as HasStateHandler).stateHandler }
        assertTrue(error.message!!.contains("PhotoEditorBuilder"))
    }
}
