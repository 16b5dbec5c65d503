package app.render2

import app.gl.core.GlObject
import javax.microedition.khronos.egl.EGLContext

/**
 * Provides a GL context and binds the [GlObject]s that are used with it.
 */
interface GlContextProvider {
    /**
     * Returns the [EGLContext] instance.
     *
     * @return nullable EGL context instance.
     */
    fun getEglContext(): EGLContext?

    /**
     * Binds the target.
     *
     * @param target GlObject for binding.
     * @param bindTarget flag passed along with the target.
     */
    fun bindTarget(target: GlObject, bindTarget: Boolean)

    /**
     * Unbinds the target.
     *
     * @param target GlObject for unbind.
     */
    fun unbindTarget(target: GlObject)

    /**
     * Returns the state of the target.
     *
     * @return nullable state of the target.
     */
    fun getTargetState(): GlObject.ContextState?

    /**
     * Checks if the context is ready for GL operations.
     *
     * @return True if the context is ready for GL operations; false otherwise.
     */
    fun isReady(): Boolean
}
