/*
 * Extends EdgeGroup with two short line handles turned 90 degrees, one at the left side and one
 * past the right side at mid height. Both carry ROTATE_HANDLE_ID, so a hit on either reports the
 * same id.
 */
package editor.overlay.handles

import java.util.ArrayList

class RotateHandleGroup : EdgeGroup() {

    val rotateHandles: List<EdgeHandle>

    init {
        ArrayList<EdgeHandle>(2).apply {
            // Initialize the two rotate handles.
            for (i in 0..1) {
                val height = 4f
                val thumbHandle = EdgeHandle(CornerHandle.handleColor, height).apply {
                    width = 28 * density
                    inverseHit = true
                    visible = true
                    this@RotateHandleGroup.anchorRatio[0] = 0.5f
                    this@RotateHandleGroup.anchorRatio[1] = 0.5f
                    rotation = 90f
                }
                add(thumbHandle)
            }
        }.also {
            rotateHandles = it
            addHandles(it, handleBounds)
        }

        // Raises the group's minimum height by the 28 dp line length.
        minHeight += 28f * density

        rotateHandles[0].handleId = RotateHandleGroup.ROTATE_HANDLE_ID
        rotateHandles[1].handleId = RotateHandleGroup.ROTATE_HANDLE_ID
    }

    override fun layout(width: Float, height: Float) {
        super.layout(width, height)

        val left = rotateHandles[0]
        left.setX(1f)
        // Subtracting half the line length centers it on height / 2, e.g. height 200 with a 56 px
        // line gives y = 72.
        left.setY(height / 2f - left.getWidth() / 2f)

        val bottom = rotateHandles[1]
        bottom.setX(1f + width)
        bottom.setY(height / 2f - bottom.getWidth() / 2f)
    }

    companion object {
        @JvmField val ROTATE_HANDLE_ID = HandleBase.nextId++
    }
}
