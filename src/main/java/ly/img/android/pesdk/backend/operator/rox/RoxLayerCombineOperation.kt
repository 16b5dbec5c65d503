package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlTexture
import app.layer.base.OverlayLayer
import app.layer.base.ReactiveLayer
import app.layer.base.RenderLayer
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import ly.img.android.pesdk.backend.model.state.LayerListSettings

/**
 * Draws the layers of [LayerListSettings] (those with a GL renderer: [OverlayLayer], or
 * [RenderLayer] as the frame layer) over the
 * image, bottom layer first. LayerCombineDirtyHandler marks it dirty when the layers, the history,
 * the transformation or the canvas mode change.
 */
class RoxLayerCombineOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor = 1f

    private val layerListSettings: LayerListSettings by lazy { stateHandler[LayerListSettings::class] }

    private val frameBufferTexture: FrameBufferTexture by SetupBlock {
        FrameBufferTexture().also { it.setFilter(GLES20.GL_LINEAR) }
    }

    override fun doOperation(requested: ReadOnlyRequest): GlTexture? {
        val request = RequestImpl.obtain(requested)
        val sourceTexture = requestSourceAsTexture(request)
        // Recycled once the source is fetched; the layers get the caller's request.
        request.recycle2()

        val layers = drawableLayers()
        // With no layer to draw the source is handed on as it is.
        if (layers.isEmpty()) return sourceTexture

        // Copies the image, then draws each layer on top without clearing it.
        frameBufferTexture.drawTexture(sourceTexture)
        try {
            frameBufferTexture.activate(false)
            layers.forEach {
                when (it) {
                    is OverlayLayer -> it.drawOverlay(requested, sourceTexture)
                    is RenderLayer -> it.render(requested)
                }
            }
        } catch (e: Exception) {
            // A failing layer is logged, and the buffer is still returned with the layers drawn
            // before it.
            e.printStackTrace()
        } finally {
            // In finally, so a failing layer never leaves this buffer bound for the next pass.
            frameBufferTexture.deactivate()
        }
        return frameBufferTexture
    }

    /**
     * The layers with a GL renderer, in list order, read under the list's read lock.
     */
    private fun drawableLayers(): List<ReactiveLayer> {
        val settings = layerListSettings
        // The lock is held only while the list is copied, not while drawing; a layer added
        // meanwhile is drawn on the next pass.
        settings.readLock.lock()
        try {
            // A null layer list counts as no layers.
            return settings.layers.orEmpty().mapNotNull { layer ->
                (layer.layerHandler as? ReactiveLayer)
                    ?.takeIf { it is OverlayLayer || it is RenderLayer }
            }
        } finally {
            settings.readLock.unlock()
        }
    }
}
