package app.tool.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.gesture.touch.TouchTracker
import ly.img.android.pesdk.backend.layer.base.LayerBase
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The layer LayerList puts last when the licence has no white label: it writes a watermark over
 * the image and takes no touches.
 */
class WatermarkLayer(stateHandler: StateHandler) : LayerBase(stateHandler) {

    private val bounds = Rect()
    /**
     * Half-opaque white. Right alignment makes the text end at the x given to drawText. The size
     * scales with density.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 128
        textAlign = Paint.Align.RIGHT
        textSize = 14f * density
    }

    init {
        // Visible from the start; nothing in this class hides it.
        setVisible(true)
    }

    override fun drawUi(canvas: Canvas) {
        // Draws nothing until setBounds gives a non-empty rect.
        if (bounds.isEmpty) return
        // The bounds are the image's own rect; the text goes in the corner of the image on screen.
        val image = editorShowState.transformedRect()
        val margin = 8f * density
        canvas.drawText(TEXT, image.right - margin, image.bottom - margin, paint)
        // Nothing touches image after recycle2.
        image.recycle2()
    }

    override fun isEnabled(): Boolean = true

    override fun setBounds(bounds: Rect) {
        this.bounds.set(bounds)
    }

    override fun attach(engine: TouchTracker) {}

    override fun isHandling(engine: TouchTracker): Boolean = false

    override fun isChanged(): Boolean = false

    companion object {
        const val TEXT = "Unlicensed editor"
    }
}
