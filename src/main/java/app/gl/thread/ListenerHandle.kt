package app.gl.thread

import android.content.Context
import android.util.AttributeSet

/**
 * A GL preview that the editor's events switch: it is active between the editor's RESUME and
 * PAUSE, and asks for a new frame through [setRenderingEnabled].
 */
abstract class ListenerHandle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GlPreview(context, attrs) {

    @JvmField
    var isActive = false

    /**
     * Asks for a new frame; [force] renders even when nothing is marked dirty (on RESUME).
     */
    abstract fun setRenderingEnabled(force: Boolean)
}
