/*
 * Adapts RenderOperation to operations that produce a GlTexture. setup forwards to glSetup, whose
 * return value is ignored. The result-based doOperation calls the texture-returning overload,
 * stores the texture and marks the result ready unless the pass was flagged incomplete. The flag
 * is reset at the start of each pass. It is set by flagAsIncomplete or when a source request comes
 * back not ready. A null texture leaves the result untouched.
 */
package ly.img.android.pesdk.backend.operator.rox

import app.gl.texture.GlTexture
import app.edit.dirty.RenderOperation
import app.render.request.MutableRequest
import app.render.request.MutableRequestResult
import app.render.request.ReadOnlyRequest
import app.render.request.RequestResult

/**
 * A [RenderOperation] for the rendering to a [GlTexture]
 */
abstract class RoxGlOperation : RenderOperation() {
    var isIncomplete = false
        private set

    /**
     * Forwards to the [glSetup]
     */
    override fun setup() {
        glSetup()
    }

    /**
     * Does nothing
     */
    open fun glSetup(): Boolean = true

    override fun doOperation(requested: ReadOnlyRequest, result: MutableRequestResult) {
        // Resetting first keeps a flag from an earlier pass from marking this result incomplete.
        isIncomplete = false
        val texture = doOperation(requested)
        if (texture != null) {
            result.setTexture(texture)
            result.setReady(if (isIncomplete) false else true)
        }
    }


    /**
     * Marks the current result as incomplete
     */
    fun flagAsIncomplete() {
        isIncomplete = true
    }

    /**
     * Render Call
     */
    abstract fun doOperation(requested: ReadOnlyRequest): GlTexture?

    /**
     * Requests the source
     */
    override fun requestSourceAnswer(requestI: MutableRequest): RequestResult {
        val result = super.requestSourceAnswer(requestI)
        // Any value other than true, including null, counts as not ready and marks the current
        // pass incomplete.
        if (result.isReady != true) {
            isIncomplete = true
        }
        return result
    }

    override fun toString(): String {
        return "RoxGlOperation{id=${this.javaClass.name}}"
    }
}
