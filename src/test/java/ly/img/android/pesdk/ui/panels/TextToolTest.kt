package ly.img.android.pesdk.ui.panels

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.core.AppContext
import app.gesture.touch.TouchTracker
import app.text.layout.TextLayout
import app.tool.overlay.TextRenderer
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiStateText
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.widgets.ToolContainer
import ly.img.android.pesdk.ui.widgets.findContainer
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
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import tr.com.drarenor.valdefen.R

/**
 * Job: in the editor the shop opens (its text config: FontPackBasic's fonts), the text tool adds
 * a text layer in the first font, the layer's options open, and the text colour panel recolours it;
 * the layer is drawn by its renderer (job 42).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToolTest {

    @Test
    fun theTextToolAddsATextLayerInTheShopsFontAndTheColourPanelRecoloursIt() {
        // A real photo, so the layers get the image's bounds.
        val (editor, layer) = openWithText(BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB))
        val container = findContainer(editor.rootView)!!
        val handler = editor.stateHandler!!
        val layers = handler.findState(LayerListSettings::class.java)
        assertEquals("Happy birthday", layer.getStickerConfig().text)
        assertEquals("graphik_regular", layer.getStickerConfig().font.assetId)
        assertSame(layer, layers.selectedLayer)

        val colours = openTextColours(container)
        // The pipette entry is filtered out first, so only fixed colour items are compared by
        // value.
        val red = colours.getColorList().first { it !is ColorPipetteItem && it.data.color == -0x18AFB0 }
        colours.onItemClick(red)

        assertEquals(-0x18AFB0, layer.getStickerConfig().color)
        // The next new text starts in the chosen colour too.
        assertEquals(-0x18AFB0, handler.findState(UiStateText::class.java).color)
        // Recolouring sets only the foreground. The background stays transparent.
        assertEquals(Color.TRANSPARENT, layer.getStickerConfig().backgroundColor)

        // The layer's handler is the text renderer: it placed the text on the image, laid it out and
        // draws it in the chosen colour.
        val renderer = layer.layerHandler as TextRenderer
        // The first position is set later, off this call. The loop idles the main looper for up to
        // 10 s, and the sleep lets other threads finish their work.
        val deadline = System.currentTimeMillis() + 10_000
        while (!layer.hasInitialPosition && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // New text stands at the centre of the image, whatever the image's scale on screen.
        assertEquals(0.5, layer.getPositionX(), 0.01)
        assertEquals(0.5, layer.getPositionY(), 0.01)
        assertTrue(layer.getTextWidth() > 0 && renderer.obtainLayerRect().width() > 0)
        // textDrawer is a private field read by reflection, so renaming it breaks this test.
        val textLayout = TextRenderer::class.java.getDeclaredField("textDrawer")
            .apply { isAccessible = true }.get(renderer) as TextLayout
        val bitmap = Bitmap.createBitmap(1200, 200, Bitmap.Config.ARGB_8888)
        // The canvas is scaled by 0.1, so the 1200 by 200 bitmap covers 12000 by 2000 units of the
        // text's own coordinates.
        val canvas = Canvas(bitmap).apply { scale(0.1f, 0.1f) }
        renderer.drawText(canvas, layer.getStickerConfig(), textLayout.renderState.sync())
        // The stride of 1200 is one full row of the bitmap.
        val pixels = IntArray(1200 * 200).also { bitmap.getPixels(it, 0, 1200, 0, 0, 1200, 200) }
        // Edge pixels blend into the transparent background, so the test asks only that some pixel
        // is exactly the chosen colour.
        assertTrue(pixels.any { it == -0x18AFB0 })

        // A touch on the text (the image's centre on screen) is the layer's; one beside the image is not.
        val onScreen = handler.findState(EditorShowState::class.java).transformedRect()
        // The identity matrix makes the touch's coordinates the screen's, the same space as
        // transformedRect().
        fun touch(x: Float, y: Float) = TouchTracker.obtain(
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0), TouchTracker.identityMatrix, true)
        assertTrue(renderer.isHandling(touch(onScreen.centerX(), onScreen.centerY())))
        // This point is 100 px below the image's bottom edge on screen.
        assertFalse(renderer.isHandling(touch(onScreen.centerX(), onScreen.bottom + 100)))
    }

    /** Job 42: the pipette, put on the image, gives the text the image's colour there. */
    @Test
    fun thePipetteSetsTheTextColourFromTheImage() {
        val photo = BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB)
        // Every pixel has the first colour except the lower right quarter, where x is 40 or more
        // and y is 30 or more, which has the second.
        for (x in 0 until 80) for (y in 0 until 60) photo.setRGB(x, y, if (x < 40 || y < 30) 0x1E88E5 else 0xFDD835)
        val (editor, layer) = openWithText(photo)
        val colours = openTextColours(findContainer(editor.rootView)!!)
        colours.onItemClick(colours.getColorList().first { it is ColorPipetteItem })

        // Moved onto the image's lower right quarter on screen; it takes the colour once it rests.
        val onScreen = editor.stateHandler!!.findState(EditorShowState::class.java).transformedRect()
        editor.stateHandler!!.findState(ColorPipetteState::class.java)
            .setPosition(onScreen.left + onScreen.width() * 0.75f, onScreen.top + onScreen.height() * 0.75f)
        val deadline = System.currentTimeMillis() + 10_000
        // The layer's colour is compared with alpha, so it is the image's RGB with full alpha.
        while (layer.getStickerConfig().color != 0xFFFDD835.toInt() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0xFFFDD835.toInt(), layer.getStickerConfig().color)
    }

    /** A finger on the preview reaches the layers: a drag moves the text, then the opened pipette. */
    @Test
    fun aDragOnThePreviewMovesTheTextAndThePipetteWhoseColourFollowsTheImage() {
        val photo = BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB)
        // The second colour fills the last 30% on each axis: from x 560 of 800 and y 420 of 600.
        for (x in 0 until 800) for (y in 0 until 600) photo.setRGB(x, y, if (x < 560 || y < 420) 0x1E88E5 else 0xFDD835)
        val (editor, layer) = openWithText(photo)
        // The drag has to start where the text already stands, so the test waits for its first
        // position.
        waitUntil { layer.hasInitialPosition }
        val onScreen = editor.stateHandler!!.findState(EditorShowState::class.java).transformedRect()
        // Dragging from the centre by 20% of the image on screen takes the text from 0.5 to about
        // 0.7 on each axis.
        drag(editor, onScreen.centerX(), onScreen.centerY(), onScreen.width() * 0.2f, onScreen.height() * 0.2f)
        assertEquals(0.7, layer.getPositionX(), 0.05)
        assertEquals(0.7, layer.getPositionY(), 0.05)

        val colours = openTextColours(findContainer(editor.rootView)!!)
        colours.onItemClick(colours.getColorList().first { it is ColorPipetteItem })
        val pipette = editor.stateHandler!!.findState(ColorPipetteState::class.java)
        // A touchX above 0 shows the pipette has been placed on screen before it is dragged.
        waitUntil { pipette.isActiveLayer() && pipette.touchX > 0 }
        // The pipette opens at the centre, so a further 35% moves it to 0.85 of the width. That
        // lies inside the block that starts at 0.7.
        drag(editor, pipette.touchX, pipette.touchY, onScreen.width() * 0.35f, onScreen.height() * 0.35f)
        assertEquals(onScreen.left + onScreen.width() * 0.85f, pipette.touchX, onScreen.width() * 0.02f)
        waitUntil { layer.getStickerConfig().color == 0xFFFDD835.toInt() }
        assertEquals(0xFFFDD835.toInt(), layer.getStickerConfig().color)
    }

    /** A finger's drag on the editor's window, from a point of the preview by the given distance. */
    private fun drag(editor: Activity, x: Float, y: Float, dx: Float, dy: Float) {
        // Touch events on the decor view use window coordinates, so the preview's offset in the
        // window is added.
        val at = IntArray(2).also { editor.findViewById<View>(R.id.rootView).getLocationInWindow(it) }
        val start = android.os.SystemClock.uptimeMillis()
        // Event times are 16 ms apart, as with frames.
        fun send(action: Int, step: Int, part: Float) = editor.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(start, start + step * 16L, action, at[0] + x + dx * part, at[1] + y + dy * part, 0))
        send(MotionEvent.ACTION_DOWN, 0, 0f)
        // The share of the distance reaches 1 at step 20, for example half at step 10. The last
        // ten moves repeat the end point, so the finger rests there before it lifts.
        for (step in 1..30) send(MotionEvent.ACTION_MOVE, step, minOf(step / 20f, 1f))
        send(MotionEvent.ACTION_UP, 31, 1f)
        // Idling runs the work the touch events posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitUntil(done: () -> Boolean) {
        // The deadline is 20 s, longer than the other waits, because this wait covers the layer's
        // colour after the pipette has moved.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The shop's editor on the photo, with a text typed through the text tool. */
    private fun openWithText(image: BufferedImage): Pair<PhotoEditorActivity, TextLayerSettings> {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settingsList = PhotoEditorSettingsList()
        // A real PNG file lets the editor decode an image and give the layers its bounds.
        val photo = File.createTempFile("photo", ".png")
        ImageIO.write(image, "png", photo)
        settingsList.getOrCreateState(LoadSettings::class.java).source = Uri.fromFile(photo)
        // FontPackBasic's first font is the one the text tool starts with, asserted as
        // "graphik_regular".
        settingsList.getState(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack())
        val text = ToolItem("imgly_tool_text", R.string.text_design_text, ImageSource.create(R.drawable.imgly_icon_tool_text_design))
        settingsList.getOrCreateState(UiConfigMainMenu::class.java).setToolList(text)
        PhotoEditorBuilder(host).withSettingsList(settingsList).startActivityForResult(host, 1)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        val container = findContainer(editor.rootView)!!

        val menu = waitForTop(container, MenuToolPanel::class.java)
        val tools = menu.toolView!!.findViewById<ViewGroup>(R.id.optionList)
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        tools.layout(0, 0, 1080, 200)
        // The text tool is the only item in the list, so it is the first child.
        assertTrue(tools.getChildAt(0).performClick())

        // Typed text, then the keyboard's done key.
        val input = waitForTop(container, TextToolPanel::class.java).textInputField
        // The trailing space is typed on purpose, because the layer keeps the text trimmed.
        input.setText("Happy birthday ")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)

        return editor to editor.stateHandler!!.findState(LayerListSettings::class.java).layers.filterIsInstance<TextLayerSettings>().single()
    }

    /** The selected text layer opens its options; the text colour option opens the colour panel. */
    private fun openTextColours(container: ToolContainer): ColorOptionTextForegroundToolPanel {
        val options = waitForTop(container, TextOptionToolPanel::class.java)
        // The text colour option is looked up by its option id.
        options.onItemClick(options.optionAdapter.data.first { (it as OptionItem).optionId == 3 })
        return waitForTop(container, ColorOptionTextForegroundToolPanel::class.java)
    }

    /** The panels' layouts inflate off the main thread; waits until a panel of [type] is shown on top. */
    private fun <T : AbstractToolPanel> waitForTop(container: ToolContainer, type: Class<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The container's children are searched from the top down, and the first attached
            // panel is taken as the top one.
            val top = (container.childCount - 1 downTo 0)
                .map { (container.getChildAt(it) as AbstractToolPanel.PanelToolView).panel }
                .firstOrNull { it.isAttached() }
            // A panel that is inited and visible has its layout inflated and its show step done.
            if (type.isInstance(top) && top!!.isInited() && top.toolView!!.visibility == View.VISIBLE) {
                return type.cast(top)!!
            }
            Thread.sleep(20)
        }
        throw AssertionError("expected a shown ${type.simpleName}")
    }
}
