package ly.img.android.pesdk.ui.panels

import android.view.LayoutInflater
import android.view.View
import app.core.AppContext
import app.core.Product
import app.ui.adapter.EntityAdapter
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.ui.panels.item.ToolItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The editor's tool panels: the main menu lists the tools the shop sets; the transform panel's
 * aspect choice reaches the transform settings.
 */
@RunWith(RobolectricTestRunner::class)
class ToolPanelTest {

    private lateinit var handler: StateHandler

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        handler = StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK))
    }

    @Test
    fun theMenuPanelListsTheMainMenusTools() {
        handler.findState(UiConfigMainMenu::class.java).setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
            ToolItem("imgly_tool_filter", R.string.filter_text, ImageSource.create(R.drawable.imgly_icon_tool_filters)),
        )
        // The editor opens on the main menu's panel, which UiStateMenu looks up under this id.
        UiState.panels.add(PanelData("imgly_tool_mainmenu", MenuToolPanel::class.java))
        val panel = MenuToolPanel(handler)
        val context = RuntimeEnvironment.getApplication()
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.imgly_panel_tool_menu, null)

        panel.onAttached(context, view)

        val tools = (view.findViewById<RecyclerView>(ViewIds.optionList).adapter as EntityAdapter).data
        assertEquals(listOf("imgly_tool_transform", "imgly_tool_filter"), tools.map { (it as ToolItem).identifier })
        val quick = (view.findViewById<RecyclerView>(ViewIds.quickOptionList).adapter as EntityAdapter).data
        assertEquals(2, quick.size)
    }

    @Test
    fun theTransformPanelsAspectChoiceReachesTheTransformSettings() {
        handler.findState(AssetConfig::class.java).addAssets(CropAspectAsset("my_crop_4_3", 4, 3, false))
        val panel = TransformToolPanel(handler)

        panel.onItemClick(CropAspectItem("my_crop_4_3"))

        assertEquals("my_crop_4_3", handler.findState(TransformSettings::class.java).aspectAsset?.assetId)
    }
}
