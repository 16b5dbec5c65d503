/*
 * Drives the photo editor through Robolectric from the builder's intent to a chosen frame. The
 * settings list gets one main-menu tool, a frame asset and a matching frame item. The builder's
 * launch intent is taken from the host activity, and the editor is built from it by hand. Panels
 * are read by their position in the container's stack, so the test depends on the order in which
 * they are pushed.
 */
package ly.img.android.pesdk.ui.panels

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.AppContext
import app.ui.drawables.frame.FrameDrawables
import editor.frame.LayoutMode
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.frame.FrameImageGroup
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.widgets.ToolContainer
import ly.img.android.pesdk.ui.widgets.findContainer
import ly.img.android.pesdk.ui.widgets.waitForPanels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R

/**
 * Job: the editor opened by the shop's builder with a frame in its UiConfigFrame; the menu's frame
 * item opens the frame options, which (no frame chosen yet) open the frame picker; picking the
 * frame puts it in FrameSettings.
 */
@RunWith(RobolectricTestRunner::class)
class FrameToolTest {

    @Test
    fun theFrameToolPicksAFrameIntoFrameSettings() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settingsList = PhotoEditorSettingsList()
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.parse("file:///photo.jpg")
        val frameTool = ToolItem("imgly_tool_frame", R.string.pesdk_frame_title_name, ImageSource.create(R.drawable.imgly_icon_tool_frame))
        settingsList.getOrCreateState(UiConfigMainMenu::class.java).setToolList(frameTool)
        // The asset and the item share the id "art_decor"; the asset's 0.1f is the value the last
        // assertion expects in frameScale.
        settingsList.getOrCreateState(AssetConfig::class.java).addAssets(FrameAsset.NONE, FrameAsset("art_decor", artDecor(), 0.1f))
        settingsList.getOrCreateState(UiConfigFrame::class.java).frameItemList
            .add(FrameItem("art_decor", R.string.pesdk_frame_title_name, ImageSource.create(FrameDrawables.imgly_frame_art_decor_thumb)))
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        // Robolectric records a started activity instead of running it, so the intent is read from
        // the host's shadow and the editor is built from it below.
        val intent = shadowOf(host).nextStartedActivityForResult.intent

        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        val container = findContainer(editor.rootView)!!
        // The main menu is the only panel at first, and its only tool, the frame item, sits at
        // index 0.
        val menu = waitForPanels(container, 1)[0]
        click(menu.toolView!!, 0)

        // After the click the stack holds three panels: the menu, the frame options, and the
        // picker that the options open by themselves.
        val shown = waitForPanels(container, 3)
        assertTrue(shown[1] is FrameOptionToolPanel)
        val picker = shown[2] as FrameToolPanel
        // Index 1, not 0, is clicked; the assertions below show that it is the art_decor entry.
        click(picker.toolView!!, 1)

        assertEquals("art_decor", picker.frameSettings.frameConfig.assetId)
        assertEquals(0.1f, picker.frameSettings.frameScale)
    }

    /**
     * The four groups follow the asset's argument order, named by their drawables as top, left,
     * bottom and right; only top and bottom have corner images.
     */
    private fun artDecor() = CustomPatchFrameAsset(
        LayoutMode.HorizontalInside,
        group(FrameDrawables.imgly_frame_art_decor_top, FrameDrawables.imgly_frame_art_decor_top_left, FrameDrawables.imgly_frame_art_decor_top_right),
        group(FrameDrawables.imgly_frame_art_decor_left, null, null),
        group(FrameDrawables.imgly_frame_art_decor_bottom, FrameDrawables.imgly_frame_art_decor_bottom_left, FrameDrawables.imgly_frame_art_decor_bottom_right),
        group(FrameDrawables.imgly_frame_art_decor_right, null, null),
    )

    /**
     * Each group tiles its middle image with Repeat; a null corner stays null through ?.let rather
     * than becoming an image source.
     */
    private fun group(middle: Int, start: Int?, end: Int?) =
        FrameImageGroup(ImageSource.create(middle), editor.frame.TileMode.Repeat, start?.let { ImageSource.create(it) }, end?.let { ImageSource.create(it) })

    private fun click(panelView: View, index: Int) {
        // The list is given an exact 1080×200 size and laid out before getChildAt, so the clicked
        // child has real bounds.
        val optionList = panelView.findViewById<ViewGroup>(R.id.optionList)
        optionList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        optionList.layout(0, 0, 1080, 200)
        val item = optionList.getChildAt(index)
        // Clicks the item's contentHolder if it has one, otherwise the item itself. performClick
        // returns false when no click listener ran, so a dead item fails here.
        assertTrue((item.findViewById<View>(R.id.contentHolder) ?: item).performClick())
    }



}
