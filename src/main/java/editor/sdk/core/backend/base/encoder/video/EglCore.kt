package editor.sdk.core.backend.base.encoder.video

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.view.Surface

/**
 * The EGL window surface over an encoder's input [encoderSurface], with a context that shares
 * the textures of the thread that makes it; [glBinding] makes it current for drawing frames.
 */
class EglCore(val encoderSurface: Surface) {
    var display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    var surface: EGLSurface
    private val context: EGLContext
    val glBinding = GlBinding()

    init {
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) checkError("eglInitialize")
        val configs = arrayOfNulls<EGLConfig>(1)
        EGL14.eglChooseConfig(display, intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
        ), 0, configs, 0, 1, IntArray(1), 0)
        checkError("eglChooseConfig")
        context = EGL14.eglCreateContext(display, configs[0], EGL14.eglGetCurrentContext(),
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        checkError("eglCreateContext")
        surface = EGL14.eglCreateWindowSurface(display, configs[0], encoderSurface, intArrayOf(EGL14.EGL_NONE), 0)
        checkError("eglCreateWindowSurface")
    }

    fun checkError(operation: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(operation + ": EGL error 0x" + Integer.toHexString(error))
        }
    }

    /** Destroys the window surface and the context; the display stays initialised for other users. */
    fun release() {
        if (EGL14.eglGetCurrentContext() == context) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        }
        EGL14.eglDestroySurface(display, surface)
        EGL14.eglDestroyContext(display, context)
    }

    /**
     * Makes the encoder's surface current ([resume]) and gives the thread its former binding
     * back ([pause]).
     */
    inner class GlBinding {
        private var previousDisplay = EGL14.EGL_NO_DISPLAY
        private var previousDraw = EGL14.EGL_NO_SURFACE
        private var previousRead = EGL14.EGL_NO_SURFACE
        private var previousContext = EGL14.EGL_NO_CONTEXT

        fun resume() {
            previousDisplay = EGL14.eglGetCurrentDisplay()
            previousDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
            previousRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
            previousContext = EGL14.eglGetCurrentContext()
            EGL14.eglMakeCurrent(display, surface, surface, context)
            checkError("eglMakeCurrent")
        }

        fun pause() {
            if (previousDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(previousDisplay, previousDraw, previousRead, previousContext)
            } else {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            }
        }
    }

    companion object {
        /** EGLExt.EGL_RECORDABLE_ANDROID: the config can feed a video encoder's surface. */
        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
