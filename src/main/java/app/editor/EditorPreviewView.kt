package app.editor

import android.content.Context
import android.util.AttributeSet
import app.gl.thread.ListenerHandle
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.state.LayerListSettings

/**
 * The editor's preview of the image. The event listener (SettingsEventListener) keeps its
 * background colour and canvas transformation in step with the settings and asks it for frames.
 */
open class EditorPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListenerHandle(context, attrs) {

    @JvmField
    var backgroundColor = 0

    /** The canvas transformation, copied here on the main thread for drawing. */
    @JvmField
    val uiSafeTransformation: Transformation = Transformation.obtainPermanent()

    /** Set when a frame was asked for and not drawn yet. */
    @Volatile
    var needsRender = false
        private set

    override fun setRenderingEnabled(force: Boolean) {
        // An inactive (paused) preview keeps the request for its next RESUME.
        needsRender = true
        // A forced request draws even while the preview is inactive.
        if (isActive || force) {
            postInvalidate()
        }
    }

    /** Hands the view size and image rect to every layer. */
    fun updateLayerSizes() {
        val showState = getShowState()
        showState.findState(LayerListSettings::class.java).updateLayerBounds(showState)
    }

    /** Zooms back to the whole crop when the canvas is zoomed out below it. */
    fun ensureMinZoom() {
        val showState = getShowState()
        val cropRect = showState.transformSettings.getCropRect()
        val layerScale = showState.getLayerScale()
        // This is the scale at which the crop, at layer scale, just fits the view. E.g. a 1000x800
        // view and a 2000x1000 crop at layer scale 1 give min(0.5, 0.8) = 0.5.
        val fitScale = Math.min(
            showState.viewRect.width() / (cropRect.width() * layerScale),
            showState.viewRect.height() / (cropRect.height() * layerScale)
        )
        if (showState.canvasScale < fitScale) {
            showState.fitRectToCanvas(cropRect, layerScale, true)
        }
        // Recycled only after its last use above.
        cropRect.recycle2()
    }
}
