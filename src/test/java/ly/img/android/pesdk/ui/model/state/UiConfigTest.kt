/*
 * Checks the editor configs filled in before the editor starts: the main menu's tool list, the
 * crop aspect items with their tool visibility, and the crop aspect assets. The second test sets
 * them all on a PhotoEditorSettingsList, round-trips the list through a Parcel and reads it back
 * with SettingsList.CREATOR. Every assertion there is therefore about what the editor side
 * receives. The last test builds a ConfigMap alone to check the name an aspect item falls back to.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import app.core.AppContext
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The editor configs the shop's photo previews set before they open the editor.
 */
@RunWith(RobolectricTestRunner::class)
class UiConfigTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun theMainMenuListsExactlyTheToolsTheShopSets() {
        val menu = UiConfigMainMenu()
        // The second setToolList call replaces the list rather than appending, so only the
        // transform tool is left.
        menu.setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
            ToolItem("imgly_tool_filter", R.string.filter_text, ImageSource.create(R.drawable.imgly_icon_tool_filters)),
        )
        // The delete path sets the menu again, with the transform tool alone.
        menu.setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
        )

        assertEquals(listOf("imgly_tool_transform"), menu.toolList.map { it.identifier })
        // The name is the resolved crop_text string, not its resource id.
        assertEquals("Crop", menu.toolList[0].name)
    }

    @Test
    fun theShopsMenuAndAspectsReachTheEditorThroughTheSettingsList() {
        // As the photo previews do before they start the editor with the list.
        val settingsList = PhotoEditorSettingsList()
        settingsList.getOrCreateState(UiConfigMainMenu::class.java).setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
            ToolItem("imgly_tool_text_design", R.string.text_design_text, ImageSource.create(R.drawable.imgly_icon_tool_text_design)),
        )
        settingsList.getOrCreateState(UiConfigAspect::class.java).apply {
            // The aspect items hold only ids; the matching CropAspectAssets are added to the
            // config map below.
            aspectItems.applyChanges(listOf(CropAspectItem("my_crop_1"), CropAspectItem("my_crop_2")))
            toolVisibility = UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS
        }
        settingsList.assetConfig.getConfigMap(CropAspectAsset::class.java).apply {
            // clear() drops whatever the map already held, so only the two aspects remain, in the
            // order they are added.
            clear()
            add(CropAspectAsset("my_crop_1", 4, 3, false))
            add(CropAspectAsset("my_crop_2", 3, 4, false))
        }

        val parcel = Parcel.obtain()
        settingsList.writeToParcel(parcel, 0)
        // Rewound before reading, so the rebuilt list starts at the first written byte.
        parcel.setDataPosition(0)
        val editorSide = SettingsList.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        val menu = editorSide.getOrCreateState(UiConfigMainMenu::class.java)
        assertEquals(listOf("imgly_tool_transform", "imgly_tool_text_design"), menu.toolList.map { it.identifier })
        val aspects = editorSide.getOrCreateState(UiConfigAspect::class.java)
        assertEquals(listOf("my_crop_1", "my_crop_2"), aspects.aspectItems.map { it.identifier })
        // The entry must also be found by id after parcelling, not only by its position.
        assertNotNull(aspects.aspectItems.findItemById("my_crop_2"))
        assertEquals(UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS, aspects.toolVisibility)
        // Only the product's own crop aspects, in their order.
        val crops = editorSide.assetConfig.getConfigMap(CropAspectAsset::class.java).toList()
        assertEquals(listOf("my_crop_1", "my_crop_2"), crops.map { it.assetId })
        // my_crop_2 is 3 by 4, so its ratio is 3 / 4 = 0.75; my_crop_1 would give 4 / 3, about
        // 1.333.
        assertEquals(0.75f, crops[1].ratio.toFloat(), 0.001f)
    }

    @Test
    fun anAspectWithoutALabelIsNamedByItsRatio() {
        val assets = ConfigMap(CropAspectAsset::class.java)
        assets.add(CropAspectAsset("my_crop_1", 3, 2, false))

        // Without a label the name is built from the asset's two numbers: 3 and 2 give "3:2".
        assertEquals("3:2", CropAspectItem("my_crop_1").getName(assets))
    }
}
