package app.gesture.touch

open class LoopState {
    /**
     * Read and written across threads, hence volatile. wakeup notifies on monitor.
     */
    @Volatile
    var running: Boolean = false

    @Volatile
    var alive: Boolean = true

    /** While true (and running) the loop body waits on [monitor]. */
    @Volatile
    var paused: Boolean = false

    val monitor: Any = Any()
}
