/*
 * Base for layers that react to editor state. It keeps a copy of the editor canvas matrix, a list
 * of lazily created properties, and a throttled refresh. refresh invalidates the overlay when the
 * layer is activated, marks the preview dirty and starts a worker task. Until that task runs,
 * further refresh calls only set a pending flag, and the task replays a single refresh.
 * LazyProperty instances register themselves in lazyProperties when constructed and are filled
 * only when a subclass calls initValue.
 */
package app.layer.base

import app.gesture.touch.TouchTracker
import app.util.pool.Transformation
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.layer.base.LayerBase
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

abstract class ReactiveLayer(stateHandler: StateHandler) : LayerBase(stateHandler) {

    @Volatile
    private var refreshPending: Boolean = false
    @Volatile
    private var ready = true

    /** The canvas transformation of the editor view, as last set by [setShowState]. */
    protected var transform: Transformation = editorShowState.getCanvasMatrix()
    /**
     * Evaluated once on first access, so later changes to the canvas view are not reflected.
     */
    val isPreviewHidden: Boolean by lazy { editorShowState.getCanvasView() == null }
    protected val lazyProperties = ArrayList<LazyProperty<*>>()

    private val refreshTask = object : ThreadUtils.WorkerTask("ReactiveLayer.refresh") {
        override fun run() {
            // ready is set before the pending check, so the replayed refresh can start a new task.
            // For example, three quick calls run one refresh at once, mark the second and third as
            // pending, and produce exactly one more when the task runs.
            ready = true
            if (refreshPending) {
                refreshPending = false
                refresh()
            }
        }
    }

    override fun attach(event: TouchTracker) {
    }

    override fun isHandling(event: TouchTracker): Boolean {
        return false
    }

    open fun setShowState(showState: EditorShowState) {
        showState.getCanvasMatrix().let {
            this.transform.set(it)
            // The value is copied into transform and the fetched matrix is handed back, so
            // transform keeps its own instance.
            it.recycle2()
        }
    }

    abstract fun initGlResources(): Boolean

    open fun refresh() {
        if (ready) {
            ready = false
            if (activated) {
                invalidateOverlay()
            }
            editorShowState.notifyChanged("EditorShowState.PREVIEW_DIRTY")
            refreshTask.execute()
        } else {
            refreshPending = true
        }
    }

    /**
     * A marker for "not yet initialized". T is non-null, so null is never a valid stored value.
     */
    private object Uninitialized

    /**
     * A delegate whose value comes from initializer only when initValue runs, never on read. Each
     * initValue call builds a new value.
     */
    @Suppress("UNCHECKED_CAST")
    inner class LazyProperty<T : Any>(initializer: () -> T) {
        private var initializer: () -> T = initializer

        private var value: Any? = Uninitialized

        init {
            // Registration in the layer's list lets drawOverlay fill every property after a
            // rebind.
            lazyProperties.add(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value as T
        }

        fun initValue() {
            value = initializer.invoke()
        }

        override fun toString(): String {
            return (value as T).toString()
        }
    }
}
