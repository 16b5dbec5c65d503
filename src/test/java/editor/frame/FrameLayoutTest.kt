package editor.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.core.AppContext
import app.ui.drawables.frame.FrameDrawables
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.frame.FrameImageGroup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The custom-patch frame's layouts: a 400x300 image with scale 0.05 gets a 15 px border (the
 * shorter side times the scale, rounded up); caps keep their aspect at the border's thickness
 * (the 12x12 placeholder caps become 15x15), the middle part fills the rest. Horizontal: top and
 * bottom span the full width, left and right fit between them; vertical: the other way round.
 */
@RunWith(RobolectricTestRunner::class)
class FrameLayoutTest {

    @Before
    fun context() {
        // Robolectric gives each test a fresh application, so it is set again before every test.
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    private fun source(id: Int) = ImageSource.create(id)

    /**
     * The middle image is repeated; the start and end images are the caps at its two ends.
     */
    private fun capped(middle: Int, start: Int, end: Int) =
        FrameImageGroup(source(middle), TileMode.Repeat, source(start), source(end))

    private fun plain(middle: Int) = FrameImageGroup(source(middle))

    /** Lays the frame out on a 400x300 image as FrameRenderer.draw does. */
    private fun draw(asset: CustomPatchFrameAsset): FrameLayout2 {
        val renderer = FrameRenderer(asset)
        val bitmap = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
        // Scale 0.05 on the shorter side gives a border of ceil(300 × 0.05) = 15 px.
        renderer.draw(Canvas(bitmap), Rect(0, 0, 400, 300), RectF(0f, 0f, 400f, 300f), 0.05f, Paint())
        return renderer.layout
    }

    @Test
    fun horizontalTopAndBottomSpanTheWidthAndTheSidesFitBetween() {
        val layout = draw(CustomPatchFrameAsset(
            LayoutMode.HorizontalInside,
            capped(FrameDrawables.imgly_frame_art_decor_top, FrameDrawables.imgly_frame_art_decor_top_left, FrameDrawables.imgly_frame_art_decor_top_right),
            plain(FrameDrawables.imgly_frame_art_decor_left),
            capped(FrameDrawables.imgly_frame_art_decor_bottom, FrameDrawables.imgly_frame_art_decor_bottom_left, FrameDrawables.imgly_frame_art_decor_bottom_right),
            plain(FrameDrawables.imgly_frame_art_decor_right),
        ))
        assertEquals(15f, layout.borderSize)
        val top = layout.topRects
        // The 12x12 top caps keep their aspect at 15 px thick, so each becomes 15x15. The middle
        // fills 15..385, which is 400 − 2 × 15.
        assertEquals(RectF(0f, 0f, 15f, 15f), top.startRect)
        assertEquals(RectF(15f, 0f, 385f, 15f), top.middleRect)
        assertEquals(RectF(385f, 0f, 400f, 15f), top.endRect)
        // FrameRenderer keeps the bottom strip under rightRects, the left one under bottomRects.
        assertEquals(RectF(15f, 285f, 385f, 300f), layout.rightRects.middleRect)
        // The side strips fit between top and bottom: y runs 15..285, that is 300 − 15 at the
        // bottom.
        assertEquals(RectF(0f, 15f, 15f, 285f), layout.bottomRects.middleRect)
        assertEquals(RectF(385f, 15f, 400f, 285f), layout.leftRects.middleRect)
    }

    @Test
    fun verticalSidesSpanTheHeightAndTopAndBottomFitBetween() {
        val layout = draw(CustomPatchFrameAsset(
            LayoutMode.VerticalInside,
            plain(FrameDrawables.imgly_frame_art_decor_top),
            capped(FrameDrawables.imgly_frame_art_decor_left, FrameDrawables.imgly_frame_art_decor_top_left, FrameDrawables.imgly_frame_art_decor_bottom_left),
            plain(FrameDrawables.imgly_frame_art_decor_bottom),
            capped(FrameDrawables.imgly_frame_art_decor_right, FrameDrawables.imgly_frame_art_decor_top_right, FrameDrawables.imgly_frame_art_decor_bottom_right),
        ))
        // In vertical mode the left strip (kept under bottomRects) spans the full height. Its caps
        // sit at 0..15 and 285..300, with the middle between them.
        val left = layout.bottomRects
        assertEquals(RectF(0f, 15f, 15f, 285f), left.middleRect)
        assertEquals(RectF(0f, 285f, 15f, 300f), left.endRect)
        // Top and bottom now fit between the sides: x runs 15..385.
        assertEquals(RectF(15f, 0f, 385f, 15f), layout.topRects.middleRect)
        assertEquals(RectF(15f, 285f, 385f, 300f), layout.rightRects.middleRect)
    }
}
