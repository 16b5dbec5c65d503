/*
 * Keeps a per-thread stack of scissor states so drawing can be limited to a rectangle and the
 * outer rectangle restored afterwards. setRegion stores the crop as fractions of a reference rect,
 * with the vertical axis flipped for GL. activate converts those fractions to stage pixels and
 * turns the scissor test on. It also remembers the thread's current state. release re-activates
 * that remembered state. clearScreen clears the full framebuffer and then turns the scissor test
 * back on when the current state uses one.
 */
package app.render.gl

import android.opengl.GLES20
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import app.gl.core.GlObject
import kotlin.math.roundToInt
import kotlin.math.max

class GlClearScissor : GlObject() {
    /**
     * Crop edges as fractions of the reference rect, with 0 at the bottom after flipping.
     */
    val rect = RelativeRectFast()

    private var previous: GlClearScissor? = null
    private var active = false
    private var scissorEnabled = false

    override fun onRelease() {}

    /**
     * Scissor test to restrict drawing to a certain rectangular area of the screen.
     *
     * @param crop The rectangular areas that are to be cut.
     * @param reference The rectangular areas from which they are reference.
     * @return this
     */
    fun setRegion(crop: MultiRect, reference: MultiRect) = apply {
        val left = crop.left
        val top = crop.top
        val right = crop.right
        val bottom = crop.bottom

        with(rect) {
            offsetX = reference.left.toDouble()
            offsetY = reference.top.toDouble()
            // A zero size keeps the scale at 1, so the division below cannot divide by zero.
            scaleX = if (reference.width() == 0f) 1.0 else reference.width().toDouble()
            scaleY = if (reference.height() == 0f) 1.0 else reference.height().toDouble()
            ratio = when (reference.height()) {
                0f -> 1.0
                else -> reference.width() / reference.height().toDouble()
            }

            // For reference left 100, width 200 and crop left 150, the fraction is (150 - 100) /
            // 200 = 0.25.
            this.left = (left - offsetX) / scaleX
            this.top = (top - offsetY) / scaleY

            this.right = (right - offsetX) / scaleX
            this.bottom = (bottom - offsetY) / scaleY

            // flip the vertical axis
            val flippedTop = 1.0 - this.top
            // GL's y axis grows upward, so top 0.2 and bottom 0.6 become top 0.4 and bottom 0.8.
            this.top = 1.0 - this.bottom
            this.bottom = flippedTop
        }
        scissorEnabled = true
    }

    /**
     * Used to activate and to export the changes with OpenGl.
     */
    fun activate() {
        if (active) return

        active = true
        // The saved state is marked inactive so that release can activate it again.
        previous = obtain()
        previous!!.active = false

        when (scissorEnabled) {
            true -> {
                val stageWidth = GlStage.currentWidth()
                val stageHeight = GlStage.currentHeight()
                val stageRef = with(rect) {
                    val width = stageWidth.toDouble()
                    val height = stageHeight.toDouble()

                    // A zero-sized stage leaves the previous scale in place.
                    if (width > 0.0 && height > 0.0) {
                        offsetX = 0.0
                        offsetY = 0.0
                        scaleX = if (width == 0.0) 1.0 else width
                        scaleY = if (height == 0.0) 1.0 else height
                        ratio = width / height
                    }
                    MultiRect.obtainFromCoords(toViewX(left), toViewY(top), toViewX(right), toViewY(bottom))
                }
                // Left and top are clamped at 0, but width and height are not.
                GLES20.glScissor(
                    max(stageRef.left.roundToInt(), 0),
                    max(stageRef.top.roundToInt(), 0),
                    stageRef.width().roundToInt(),
                    stageRef.height().roundToInt()
                )
                stageRef.recycle2()
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
            }

            else -> GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
        }

        // Becomes the state that later obtain calls return.
        currentScissorState = this
    }

    fun release() {
        if (!active) return

        active = false
        previous?.let {
            // activate overwrites it.previous with the current state, so the older link is saved
            // and put back.
            val prior = it.previous
            it.activate()
            it.previous = prior
        }
    }

    companion object Pool {
        private var currentScissorState by GlObject.ThreadLocalHolder { GlClearScissor() }

        fun obtain() = currentScissorState
        fun clearScreen(red: Float, green: Float, blue: Float, alpha: Float) {
            val restore = obtain().active && obtain().scissorEnabled

            // glClear obeys the scissor test, so the test is turned off to clear everything.
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
            GLES20.glClearColor(red, green, blue, alpha)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            if (restore) {
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
            }
        }
    }
}
