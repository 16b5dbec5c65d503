/*
 * Runs a dedicated render loop that owns an EGL context and executes GL work handed in from other
 * threads. Each pass creates and attaches the context if needed, releases queued GlObjects,
 * rebinds queued ones, then runs at most one queued Runnable under the shared glLock. When no
 * Runnable is waiting it marks the loop paused and waits on the loop monitor. queueRunnable,
 * requestRelease and requestRebind only enqueue and call wakeUp, so the actual GL calls happen on
 * this thread. When the loop stops, the EGL surface, context and display are torn down and the
 * thread's EGL state is released.
 */
package app.gl.thread

import android.opengl.EGL14
import android.os.SystemClock
import app.gesture.touch.DecoderThread
import app.gesture.touch.LoopState
import app.gesture.touch.TaskQueue
import java.util.concurrent.locks.ReentrantLock
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import kotlin.concurrent.withLock
import app.gl.EglDisplayWrapper
import app.gl.GlContextProvider
import app.gl.core.GlObject

class GLThread : DecoderThread("GLThread-${SystemClock.elapsedRealtime()}", null), GlContextProvider {
    companion object {
        /**
         * Shared by every GLThread because it sits in the companion, so Runnables from different
         * instances never run at the same time.
         */
        val glLock = ReentrantLock(true)
    }

    override fun getEglContext() = eglHelper.eglContext
    override fun getContextState() = contextState
    override fun isIdle() = !loopState.running

    protected fun finalize() {
        releaseResources()
    }

    private val contextState = GlObject.ContextState()
    /**
     * True once eglHelper.start and GlObject.attach have succeeded; destroyEgl resets it, which
     * makes the next pass create a new context.
     */
    private var contextReady = false
    private val eglWrapper = EglDisplayWrapper(false, 2)
    private val contextFactory = EglContextFactory(2)
    private val runnableQueue = TaskQueue<Runnable>()
    private val releaseQueue = TaskQueue<GlObject>()
    private val reboundQueue = TaskQueue<GlObject>()
    private var releasePending = false
    private val eglHelper = EglHelper(eglWrapper, contextFactory)


    override fun runLoop(loop: LoopState) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY)
        contextReady = false

        while (loop.running) {
            if (releasePending) {
                destroyEgl(false)
                releasePending = false
            }

            // A RuntimeException from start or attach propagates out of runLoop, so contextReady
            // stays false and destroyEgl is not reached.
            if (!contextReady) {
                try {
                    eglHelper.start()
                    GlObject.attach(this)
                } catch (e: RuntimeException) {
                    throw e
                }

                contextReady = true
            }

            // Releases run before rebinds and tasks, so objects freed from other threads are gone
            // before new work uses the context.
            releaseAllGlContexts()

            var reboundObject: GlObject?
            while (reboundQueue.poll().also { reboundObject = it } != null) {
                with(reboundObject!!) {
                    reboundGlContext(this@GLThread)
                }
            }

            // Only one Runnable runs per pass; the queue is re-checked on the next pass after the
            // release and rebind queues are drained again.
            glLock.withLock {
                val runnable = runnableQueue.poll()
                if (runnable != null) {
                    runnable.run()
                } else {
                    val state = loopState
                    if (state.running) {
                        synchronized(state.monitor) {
                            state.paused = true
                        }
                    }
                }
            }
            // Blocks until paused is cleared or running turns false; an interrupt is ignored and
            // the wait simply resumes.
            with(loop) {
                synchronized(monitor) {
                    while (running && paused) {
                        try {
                            (monitor as Object).wait()
                        } catch (ignored: InterruptedException) {
                        }
                    }
                }
            }
        }

        // Reached only after the loop ends normally, so teardown and eglReleaseThread happen on
        // this thread.
        destroyEgl(true)
        EGL14.eglReleaseThread()
    }

    override fun requestRelease(obj: GlObject, blocking: Boolean) {
        // A blocking release must come from another thread, because only this loop drains the
        // release queue.
        if (blocking) {
            releaseQueue.add(obj)
            wakeUp()
            // Spins until the release queue has been drained or the thread stops running.
            while (loopState.running && releaseQueue.head.next != null) {
            }
        } else {
            releaseQueue.add(obj)
        }
        // Runs for both paths, so the loop wakes and frees the object on its next
        // releaseAllGlContexts pass.
        wakeUp()
    }

    override fun requestRebind(obj: GlObject) {
        reboundQueue.add(obj)
        wakeUp()
    }

    /**
     * Polls until the queue returns null, calling releaseGlContext on each object, so it must run
     * where this context is current.
     */
    fun releaseAllGlContexts() {
        var objectToReleass: GlObject?

        while (releaseQueue.poll().also { objectToReleass = it } != null) {
            objectToReleass!!.releaseGlContext()
        }
    }

    fun queueRunnable(r: Runnable) {
        runnableQueue.add(r)
        wakeUp()
    }

    /**
     * Does nothing unless contextReady is true. It detaches, drains pending releases, releases
     * objects registered for this context, then destroys the surface, the context and the display
     * in that order, nulling each one.
     */
    private fun destroyEgl(releaseEGLThreadOnEnd: Boolean) {
        if (contextReady) {
            GlObject.detach(this, releaseEGLThreadOnEnd)
            releaseAllGlContexts()
            ContextRegistry.registry.remove(eglHelper.eglContext)?.forEach { it.release() }

            val helper = eglHelper
            val surface: EGLSurface? = helper.eglSurface
            if (surface != null) {
                helper.egl.eglDestroySurface(helper.eglDisplay, surface)
                helper.eglSurface = null
            }
            val context: EGLContext? = helper.eglContext
            if (context != null) {
                helper.contextFactory.destroyContext(helper.egl, helper.eglDisplay, context)
                helper.eglContext = null
            }
            val display: EGLDisplay? = helper.eglDisplay
            if (display != null) {
                helper.egl.eglTerminate(display)
                helper.eglDisplay = null
            }
            contextReady = false
        }
    }
}
