/*
 * Drives the text-design tool in the Robolectric-built editor. The main menu gets one text-design
 * tool and the default design is set to ObviLixEqualWidth; text typed into the input panel must
 * then become the single text-design layer. Design and quick-option clicks go straight to the
 * adapters' click listeners, so no item views are needed for them; only the menu click goes
 * through a laid-out list in clickFirst. Every assertion reads the same layer object, so the
 * design swap and the invert toggle must change that layer in place.
 */
package ly.img.android.pesdk.ui.panels

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.core.AppContext
import app.tool.overlay.RenderTarget
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.pesdk.backend.text_design.layout.ObviLixEqualWidth
import ly.img.android.pesdk.backend.text_design.layout.ObviLixSunshine
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigObviLix
import ly.img.android.pesdk.ui.panels.item.ObviLixInvertOption
import ly.img.android.pesdk.ui.panels.item.ObviLixItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.widgets.findContainer
import ly.img.android.pesdk.ui.widgets.waitForPanels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R

/**
 * Job: in the editor the shop opens with its text-design menu entry, the text-design tool takes
 * typed text and adds a text-design layer in the default design; the layer's options pick another
 * design, and the invert option inverts the layer and back.
 */
@RunWith(RobolectricTestRunner::class)
class TextDesignToolTest {

    @Test
    fun typedTextBecomesATextDesignLayerWhoseOptionsPickTheDesignAndInvertIt() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settingsList = PhotoEditorSettingsList()
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.parse("file:///photo.jpg")
        settingsList.getOrCreateState(UiConfigMainMenu::class.java).setToolList(ToolItem("imgly_tool_text_design",
            R.string.text_design_text, ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
        // The default design set here is the one the new layer must carry in its sticker config.
        settingsList.getOrCreateState(UiConfigObviLix::class.java).defaultLayoutIdValue = ObviLixEqualWidth.IDENTIFIER
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val container = findContainer(editor.rootView)!!

        val menu = waitForPanels(container, 1)[0]
        clickFirst(menu.toolView!!.findViewById(R.id.optionList))
        val input = waitForPanels(container, 2)[1] as ObviLixToolPanel
        // The layer's text is asserted without the trailing space, so the tool must trim what was
        // typed.
        input.textInputField.setText("Happy birthday ")
        // The done action commits the text, and the layer is looked up right after with no looper
        // idling in between.
        input.textInputField.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val layers = editor.stateHandler!!.findState(LayerListSettings::class.java)
        // single() fails the test if the tool added no text-design layer or more than one.
        val layer = layers.layers.filterIsInstance<ObviLixLayerSettings>().single()
        assertEquals("Happy birthday", layer.getText())
        assertEquals(ObviLixEqualWidth.IDENTIFIER, layer.getStickerConfig().assetId)
        assertSame(layer, layers.selectedLayer)
        // This checks only the handler's type, not that anything was drawn.
        assertTrue(layer.getLayerHandler() is RenderTarget)

        // The selected layer opens its options; a design of the list replaces the layer's design.
        val options = waitForPanels(container, 2)[1] as ObviLixOptionToolPanel
        // findItemById looks up the Sunshine design by its identifier; the cast fails if the list
        // holds a different item type under that id.
        val sunshine = options.designItems.findItemById(ObviLixSunshine.IDENTIFIER) as ObviLixItem
        options.optionAdapter.onItemClickListener.onItemClick(sunshine)
        assertEquals(ObviLixSunshine.IDENTIFIER, layer.getStickerConfig().assetId)
        // Switching the design keeps the typed text.
        assertEquals("Happy birthday", layer.getText())

        // The invert option inverts the layer and shows it; a second click turns it back.
        val invert = options.quickOptions.filterIsInstance<ObviLixInvertOption>().single()
        // The same option object is clicked twice; both the layer and the option's own inverted
        // flag must follow each click.
        options.quickAdapter.onItemClickListener.onItemClick(invert)
        assertTrue(layer.isObviLixInverted() && invert.inverted)
        options.quickAdapter.onItemClickListener.onItemClick(invert)
        // After the second click both are false again, so each click toggles the state rather than
        // setting it.
        assertFalse(layer.isObviLixInverted() || invert.inverted)
    }

    /**
     * Measures and lays out the list at 1080×400 so that child 0 exists with bounds, then clicks
     * it; a false performClick means no listener ran.
     */
    private fun clickFirst(list: ViewGroup) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        assertTrue(list.getChildAt(0).performClick())
    }
}
