/*
 * Two Robolectric tests drive editor tool panels directly through a StateHandler built on a
 * PhotoEditorSettingsList, with no activity started. Each test reaches its panel through
 * UiStateMenu, inflates that panel's layout and calls onAttached before using it. The crop test
 * narrows the main menu to one transform item and the aspect config to two assets. It then checks
 * that clicking an aspect writes TransformSettings and moves the adapter's selection. The
 * adjustment test picks an option by id and checks that a slider value reaches
 * ColorAdjustmentSettings.
 */
package ly.img.android.pesdk.ui.panels

import android.os.Looper
import android.view.LayoutInflater
import app.core.AppContext
import app.core.Product
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AdjustOption
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R
import ly.img.android.pesdk.ui.panels.item.ToolItem

/**
 * The transform tool, opened from the editor's main menu on the product's crop aspects, as the
 * shop's photo previews set them.
 */
@RunWith(RobolectricTestRunner::class)
class ToolPanelTest {

    @Test
    fun theMainMenusCropToolOpensOnTheProductsAspectsAndSetsTheChosenOne() {
        val app = RuntimeEnvironment.getApplication()
        // Set in each test, since Robolectric gives every test a fresh application.
        AppContext.appContext = app
        val settingsList = PhotoEditorSettingsList()
        val crop = ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform))
        settingsList.getOrCreateState(UiConfigMainMenu::class.java).setToolList(crop)
        // A 4:3 product: its ratio and the swapped one, nothing else.
        settingsList.assetConfig.getConfigMap(CropAspectAsset::class.java).apply {
            // Clearing drops the default aspects, so the panel can offer only the two added here,
            // in this order, as the check below expects.
            clear()
            add(CropAspectAsset("my_crop_1", 4, 3, false))
            add(CropAspectAsset("my_crop_2", 3, 4, false))
        }
        // The aspect items name the same identifiers as the config assets above.
        settingsList.getOrCreateState(UiConfigAspect::class.java)
            .aspectItems.applyChanges(listOf(CropAspectItem("my_crop_1"), CropAspectItem("my_crop_2")))
        val handler = StateHandler(app, Product.PESDK, settingsList)
        val menu = handler[UiStateMenu::class]

        (menu.currentPanel as MenuToolPanel).onItemClick(crop)

        // The menu panel's click has replaced the current panel with the transform tool, or this
        // cast throws.
        val panel = menu.currentPanel as TransformToolPanel
        // What the panel's view does once inflated: attached, then shown (and so subscribed).
        val view = LayoutInflater.from(app).inflate(R.layout.imgly_panel_tool_transform, null)
        panel.onAttached(app, view)
        panel.playShowAnimation(view)
        val aspects = panel.aspectAdapter.data
        assertEquals(listOf("my_crop_1", "my_crop_2"), aspects.map { (it as CropAspectItem).identifier })

        // Index 1 is my_crop_2, the 3:4 aspect.
        panel.onItemClick(aspects[1] as CropAspectItem)
        // Runs what the click posted to the main looper, so the settings change and the list's
        // reselection happen before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val transform = handler[TransformSettings::class]
        assertEquals("my_crop_2", transform.aspectAsset?.assetId)
        assertTrue(transform.getHasFixedAspect())
        // my_crop_2 is 3 wide by 4 high, and 3 / 4 = 0.75.
        assertEquals(0.75, transform.aspectRatioValue, 0.001)
        // The list follows the settings' ASPECT event.
        assertEquals(aspects[1], panel.aspectAdapter.selectedItem)
    }

    @Test
    fun theAdjustmentToolsBrightnessSliderSetsTheBrightness() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appContext = app
        val handler = StateHandler(app, Product.PESDK, PhotoEditorSettingsList())
        val menu = handler[UiStateMenu::class]

        menu.switchTool("imgly_tool_adjustment")

        val panel = menu.currentPanel as AdjustmentToolPanel
        val view = LayoutInflater.from(app).inflate(R.layout.imgly_panel_tool_adjust, null)
        panel.onAttached(app, view)
        // Picks the option whose id is 7; first throws if no option has that id.
        panel.onItemClick(panel.optionAdapter.data.first { (it as AdjustOption).optionId == 7 })
        // The slider value 0.4 is expected unchanged as brightness, while contrast stays at 0.
        panel.onValueChange(panel.seekSlider, 0.4f)

        assertEquals(0.4f, handler[ColorAdjustmentSettings::class].brightness, 0.0001f)
        assertEquals(0f, handler[ColorAdjustmentSettings::class].contrast, 0.0001f)
    }
}
