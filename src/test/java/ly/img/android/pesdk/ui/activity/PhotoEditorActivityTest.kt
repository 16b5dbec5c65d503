/*
 * Starts PhotoEditorActivity from the intent PhotoEditorBuilder records on a plain host activity.
 * It then checks that the editor's state handler was built from the passed settings list: its
 * product, the load source and the panel the menu opens on. The photo Uri is only compared as a
 * value; the test never creates the file behind it.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.net.Uri
import app.core.AppContext
import app.core.Product
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 41: the shop's builder opens the photo editor on its settings list; the editor starts on
 * the main menu panel.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoEditorActivityTest {

    @Test
    fun theShopsBuilderOpensThePhotoEditorOnItsSettingsList() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val photo = Uri.parse("file:///photo.jpg")
        val settingsList = PhotoEditorSettingsList()
        // The source is set on the list before the builder packs it, so it travels inside the
        // intent.
        settingsList.getOrCreateState(LoadSettings::class.java).source = photo

        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1, started.requestCode)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, started.intent).setup().get()
        // A PhotoEditorSettingsList must give the editor's handler the PESDK product.
        assertEquals(Product.PESDK, editor.stateHandler.product)
        assertEquals(photo, editor.stateHandler[LoadSettings::class].source)
        // The first panel must be the main menu, not a tool panel.
        assertTrue(editor.stateHandler[UiStateMenu::class].currentPanel is MenuToolPanel)
    }
}
