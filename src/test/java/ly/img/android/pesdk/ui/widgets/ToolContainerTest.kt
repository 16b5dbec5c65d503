package ly.img.android.pesdk.ui.widgets

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AppContext
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.TransformToolPanel
import ly.img.android.pesdk.ui.panels.item.ToolItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R
import java.time.Duration

/**
 * Job: the editor opened by the shop's builder shows the main menu's panel; its crop item opens
 * the transform panel, and back closes it again; the title bar and the accept button's word follow.
 */
@RunWith(RobolectricTestRunner::class)
class ToolContainerTest {

    @Test
    fun theEditorShowsTheMenuPanelThenTheCropToolsPanelAndBackClosesIt() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settingsList = PhotoEditorSettingsList()
        // The test checks only panels, titles and the button's word, not the photo.
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.parse("file:///photo.jpg")
        val crop = ToolItem("imgly_tool_transform", R.string.crop_text, ImageSource.create(R.drawable.imgly_icon_tool_transform))
        settingsList.getOrCreateState(UiConfigMainMenu::class.java).setToolList(crop)
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        val intent = shadowOf(host).nextStartedActivityForResult.intent

        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        val container = findContainer(editor.rootView)!!

        val menu = waitForPanels(container, 1)[0]
        assertTrue(menu is MenuToolPanel)
        val optionList = menu.toolView!!.findViewById<ViewGroup>(R.id.optionList)
        // The list creates its child views only once it is measured and laid out. Without this,
        // getChildAt(0) is null.
        optionList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        optionList.layout(0, 0, 1080, 200)
        // The crop item is the only tool, so it is the first child.
        assertTrue(optionList.getChildAt(0).performClick())

        val shown = waitForPanels(container, 2)
        assertTrue(shown[1] is TransformToolPanel)
        // The menu's view stays below the tool's, hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(View.INVISIBLE, menu.toolView!!.visibility)
        // titles() itself waits out the title's fade.
        assertEquals(listOf(editor.getString(R.string.pesdk_transform_title_name)), titles(editor))
        // The accept button's word follows: accept in a tool, save on the main menu.
        assertEquals(editor.getString(R.string.pesdk_editor_accept), editor.findViewById<TextView>(R.id.acceptButtonLabel).text.toString())

        editor.onBackPressed()
        // The tool's exit is handed between threads: waits (up to 10 s) for the menu to show again.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            // Each pass advances the clock by one panel animation plus 100 ms of margin.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AbstractToolPanel.ANIMATION_DURATION + 100L))
            Thread.sleep(20)
        } while (menu.toolView!!.visibility != View.VISIBLE && System.currentTimeMillis() < deadline)

        // Back removes the tool's panel, so only the menu is left.
        assertEquals(listOf(menu), panelsIn(container))
        assertEquals(View.VISIBLE, menu.toolView!!.visibility)
        assertEquals(listOf(editor.getString(R.string.pesdk_editor_title_mainMenu)), titles(editor))
        assertEquals(editor.getString(R.string.pesdk_editor_save), editor.findViewById<TextView>(R.id.acceptButtonLabel).text.toString())
    }

    /** The title bar's shown titles (a changed title fades in over 500 ms, the old one then goes). */
    private fun titles(editor: Activity): List<String> {
        // 600 ms covers the 500 ms fade, so the old title is gone by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val box = editor.findViewById<ViewGroup>(R.id.actionBarTitleBox)
        // Titles that are present but not visible are left out.
        return (0 until box.childCount).map { box.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }



}
