package ly.img.android.pesdk.assets.font.basic

import app.core.AppContext
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

@RunWith(RobolectricTestRunner::class)
class FontPackBasicTest {

    @Test
    fun theFontPackSetAsThePreviewsDoGivesTheTextToolTheAppsFontsAndTheirPreviews() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val settingsList = PhotoEditorSettingsList()

        settingsList.getState(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack())

        val config = settingsList.getState(UiConfigText::class.java)
        val ids = config.fontList.map { it.identifier }
        assertEquals(listOf("graphik_regular", "graphik_medium"), ids)
        assertEquals(ids, config.fontPreviewList.map { it.identifier })
        // Each id names a font the app ships.
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(
            listOf(R.font.graphik_regular, R.font.graphik_medium),
            ids.map { res.getIdentifier(it, "font", RuntimeEnvironment.getApplication().packageName) }
        )
    }
}
