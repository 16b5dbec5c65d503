package app.gl.core

import ly.img.android.pesdk.utils.ThreadUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of everything that holds GL resources. The resources belong to the GL context of the render
 * thread: [onRelease] frees them on that thread, [onRebound] sets them up again after the context
 * was made anew.
 */
abstract class GlObject {

    /**
     * What a GL thread keeps for the objects made on it; a new state after a rebind marks every
     * older object as unbound.
     */
    class ContextState {
        /**
         * Volatile, so any thread reading generation sees the latest renewal.
         */
        @Volatile
        var generation = 0
            private set

        fun renew() {
            // Each attach bumps it, so an object bound earlier holds a smaller number than the
            // current one.
            generation++
        }
    }

    /**
     * A property whose value is kept per thread, each thread starting from the supplier's value.
     */
    class ThreadLocalHolder<T>(private val supplier: () -> T) : ReadWriteProperty<Any?, T> {
        /**
         * Each thread gets its own value from the supplier on its first read.
         */
        private val local = object : ThreadLocal<T>() {
            override fun initialValue(): T = supplier()
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = local.get() as T

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = local.set(value)
    }

    /**
     * Generations start at 0 and only grow, so -1 matches none and a new object counts as unbound.
     */
    private var boundGeneration = -1

    /**
     * Frees the GL resources; called on the GL thread.
     */
    protected abstract fun onRelease()

    /**
     * Called on the GL thread when this object is used again after its context was made anew.
     */
    open fun onRebound() {}

    fun releaseGlContext() {
        // Marked unbound before onRelease, so it stays unbound even if onRelease throws.
        boundGeneration = -1
        onRelease()
    }

    fun reboundGlContext(state: ContextState) {
        // Takes the generation of the current attach, so this object matches it.
        boundGeneration = state.generation
        onRebound()
    }

    companion object {
        /**
         * Kept per thread: isIdle, attach and detach only concern the calling thread's state.
         */
        private val attachedState by lazy { ThreadLocalHolder<ContextState?> { null } }
        private var currentState: ContextState? by attachedState

        /**
         * True while no GL context is attached to the calling thread, so that no GL work can run.
         */
        @JvmStatic
        val isIdle: Boolean
            get() = currentState == null

        /**
         * The calling thread holds a GL context from now on.
         */
        @JvmStatic
        fun attach(state: ContextState) {
            // Renewed before it becomes current, so objects bound under an earlier attach of the
            // same state count as older.
            state.renew()
            currentState = state
        }

        /**
         * The calling thread gives up its GL context.
         */
        @JvmStatic
        fun detach() {
            // Only the calling thread's state is cleared; the state's generation stays as it is.
            currentState = null
        }

        /**
         * Runs the block on the GL render thread; call [ThreadUtils.ensureGlRenderThread] first.
         */
        @JvmStatic
        fun runOnGlThread(block: () -> Unit) {
            // Throws rather than dropping the block.
            val render = ThreadUtils.glRenderThread ?: throw IllegalStateException("No GL render thread, call ThreadUtils.ensureGlRenderThread() first")
            // Queued: the block runs later on the render thread, not before this returns.
            render.queueRunnable(Runnable { block() })
        }
    }
}
