/*
 * Extends EdgeGroup with two bitmap thumbs made from the given sprite, placed above and below the
 * group's horizontal center and sharing THUMB_ID. onSizeChanged records the latest size, and the
 * next layout uses it to scale the thumbs' gap from the edges.
 */
package editor.overlay.handles

import java.util.ArrayList

class ThumbHandleGroup(sprite: Int) : EdgeGroup() {

    companion object {
        @JvmField val THUMB_ID = HandleBase.nextId++
        @JvmField val NONE: ThumbHandleGroup? = null
    }

    val thumbs: List<BitmapHandle>

    var lastWidth: Float = 0f
    var lastHeight: Float = 0f

    var padRatio: Float

    var enabled: Boolean = false

    init {
        ArrayList<BitmapHandle>(2).apply {
            // Initialize child bitmap handles for rendering.
            for (i in 0..1) {
                val thumbSize = 28 * density
                val thumbHandle = BitmapHandle(BitmapHandle.Anchor.CENTER, sprite).apply {
                    this@ThumbHandleGroup.width = thumbSize
                    // enabled is still false here, so both thumbs start hidden and cannot be hit.
                    visible = enabled
                    inverseHit = enabled
                }
                add(thumbHandle)
            }
        }.also {
            thumbs = it
            addHandles(it, handleBounds)
        }

        minHeight += 28f * density

        thumbs[0].handleId = THUMB_ID
        thumbs[1].handleId = THUMB_ID

        padRatio = 0.1f
    }

    override fun layout(width: Float, height: Float) {
        super.layout(width, height)

        val minimumPadding = Math.max(lastWidth, lastHeight) * padRatio
        // The gap is a padRatio share of the larger recorded side, but at least minHeight; e.g.
        // 400 x 300 with ratio 0.1 gives 40, so a minHeight of 56 px wins.
        val maxWidth = Math.max(minimumPadding, minHeight)

        val top = thumbs[0]
        top.setX(width / 2f)
        top.setY(0f - maxWidth)

        val bottom = thumbs[1]
        bottom.setX(width / 2f)
        bottom.setY(height + maxWidth)
        bottom.rotation = 180f
    }

    override fun onSizeChanged(w: Float, h: Float) {
        lastWidth = w
        lastHeight = h
        super.onSizeChanged(w, h)
    }
}
