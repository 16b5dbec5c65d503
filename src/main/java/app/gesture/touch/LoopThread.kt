package app.gesture.touch

/**
 * Holds the loop thread that [factory] makes; the thread starts as soon as it is made.
 */
class LoopThread<T : Thread>(factory: () -> T) {
    /**
     * The thread starts here, so factory must hand over a thread not yet started; a second start
     * throws IllegalThreadStateException.
     */
    private val thread: T = factory().also { it.start() }

    /** True once the loop thread is made, which is at construction. */
    fun isInitialized(): Boolean = true

    /** Hands the loop thread to [block]. */
    fun runOnLoop(block: (T) -> Unit) {
        // block runs on the calling thread, not on the loop thread.
        block(thread)
    }
}
