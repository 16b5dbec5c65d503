/*
 * Tests two text panels without an activity. A StateHandler is built from a settings list carrying
 * the basic font pack, and before each test one text layer is created, added and selected. Each
 * panel is constructed on that handler, its layout is inflated without a parent and passed to
 * onAttached, and the panel is then driven through its own methods.
 */
package ly.img.android.pesdk.ui.panels

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import app.core.AppContext
import app.core.Product
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiStateText
import ly.img.android.pesdk.ui.panels.item.OptionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The text panels' rules on a selected text layer: blank text removes the layer, and the align
 * option turns the alignment on and keeps it for the next text.
 */
@RunWith(RobolectricTestRunner::class)
class TextPanelRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are set anew in selectATextLayer, which JUnit runs before every test, so each test
     * starts with its own handler and layer.
     */
    private lateinit var handler: StateHandler
    private lateinit var layers: LayerListSettings
    private lateinit var layer: TextLayerSettings

    @Before
    fun selectATextLayer() {
        AppContext.appContext = app
        val settingsList = PhotoEditorSettingsList()
        settingsList.getState(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack())
        handler = StateHandler(app, Product.PESDK, settingsList)
        // requireAsset fetches the font by id from the asset config that the font pack filled.
        val font = handler.findState(AssetConfig::class.java).requireAsset(FontAsset::class.java, "graphik_medium")
        layer = handler.createSettingsModel(TextLayerSettings::class.java,
            TextStickerConfig("Hello", Paint.Align.CENTER, font, Color.WHITE, Color.TRANSPARENT))
        layers = handler.findState(LayerListSettings::class.java)
        layers.addLayer(layer)
        // The panels act on the selected layer, so it is selected right after being added.
        layers.selectLayer(layer)
    }

    @Test
    fun blankTextInTheTextToolRemovesTheSelectedLayer() {
        val panel = TextToolPanel(handler)
        val view = LayoutInflater.from(app).inflate(R.layout.imgly_panel_tool_text, null)
        panel.onAttached(app, view)
        // onAttached fills the input field from the selected layer's text.
        assertEquals("Hello", panel.textInputField.text.toString())

        // Only spaces and a newline, so the text counts as blank.
        panel.textInputField.setText("  \n ")
        // Detaching applies the rule: the blank text removes the layer and clears the selection.
        panel.onBeforeDetach(view, false)

        assertFalse(layers.layers.contains(layer))
        assertEquals(null, layers.selectedLayer)
    }

    @Test
    fun theAlignOptionTurnsTheLayersAlignmentAndKeepsItForTheNextText() {
        val panel = TextOptionToolPanel(handler)
        val view = LayoutInflater.from(app).inflate(R.layout.imgly_panel_tool_text_option, null)
        panel.onAttached(app, view)
        // The align option is found by its option id; first throws if no such option is listed.
        val align = panel.optionAdapter.data.first { (it as OptionItem).optionId == 5 }

        // Each click moves the alignment on: the first turns CENTER into RIGHT, the second turns
        // RIGHT into LEFT.
        panel.onItemClick(align)
        assertEquals(Paint.Align.RIGHT, layer.getStickerConfig().align)
        panel.onItemClick(align)

        assertEquals(Paint.Align.LEFT, layer.getStickerConfig().align)
        // The chosen alignment is also stored in UiStateText for text added later, and the layer
        // itself stays in the list.
        assertEquals(Paint.Align.LEFT, handler.findState(UiStateText::class.java).alignment)
        assertTrue(layers.layers.contains(layer))
    }
}
