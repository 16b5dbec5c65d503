package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The editor's threads: tasks for the main thread and named tasks for the background worker.
 */
class ThreadUtils {

    /**
     * A task that is handed to the main thread with [runOnMainThread].
     */
    abstract class MainThreadRunnable : Runnable

    /**
     * A named task for the worker thread. While it waits in the worker's queue, a further
     * [execute] does not queue it again.
     */
    abstract class NamedTask(val name: String) : Runnable {
        /**
         * Set while the task waits in the worker's queue; only execute and runQueued change it.
         */
        private val queued = AtomicBoolean(false)

        fun execute() {
            // Only one of several concurrent execute calls queues the task; the others return
            // doing nothing.
            if (queued.compareAndSet(false, true)) {
                getWorker().addTask(this)
            }
        }

        internal fun runQueued() {
            // Cleared before run, not after it, so an execute that arrives while the task runs
            // queues one more pass instead of being dropped.
            queued.set(false)
            run()
        }
    }

    /**
     * A named task that is started on the worker.
     */
    abstract class WorkerTask(name: String) : NamedTask(name)

    /**
     * Hands one result from a worker to a waiting thread: [lock] before the work starts,
     * [setResult] from the worker, [awaitResult] blocks until the result is there.
     */
    class ResultLock {
        /**
         * The count is one, so the first setResult opens the latch for good and every later
         * awaitResult returns at once.
         */
        private val latch = java.util.concurrent.CountDownLatch(1)

        @Volatile
        private var result: Any? = null

        fun lock() {}

        fun setResult(value: Any?) {
            result = value
            latch.countDown()
        }

        fun awaitResult(): Any? {
            latch.await()
            return result
        }
    }

    /**
     * The single background thread that runs tasks one after another, in the order they came.
     */
    class Worker {
        /**
         * One thread runs tasks in the order addTask got them. The daemon flag keeps it from
         * holding the process alive.
         */
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "ImglyWorker").apply { isDaemon = true }
        }

        fun addTask(task: Runnable) {
            executor.execute {
                // A NamedTask goes through runQueued so its queued flag is cleared; any other
                // runnable runs as given.
                if (task is NamedTask) task.runQueued() else task.run()
            }
        }
    }

    /**
     * The render thread that GL work is handed to: it runs queued tasks one after another with
     * its GL context state attached, and frees queued GL objects before each task.
     */
    class GlRender : Thread("GlRenderThread") {
        private val tasks = java.util.concurrent.LinkedBlockingQueue<Runnable>()
        private val releaseQueue = java.util.concurrent.ConcurrentLinkedQueue<app.gl.core.GlObject>()
        private val contextState = app.gl.core.GlObject.ContextState()

        init {
            isDaemon = true
        }

        fun queueRunnable(runnable: Runnable) {
            tasks.put(runnable)
        }

        /**
         * Queues the object to be freed on this thread before its next task.
         */
        fun requestRelease(obj: app.gl.core.GlObject) {
            releaseQueue.add(obj)
        }

        /**
         * Frees every queued object, including those queued while draining.
         */
        fun releaseAllGlContexts() {
            while (true) {
                val obj = releaseQueue.poll() ?: break
                obj.releaseGlContext()
            }
        }

        override fun run() {
            // Attached once for the life of the thread; the finally detaches it even when a task
            // throws.
            app.gl.core.GlObject.attach(contextState)
            try {
                while (true) {
                    val task = tasks.take()
                    // Objects passed to requestRelease are freed on this thread before the next
                    // task runs.
                    releaseAllGlContexts()
                    task.run()
                }
            } catch (e: InterruptedException) {
                // After an interrupt, objects queued since the last task are still freed before
                // detaching.
                releaseAllGlContexts()
            } finally {
                app.gl.core.GlObject.detach()
            }
        }
    }

    companion object {
        /**
         * The GL render thread started by [ensureGlRenderThread], or null when none was started.
         */
        @Volatile
        @JvmStatic
        var glRenderThread: GlRender? = null
            private set

        /**
         * The GL render thread when the caller runs on it, else null.
         */
        @JvmStatic
        fun getGlRender(): GlRender? = Thread.currentThread() as? GlRender

        /**
         * Starts the GL render thread unless it runs already.
         */
        @JvmStatic
        @Synchronized
        fun ensureGlRenderThread() {
            // This is also true for a thread that has ended, such as one stopped by
            // saveReleaseGlRender, so a new thread is started.
            if (glRenderThread?.isAlive != true) {
                glRenderThread = GlRender().also { it.start() }
            }
        }

        private var glRenderHolds = 0

        /**
         * Takes a hold on the GL render thread for a resumed editor, starting the thread if needed.
         */
        @JvmStatic
        @Synchronized
        fun acquireGlRender() {
            glRenderHolds++
            ensureGlRenderThread()
        }

        /**
         * Gives a hold back; a call without a hold does nothing. The last one stops the thread,
         * which frees its queued GL objects.
         */
        @JvmStatic
        @Synchronized
        fun saveReleaseGlRender() {
            // The check keeps the count from going below zero; only the step from one to zero
            // stops the thread.
            if (glRenderHolds > 0 && --glRenderHolds == 0) {
                glRenderThread?.interrupt()
                // Cleared so the next acquireGlRender starts a new thread.
                glRenderThread = null
            }
        }

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        private val sharedWorker by lazy { Worker() }

        @JvmStatic
        fun getWorker(): Worker = sharedWorker

        @JvmStatic
        fun isMainThread(): Boolean = Looper.getMainLooper().thread === Thread.currentThread()

        @JvmStatic
        fun thisIsUiThread(): Boolean = isMainThread()

        /**
         * Runs the task at once when called on the main thread, else posts it there.
         */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            if (isMainThread()) {
                // On the main thread the task has finished before runOnMainThread returns.
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }
    }
}
