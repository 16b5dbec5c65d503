package app.gl.thread

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The surface the editor's GL output is shown on. It belongs to an editor: its state handler is
 * the one of the editor context it was inflated in.
 */
abstract class GlPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {

    val stateHandler: StateHandler by lazy { StateHandler.findInContext(context) }

    init {
        // The screen operation clears to transparent around the image: the editor's background shows.
        isOpaque = false
    }

    fun getShowState(): EditorShowState = stateHandler.findState(EditorShowState::class.java)
}
