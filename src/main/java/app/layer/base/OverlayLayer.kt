/*
 * Draws an overlay on top of a base texture in two phases: first it readies its GL state, then it
 * draws. On the first draw, and again after its GlObject listener reports a rebind or release, it
 * reruns every registered lazy property initializer and builds a new RenderProgram through
 * initGlResources. Once that is done, it may draw the base texture through that program and then
 * hands off to the subclass's renderContent.
 */
package app.layer.base

import app.gl.core.GlObject
import app.gl.program.RenderProgram
import app.gl.texture.GlTexture
import app.render.request.ReadOnlyRequest
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class OverlayLayer(stateHandler: StateHandler) : ReactiveLayer(stateHandler) {

    private var rendered: Boolean = false

    private var rebindPending = true
    private var needsUpdate = true

    private var quad: RenderProgram? = null
    private lateinit var rebindListener: GlObject

    /**
     * Initial GlResources, will be reinitialized if they need a rebind
     */
    override fun initGlResources(): Boolean {
        // Each call replaces quad with a fresh program, so every rebind also gets a new program.
        quad = RenderProgram()

        return true
    }

    /**
     * Rendering
     */
    fun drawOverlay(requested: ReadOnlyRequest, baseTexture: GlTexture?): Boolean {
        rendered = false

        // rebindPending starts true, so the first call always takes this branch. Each listener
        // callback sets both flags again, which rebuilds resources on the next draw.
        if (rebindPending) {
            rebindPending = false
            needsUpdate = true

            rebindListener = object : GlObject() {
                override fun onRebound() {
                    super.onRebound()
                    rebindPending = true
                    needsUpdate = true
                }

                override fun onRelease() {
                    rebindPending = true
                    needsUpdate = true
                }
            }

            // Lazy properties get their values only here, so a subclass must not read one before
            // its first drawOverlay.
            lazyProperties.forEach { it.initValue() }
        }

        if (needsUpdate) {
            // The Boolean result is ignored here, so needsUpdate is cleared even if initialization
            // reports false.
            initGlResources()
            needsUpdate = false
        }

        if (!needsUpdate) {
            // Draws the base texture before the overlay content
            if (editorShowState.hasCanvasFlag(16) && baseTexture != null) {
                // RenderProgram holds the viewport quad itself and draws it.
                quad!!.use()
                quad!!.setImage(baseTexture)
                quad!!.draw()
            }
            renderContent(requested, baseTexture)
            return !rendered
        }
        return false
    }

    /**
     * Called on every draw once resources are ready, after the optional base draw. baseTexture may
     * be null.
     */
    abstract fun renderContent(requested: ReadOnlyRequest, baseTexture: GlTexture?)
}
