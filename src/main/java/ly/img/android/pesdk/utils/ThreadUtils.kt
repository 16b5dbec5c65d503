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
        private val queued = AtomicBoolean(false)

        fun execute() {
            if (queued.compareAndSet(false, true)) {
                getWorker().addTask(this)
            }
        }

        internal fun runQueued() {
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
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "ImglyWorker").apply { isDaemon = true }
        }

        fun addTask(task: Runnable) {
            executor.execute {
                if (task is NamedTask) task.runQueued() else task.run()
            }
        }
    }

    companion object {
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
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }
    }
}
