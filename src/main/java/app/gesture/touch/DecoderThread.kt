/*
 * Runs one loop body on its own thread with a shared LoopState, which other threads stop by
 * clearing its flags and wake through its monitor. The body is the constructor lambda, or onLoop
 * when none is given, and it is invoked once, so it must do its own looping. On an uncaught
 * exception, a handler installed in init marks the loop dead and then forwards to the handler
 * given through the overridden setter.
 */
package app.gesture.touch

/**
 * A thread that runs a loop body with a [LoopState] and can be woken up and stopped.
 */
open class DecoderThread(name: String, loopBody: ((LoopState) -> Unit)? = null) : Thread(name) {
    @Volatile
    var isLooping: Boolean = false
        private set

    private val loopFunction: (LoopState) -> Unit = loopBody ?: ::onLoop

    init {
        super.setUncaughtExceptionHandler { thread, throwable ->
            isLooping = false
            loop.alive = false

            uncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }
    }

    private val loop = LoopState()

    open fun onLoop(loop: LoopState) {}

    final override fun run() {
        super.run()
        isLooping = true
        // If exit ran before start, running stays false.
        loop.running = loop.alive
        loopFunction.invoke(loop)
        isLooping = false
    }

    private var uncaughtExceptionHandler: UncaughtExceptionHandler? = null

    open val isActive: Boolean
        get() = state != State.TERMINATED && loop.alive

    override fun setUncaughtExceptionHandler(exceptionHandler: UncaughtExceptionHandler?) {
        uncaughtExceptionHandler = exceptionHandler
    }

    override fun getUncaughtExceptionHandler(): UncaughtExceptionHandler? = super.getUncaughtExceptionHandler()
    open fun joinLoop(force: Boolean = true) {
        // A thread cannot wait for itself to end, so it only signals exit.
        if (Thread.currentThread() == this) {
            exit()
        } else {
            if (force) {
                loop.alive = false
                loop.running = false
            }
            wakeup()
            // Wakes the body again every millisecond in case it paused again.
            while (state != State.TERMINATED && isLooping) {
                Thread.sleep(1)
                wakeup()
            }
        }
    }

    open fun exit() {
        loop.alive = false
        loop.running = false
        wakeup()
    }

    open fun wakeup() {
        synchronized(loop.monitor) {
            loop.paused = false
            (loop.monitor as java.lang.Object).notifyAll()
        }
    }
}
