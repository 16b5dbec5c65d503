package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import app.core.AppContext
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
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
        menu.setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
            ToolItem("imgly_tool_filter", R.string.filter_text, ImageSource.create(R.drawable.imgly_icon_tool_filters)),
        )
        // The delete path sets the menu again, with the transform tool alone.
        menu.setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
        )

        assertEquals(listOf("imgly_tool_transform"), menu.toolList.map { it.identifier })
        assertEquals("Crop", menu.toolList[0].name)
    }

    @Test
    fun theProductsAspectsReachTheEditorThroughTheParcel() {
        val aspects = UiConfigAspect()
        aspects.aspectItems.applyChanges(listOf(CropAspectItem("my_crop_1"), CropAspectItem("my_crop_2")))
        aspects.toolVisibility = UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS

        val parcel = Parcel.obtain()
        aspects.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = UiConfigAspect.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(listOf("my_crop_1", "my_crop_2"), read.aspectItems.map { it.identifier })
        assertNotNull(read.aspectItems.findItemById("my_crop_2"))
        assertEquals(UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS, read.toolVisibility)
    }

    @Test
    fun anAspectWithoutALabelIsNamedByItsRatio() {
        val assets = ConfigMap(CropAspectAsset::class.java)
        assets.add(CropAspectAsset("my_crop_1", 3, 2, false))

        assertEquals("3:2", CropAspectItem("my_crop_1").getName(assets))
    }
}
