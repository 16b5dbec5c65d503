package app.layer.base

import app.gl.core.GlObject
import app.render.request.ReadOnlyRequest
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Layer that renders only after initGlResources succeeds; onPrepare runs once per successful
 * setup.
 */
abstract class RenderLayer(stateHandler: StateHandler) : ReactiveLayer(stateHandler) {

    /** Set while drawing when the content could not be drawn yet (no texture): it is drawn again. */
    protected var rendered: Boolean = false

    private var rebindPending = true
    protected var needsUpdate = true

    private lateinit var rebindListener: GlObject

    /**
     * Both change the activated flag (LayerBase's activate sets it, deactivate clears it) and then
     * request a refresh, so the preview is redrawn either way.
     */
    override fun deactivate() {
        super.deactivate()
        refresh()
    }

    override fun activate() {
        super.activate()
        refresh()
    }

    fun render(requested: ReadOnlyRequest): Boolean {
        rendered = false

        if (rebindPending) {
            rebindPending = false
            needsUpdate = true

            rebindListener = object : GlObject() {
                override fun onRebound() {
                    super.onRebound()
                    rebindPending = true
                    needsUpdate = true
                    // onReady is called from inside the rebind callback, before the next render
                    // call has reinitialised resources.
                    onReady()
                }

                override fun onRelease() {
                    rebindPending = true
                    needsUpdate = true
                }
            }

            lazyProperties.forEach { it.initValue() }
        }

        if (needsUpdate) {
            // A false result keeps needsUpdate set, so setup is retried on the next render and
            // nothing is drawn until it succeeds.
            needsUpdate = !initGlResources()
            if (!needsUpdate) {
                onPrepare()
            }
        }

        if (!needsUpdate) {
            renderContent(requested)
            return !rendered
        }

        return false
    }

    open fun onReady() {

    }

    open fun onPrepare() {}

    abstract fun renderContent(requested: ReadOnlyRequest)

    @Throws(Throwable::class)
    protected fun finalize() {
    }

}
