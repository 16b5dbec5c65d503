/*
 * Sets FontPackBasic's pack on the text tool config of a PhotoEditorSettingsList and checks both
 * the ids the tool lists and the fonts they resolve to. The first test maps each id to the app's
 * res/font folder through Resources.getIdentifier. That call returns 0 for a name with no such
 * font, so a wrong id shows up as 0 in the compared list. The second test looks each id up in the
 * settings list's FontAsset config map and compares the typeface with ResourcesCompat's load of
 * the same resource. AppContext is set before the settings list is created in both tests.
 */
package ly.img.android.pesdk.assets.font.basic

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.core.AppContext
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

@RunWith(RobolectricTestRunner::class)
class FontPackBasicTest {

    @Test
    fun theFontPackSetAsThePreviewsDoGivesTheTextToolTheAppsFontsAndTheirPreviews() {
        // Must come before PhotoEditorSettingsList is created.
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val settingsList = PhotoEditorSettingsList()

        settingsList.getState(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack())

        val config = settingsList.getState(UiConfigText::class.java)
        val ids = config.fontList.map { it.identifier }
        assertEquals(listOf("graphik_regular", "graphik_medium"), ids)
        // The previews share the font list's ids, in the same order.
        assertEquals(ids, config.fontPreviewList.map { it.identifier })
        // Each id names a font the app ships.
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(
            listOf(R.font.graphik_regular, R.font.graphik_medium),
            ids.map { res.getIdentifier(it, "font", RuntimeEnvironment.getApplication().packageName) }
        )
    }

    @Test
    fun eachFontOfThePackLoadsFromTheAppsResFont() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appContext = app
        val settingsList = PhotoEditorSettingsList()
        settingsList.getState(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack())

        // As the text tool's font list does for each item it shows.
        val fonts = settingsList.assetConfig.getConfigMap(FontAsset::class.java)
        // The !! fails the test when an id has no FontAsset in the config map.
        val loaded = settingsList.getState(UiConfigText::class.java).fontList.map { fonts.findById(it.identifier)!!.typeface }

        assertEquals(
            listOf(ResourcesCompat.getFont(app, R.font.graphik_regular), ResourcesCompat.getFont(app, R.font.graphik_medium)),
            loaded
        )
        // Checks that no id fell back to the default typeface.
        loaded.forEach { assertNotSame(Typeface.DEFAULT, it) }
    }
}
