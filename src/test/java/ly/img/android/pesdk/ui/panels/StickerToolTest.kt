/*
 * Runs a sticker through the Robolectric-built editor. A real 80×60 PNG is written to a temp file
 * as the photo, the main menu gets one sticker tool, and one category holds the only sticker
 * asset. Lists are clicked through clickFirst. The sticker, options and tint panels are then taken
 * from the container's stack by position, and state is read from the editor's own state handler.
 * The save step is polled on the main looper against a deadline, because its result appears only
 * after further main-looper work.
 */
package ly.img.android.pesdk.ui.panels

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.AppContext
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.widgets.ToolContainer
import ly.img.android.pesdk.ui.widgets.findContainer
import ly.img.android.pesdk.ui.widgets.waitForPanels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Job: in the editor opened by the shop's builder, the main menu's sticker item opens the sticker
 * tool; a category shows its stickers, a sticker becomes a new, selected layer, and the selected
 * sticker layer opens its options tool; saving draws the sticker from its texture.
 */
@RunWith(RobolectricTestRunner::class)
class StickerToolTest {

    @Test
    fun aChosenStickerBecomesTheSelectedStickerLayerWithItsOptionsTool() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settingsList = PhotoEditorSettingsList()
        val photo = File.createTempFile("photo", ".png")
        // An actual image file is written, since the save step below decodes and draws the photo.
        ImageIO.write(BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo)
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.fromFile(photo)
        val icon = ImageSource.create(R.drawable.imgly_icon_add)
        settingsList.getOrCreateState(UiConfigMainMenu::class.java)
            .setToolList(ToolItem("imgly_tool_sticker_selection", R.string.pesdk_sticker_title_name, icon))
        // The id "sticker_star" links this asset to the ImageStickerItem below and is the id the
        // layer's config must name.
        settingsList.getOrCreateState(AssetConfig::class.java).addAssets(ImageStickerAsset("sticker_star", R.drawable.imgly_icon_add, null))
        settingsList.getOrCreateState(UiConfigSticker::class.java).stickerListsValue.add(
            StickerCategoryItem("category_shapes", R.string.pesdk_sticker_title_name, icon, ImageStickerItem("sticker_star", "Star", icon)))
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val container = findContainer(editor.rootView)!!

        val menu = waitForPanels(container, 1)[0]
        clickFirst(menu.toolView!!.findViewById(R.id.optionList))
        // The sticker panel is pushed second, on top of the menu.
        val panel = waitForPanels(container, 2)[1] as StickerToolPanel

        // The category opens the grid of its stickers; the sticker is added.
        clickFirst(panel.optionList)
        // Runs pending main-thread work so that the category's expansion is applied before
        // expandView is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, panel.expandView.visibility)
        clickFirst(panel.gridView)

        // Layers are read from the editor's state handler, not from the settings list built above.
        val layers = editor.stateHandler!!.findState(LayerListSettings::class.java)
        val layer = layers.selectedLayer as ImageStickerLayerSettings
        assertEquals("sticker_star", layer.getStickerConfig()!!.assetId)
        assertTrue(layers.layers.contains(layer))
        // The new layer must be bound to the same handler as the editor.
        assertSame(editor.stateHandler, layer.stateHandler)
        // The selected sticker layer names its tool: the options panel takes the selection's place.
        val options = waitForPanels(container, 2)[1]
        assertTrue(options is StickerOptionToolPanel)
        assertSame(options, editor.stateHandler!!.findState(UiStateMenu::class.java).currentPanel)

        // The tint option's colour panel tints the selected sticker with the chosen colour.
        editor.stateHandler!!.findState(UiStateMenu::class.java).pushTool("imgly_tool_sticker_tint_color")
        val tint = waitForPanels(container, 3)[2] as ColorOptionStickerTintToolPanel
        // The colour is taken by index 2 of the configured list; the assertion below expects it to
        // be opaque white.
        val white = editor.stateHandler!!.findState(UiConfigSticker::class.java).stickerColorList[2]
        tint.onItemClick(white)
        // -1 is 0xFFFFFFFF as a signed ARGB int, that is, opaque white.
        assertEquals(-1, layer.tintColor)

        // Saving draws the layers: the sticker's texture is drawn from its image, then it is placed.
        editor.menuState.notifyChanged("UiStateMenu.SAVE_CLICKED")
        // Polls for up to 30 s, idling the main looper every 20 ms, until the editor is finishing
        // and the layer is placed. Only the placement is asserted, so a timeout shows up as that
        // assertion failing.
        val deadline = System.currentTimeMillis() + 30_000
        while (!(editor.isFinishing && layer.hasInitialPosition) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(layer.hasInitialPosition)
    }

    /**
     * Measures and lays out the list at 1080×400 before clicking child 0; the assertion catches a
     * child with no click listener.
     */
    private fun clickFirst(list: ViewGroup) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        assertTrue(list.getChildAt(0).performClick())
    }



}
