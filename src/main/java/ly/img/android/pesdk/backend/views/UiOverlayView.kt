package ly.img.android.pesdk.backend.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import overlay.surface.StateView

/**
 * Lies over the editor's preview and draws the UI of its layers (EditorShowState.overlayDrawers:
 * the watermark, the colour pipette's loupe, the sticker and text handles). It is the editor view
 * the layers attach to: each layer of the list is attached when it comes (LayerListSettings.LAYER_LIST)
 * and gets the view's size and the image's bounds. Its handler (UiOverlayHandler) redraws it on
 * EditorShowState.UI_OVERLAY_INVALID and TRANSFORMATION.
 */
class UiOverlayView(context: Context, attrs: AttributeSet?) : StateView(context, attrs) {

    /** Attaches every layer to this view (once each) and hands them the sizes. */
    fun attachLayers() {
        val layerList = showState.findState(LayerListSettings::class.java)
        for (layer in layerList.layers) {
            layer.layerHandler.isActive()
        }
        layerList.updateLayerBounds(showState)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        attachLayers()
    }

    override fun onDraw(canvas: Canvas) {
        for (drawer in showState.overlayDrawers.toTypedArray()) {
            if (drawer !== this) drawer.drawUi(canvas)
        }
    }
}
