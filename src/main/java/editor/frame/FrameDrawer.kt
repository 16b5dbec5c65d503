package editor.frame

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.gesture.touch.BitmapUtils
import app.gesture.touch.BitmapMerger
import ly.img.android.pesdk.backend.model.config.FrameAsset

/**
 * Renders a [FrameAsset] into a [Canvas] clip at the specified draw region.
 */
object FrameDrawer {

    /**
     * Draws a [FrameAsset] into the given canvas at the specified region.
     *
     * When the asset has a custom patch, delegates to
     * [FrameRenderer.draw]. Otherwise draws the primary frame bitmap
     * (and optionally merges in the second bitmap source).
     *
     * @param frameConfig the frame asset to draw
     * @param canvas the target canvas
     * @param drawRegion the region the frame is drawn into
     * @param chunkRect the destination rect on the canvas
     * @param aspectRatio value passed on to the custom patch drawer
     * @param paint not used; a new paint is created for each call
     */
    fun draw(
        frameConfig: FrameAsset,
        canvas: Canvas,
        drawRegion: Rect,
        chunkRect: RectF,
        aspectRatio: Float,
        paint: Paint? = null,
    ) {
        // Paint used for all bitmap draws of this call
        val drawPaint = Paint()
        // Anti-aliasing stays off while bitmap filtering stays on, so scaled frame bitmaps are
        // smoothed without softening their edges.
        drawPaint.isAntiAlias = false
        drawPaint.isFilterBitmap = true

        // Save canvas state
        canvas.save()
        // The finally block pairs with the save above, so the canvas is restored even when a
        // bitmap load or the patch drawer throws.
        try {
            // Translate to chunkRect top-left
            canvas.translate(
                -chunkRect.left,
                -chunkRect.top
            )

            val customPatch = frameConfig.customPatch
            if (customPatch != null) {
                // Delegate custom-patch frames
                val patchDrawer = FrameRenderer(customPatch)
                // The patch drawer receives the canvas already shifted by the chunk origin, so it
                // works in the same coordinates as the standard path.
                patchDrawer.draw(canvas, drawRegion, chunkRect, aspectRatio, drawPaint)
            } else {
                // Standard frame bitmap draw
                canvas.save()
                canvas.translate(
                    drawRegion.left.toFloat(),
                    drawRegion.top.toFloat()
                )
                // A region outside this chunk draws nothing, because skipping the bitmap load
                // saves work for every chunk the frame does not touch.
                val intersects = RectF.intersects(RectF(drawRegion), chunkRect)
                if (intersects) {
                    canvas.save()
                    // This undoes the region translate above, so chunkRect is used in
                    // chunk-relative coordinates when the bitmap is drawn.
                    canvas.translate(
                        -drawRegion.left.toFloat(),
                        -drawRegion.top.toFloat()
                    )

                    val frameSource = frameConfig.frameSource
                    val maskSource = frameConfig.maskSource

                    var frameBitmap: Bitmap? = null
                    // An empty asset (isEmptySource true) loads no bitmap, so the empty bitmap is drawn in
                    // its place.
                    if (!frameConfig.isEmptySource) {
                        // Load primary frame bitmap
                        frameBitmap = frameSource?.getBitmap(drawRegion, chunkRect)

                        // Merge in the mask bitmap when the asset asks for it
                        if (maskSource != null && frameBitmap != null) {
                            val maskBitmap = maskSource.getBitmap(drawRegion, chunkRect)
                            if (maskBitmap != null) {
                                // The merge is done only when both bitmaps exist; a missing mask
                                // leaves the primary bitmap unchanged.
                                frameBitmap = BitmapMerger.merge(frameBitmap, maskBitmap)
                            }
                        }
                    }

                    // Draw to canvas (fall back to the empty bitmap if there is none)
                    val bitmapToDraw = frameBitmap ?: BitmapUtils.ONE_PIXEL_BITMAP
                    canvas.drawBitmap(bitmapToDraw, null, chunkRect, drawPaint)

                    // The three restores match three saves; the inner two sit inside their
                    // branches, so every path stays balanced.
                    canvas.restore()
                }
                canvas.restore()
            }
        } finally {
            // Restore canvas state
            canvas.restore()
        }
    }
}
