package ly.img.android.pesdk.backend.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import app.gesture.touch.TouchTracker
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import overlay.surface.StateView

/**
 * Lies over the editor's preview and draws the UI of its layers (EditorShowState.overlayDrawers:
 * the watermark, the colour pipette's loupe, the sticker and text handles). It is the editor view
 * the layers attach to: each layer of the list is attached when it comes (LayerListSettings.LAYER_LIST)
 * and gets the view's size and the image's bounds; it hands them the touches on the preview. Its
 * handler (UiOverlayHandler) redraws it on EditorShowState.UI_OVERLAY_INVALID and TRANSFORMATION.
 */
class UiOverlayView(context: Context, attrs: AttributeSet?) : StateView(context, attrs) {

    /** Attaches every layer to this view (once each) and hands them the sizes. */
    fun attachLayers() {
        val layerList = showState.findState(LayerListSettings::class.java)
        for (layer in layerList.layers) {
            layer.layerHandler.isActive()
        }
        // Called on every size change, so the layers get the new view size and image bounds.
        layerList.updateLayerBounds(showState)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        attachLayers()
    }

    /** The layer that takes the touches of the current gesture. */
    private var touchedLayer: AbsLayerSettings? = null

    /**
     * Hands each touch, as a tracker in the image's coordinates (the canvas matrix inverted), to the
     * layer chosen when the gesture starts: an open UI layer (the pipette), else the topmost layer
     * that is handling it, else the selected one; then redraws.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val layerList = showState.findState(LayerListSettings::class.java)
        val canvasMatrix = showState.getCanvasMatrix()
        // The inverse maps view coordinates into the image; both matrices go back to their pool
        // once used.
        val toImage = canvasMatrix.obtainInverse()
        canvasMatrix.recycle2()
        val tracker = TouchTracker.obtain(event, toImage, false)
        toImage.recycle2()
        // The target is chosen only on ACTION_DOWN, and the rest of the gesture goes to the same
        // layer.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The list is bottom first, so lastOrNull finds the topmost layer handling the touch.
            touchedLayer = layerList.activeLayer
                ?: layerList.layers.toList().lastOrNull { it.layerHandler.isHandling(tracker) } ?: layerList.selectedLayer
        }
        touchedLayer?.layerHandler?.attach(tracker)
        // Back to its pool here, so a layer must not keep the tracker after attach.
        tracker.recycle2()
        invalidate()
        // Returning true on ACTION_DOWN is what makes Android send the rest of the gesture here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // A copy, so a drawer may change the list while drawing; the view itself is skipped if it
        // is in the list.
        for (drawer in showState.overlayDrawers.toTypedArray()) {
            if (drawer !== this) drawer.drawUi(canvas)
        }
    }
}
