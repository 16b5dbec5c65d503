/*
 * Opens a real PhotoEditorActivity with a settings list set up for the filter or the overlay tool,
 * then drives it as a user would. It finds views by type in the view tree, clicks entries in a
 * panel's option list, and waits on the ToolContainer until the panel stack reaches a given depth.
 * The filter test checks that the title bar's accept button keeps a pick and cancel restores the
 * previous one. The overlay tests check the blend mode and intensity an overlay brings, and how a
 * second tap moves to the next blend mode.
 */
package ly.img.android.pesdk.ui.panels

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.AppContext
import app.export.BlendMode
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.widgets.ImgLyTitleBar
import ly.img.android.pesdk.ui.widgets.ToolContainer
import ly.img.android.pesdk.ui.widgets.waitForPanels
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R
import java.time.Duration

/**
 * Jobs: the filter and overlay tools, opened from the main menu of the editor the shop starts, and
 * left through the title bar's accept and cancel buttons.
 */
@RunWith(RobolectricTestRunner::class)
class FilterOverlayToolTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun aPickedFilterIsKeptByAcceptAndRevertedByCancel() {
        // The shop's editing settings (PhotoListPreviewActivity.startPhotoEditor).
        val settingsList = PhotoEditorSettingsList()
        // With the filter pack set and two tools in the main menu, menu entry 1 is the filter
        // tool.
        settingsList.getState(UiConfigFilter::class.java).filterItems.applyChanges(FilterPackBasic.getFilterPack())
        settingsList.getState(UiConfigMainMenu::class.java).setToolList(
            ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform)),
            ToolItem("imgly_tool_filter", R.string.filter_text, ImageSource.create(R.drawable.imgly_icon_tool_filters)),
        )
        val editor = openEditor(settingsList)
        val container = find(editor.rootView, ToolContainer::class.java)!!
        val filterSettings = editor.stateHandler.findState(FilterSettings::class.java)

        // waitForPanels returns the container's panels once there are the given number; index 0 is
        // the main menu.
        val menu = waitForPanels(container, 1)[0]
        clickItem(menu, 1)
        // Two panels means the filter tool opened on top of the menu.
        val filterTool = waitForPanels(container, 2)[1] as FilterToolPanel
        assertEquals("Filter", find(editor.rootView, ImgLyTitleBar::class.java)!!.titleViews.last().text.toString())
        // Filter entry 1 is the desert duotone, as the next assertion checks; entry 2 is the ocean
        // one.
        clickItem(filterTool, 1)
        assertEquals("imgly_duotone_desert", filterSettings.filterValue.assetId)
        // A duotone filter starts at its own intensity, not the unfiltered image's full one.
        assertEquals(0.5f, filterSettings.filterIntensity, 0f)

        // performClick returns true only if a click listener ran, so this also checks the button
        // is wired.
        assertTrue(find(editor.rootView, AcceptButton::class.java)!!.performClick())
        // Back to one panel means the tool closed.
        waitForPanels(container, 1)
        assertEquals("imgly_duotone_desert", filterSettings.filterValue.assetId)

        clickItem(menu, 1)
        // Picking entry 2 switches the filter to ocean. Cancel must then restore desert, the value
        // accepted before this visit, not the unfiltered state.
        clickItem(waitForPanels(container, 2)[1], 2)
        assertEquals("imgly_duotone_ocean", filterSettings.filterValue.assetId)
        assertTrue(find(editor.rootView, CancelButton::class.java)!!.performClick())
        waitForPanels(container, 1)
        assertEquals("imgly_duotone_desert", filterSettings.filterValue.assetId)
    }

    @Test
    fun aPickedOverlayIsHeldWithItsBlendModeAndIntensity() {
        val editor = openEditor(overlaySettingsList())
        val container = find(editor.rootView, ToolContainer::class.java)!!
        val overlaySettings = editor.stateHandler.findState(OverlaySettings::class.java)

        // The menu holds only the overlay tool, so entry 0 opens it.
        clickItem(waitForPanels(container, 1)[0], 0)
        val overlayTool = waitForPanels(container, 2)[1] as OverlayToolPanel
        // Entry 1 is the golden overlay, appended after the basic pack's single none entry.
        clickItem(overlayTool, 1)

        assertEquals("imgly_overlay_golden", overlaySettings.overlayAsset.assetId)
        // The blend mode and intensity match the OverlayAsset registered in the asset config,
        // since the list item carries neither.
        assertEquals(BlendMode.MULTIPLY, overlaySettings.blendMode)
        assertEquals(0.8f, overlaySettings.intensity, 0f)
    }

    @Test
    fun tappingTheActiveOverlayAgainTakesTheNextBlendModeAndTheNoneOverlayKeepsIt() {
        val editor = openEditor(overlaySettingsList())
        val container = find(editor.rootView, ToolContainer::class.java)!!
        val overlaySettings = editor.stateHandler.findState(OverlaySettings::class.java)
        clickItem(waitForPanels(container, 1)[0], 0)
        val overlayTool = waitForPanels(container, 2)[1] as OverlayToolPanel
        val modes = editor.stateHandler.findState(UiConfigOverlay::class.java).blendModeItems
        // The expected mode is read from the list just after MULTIPLY, so MULTIPLY must not be its
        // last entry.
        val multiply = modes.indexOfFirst { it.blendMode == BlendMode.MULTIPLY }

        clickItem(overlayTool, 1)
        // The first tap selects golden with MULTIPLY; the second tap on the same entry advances to
        // the next mode in the list.
        clickItem(overlayTool, 1)
        assertEquals(modes[multiply + 1].blendMode, overlaySettings.blendMode)

        // Entry 0 is the none overlay. Picking it clears the asset but leaves the blend mode the
        // second tap set.
        clickItem(overlayTool, 0)
        assertEquals(OverlayAsset.NONE, overlaySettings.overlayAsset)
        assertEquals(modes[multiply + 1].blendMode, overlaySettings.blendMode)
    }

    /** The overlay tool in the main menu, the basic pack and one overlay of the shop's own. */
    private fun overlaySettingsList(): PhotoEditorSettingsList {
        val settingsList = PhotoEditorSettingsList()
        // Golden is registered with MULTIPLY and 0.8, so a pick can be traced back to these
        // values.
        settingsList.assetConfig.addAssets(
            OverlayAsset("imgly_overlay_golden", R.drawable.imgly_broken_or_missing_file, BlendMode.MULTIPLY, 0.8f)
        )
        val golden = OverlayItem("imgly_overlay_golden", R.string.pesdk_overlay_title_name, ImageSource.create(R.drawable.imgly_broken_or_missing_file))
        // The basic pack plus golden: index 0 is none, index 1 is golden.
        settingsList.getState(UiConfigOverlay::class.java).overlayItems.applyChanges(OverlayPackBasic.getOverlayPack() + golden)
        settingsList.getState(UiConfigMainMenu::class.java).setToolList(
            ToolItem("imgly_tool_overlay", R.string.pesdk_overlay_title_name, ImageSource.create(R.drawable.imgly_broken_or_missing_file)),
        )
        return settingsList
    }

    private fun openEditor(settingsList: PhotoEditorSettingsList): PhotoEditorActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Every list opened here gets the same source Uri; the test never creates the file.
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.parse("file:///photo.jpg")
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        // The builder only records the intent on the host; the editor is built from it.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
    }

    /** Lays out the panel's option list and clicks its [index]th entry. */
    private fun clickItem(panel: AbstractToolPanel, index: Int) {
        // optionList is looked up in the panel's own view, so toolView must already exist when
        // this is called.
        val list = panel.toolView!!.findViewById<ViewGroup>(R.id.optionList)
        // The list is measured and laid out at exactly 1080 x 200, so its children exist and have
        // bounds before one is taken by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        // getChildAt counts the list's current children, which here begin with its first entry.
        assertTrue(list.getChildAt(index).performClick())
        // Runs main-looper tasks due within the next 50 ms, so state changes posted by the click
        // are applied before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Depth-first search from view: the view itself if it is of type, otherwise the first match
     * among its children in order, otherwise null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }


}
