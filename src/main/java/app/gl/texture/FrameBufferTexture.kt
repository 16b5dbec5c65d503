/*
 * Wraps a 2D RGBA texture in its own OpenGL ES framebuffer so it can be rendered into, read back
 * as pixels or a Bitmap, and filled by drawing other textures. attachTexture creates the
 * framebuffer and allocates storage through setParameters, which resize also uses. activate and
 * deactivate bracket each render into it: activate remembers the buffer current at that moment,
 * starts bufferState with this size and binds; deactivate unbinds, ends bufferState, reports a
 * frame update and rebinds the remembered buffer. drawTexture wraps one draw in that pair using a
 * lazily created RenderProgram, and the companion records which buffer is current.
 */
package app.gl.texture

import android.graphics.Bitmap
import android.opengl.GLES20
import kotlin.math.max
import kotlin.math.min
import ly.img.android.pesdk.utils.ThreadUtils
import app.render2.PixelBuffer
import app.gl.core.FrameState
import app.render.gl.GlClearScissor
import app.gl.core.GlObject
import app.gl.program.RenderProgram

open class FrameBufferTexture @JvmOverloads constructor(
        width: Int = 1,
        height: Int = 1
) : GlTexture(GLES20.GL_TEXTURE_2D) {
    /**
     * Size of the allocated storage; it is set only by the clamp in init and by resize, so
     * onRelease's resize also changes it.
     */
    var textureWidth: Int = 0
        private set
    var textureHeight: Int = 0
        private set
    /**
     * Set by activate to the buffer that was current then, and rebound without a forced clear by
     * deactivate.
     */
    private var previousBuffer: FrameBufferTexture? = null
    private val bufferState = FrameState()
    /**
     * Stays -1 until attachTexture generates a framebuffer, and returns to -1 once onRelease
     * deletes it, so the delete runs at most once.
     */
    private var frameBufferId = -1
    /**
     * Starts true, so the first bind clears the buffer to transparent black even when force is
     * false.
     */
    private var needsClear = true
    private val renderProgram by lazy(ProgramFactory)
    /**
     * Pairs activate with deactivate; a second activate while bound is ignored, so previousBuffer
     * is not overwritten with the stale current buffer.
     */
    private var bound = false

    override val height: Int
        get() = textureHeight

    override val width: Int
        get() = textureWidth

    override val isExternalTexture: Boolean
        get() = false

    /**
     * Queries GL_MAX_TEXTURE_SIZE only while maxTextureSize is still 0, then derives
     * limitedTextureSize from it; this needs a current GL context on the constructing thread.
     */
    init {
        if (maxTextureSize == 0) {
            val maxSize = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)
            maxTextureSize = maxSize[0]
            limitedTextureSize = min(maxTextureSize, textureSizeLimit)
        }

        // Requested sizes are clamped to the GL maximum, e.g. 8192x100 with a maximum of 4096
        // gives 4096x100.
        textureWidth = min(width, maxTextureSize)
        textureHeight = min(height, maxTextureSize)
    }

    /**
     * Before generating the framebuffer, if ThreadUtils.getGlRender() returns a thread,
     * System.gc() runs and that thread's queued GL objects are released.
     */
    override fun attachTexture(unit: Int) {
        val textureId: Int
        val threadUtils = ThreadUtils.getGlRender()
        if (threadUtils != null) {
            System.gc()
            threadUtils.releaseAllGlContexts()
        }

        run {
            val buffer = IntArray(1)
            GLES20.glGenFramebuffers(1, buffer, 0)
            textureId = buffer[0]
        }

        frameBufferId = textureId
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        setParameters(minFilter, magFilter, wrapS, wrapT)
        // Storage already exists from setParameters, so level 0 of textureHandle can become colour
        // attachment 0 here; everything is then unbound, leaving the default framebuffer bound.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, textureType, textureHandle, 0)
        GLES20.glBindTexture(textureType, 0)
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // Reads and discards any pending GL error so it is not reported by a later, unrelated
        // call.
        GLES20.glGetError()
    }

    /**
     * Reallocates the texture storage at textureWidth x textureHeight in up to 5 rounds of 10
     * attempts, returning as soon as GlObject.isIdle is false; between attempts it runs GC and
     * releases queued GL objects when a render thread exists, and sleeps 1 ms after each round, so
     * at most 50 glTexImage2D calls run.
     */
    override fun setParameters(min: Int, mag: Int, wrapS: Int, wrapT: Int) {
        super.setParameters(min, mag, wrapS, wrapT)
        var i = 5

        do {
            if (i <= 0) {
                return
            }

            var s = 10

            do {
                if (s <= 0) {
                    break
                }

                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, textureWidth, textureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
                if (!GlObject.isIdle) {
                    return
                }

                val threadUtils = ThreadUtils.getGlRender()
                if (threadUtils != null) {
                    System.gc()
                    threadUtils.releaseAllGlContexts()
                }

                --s
            } while (true)

            Thread.sleep(1L)
            --i
        } while (true)
    }

    /**
     * The program argument is used as the uniform location, and unit is a GL_TEXTUREn constant, so
     * subtracting GL_TEXTURE0 yields the sampler index, e.g. GL_TEXTURE2 gives 2.
     */
    override fun bindToUnit(program: Int, unit: Int) {
        createTexture()
        GLES20.glUniform1i(program, unit - GLES20.GL_TEXTURE0)
        GLES20.glActiveTexture(unit)
        GLES20.glBindTexture(textureType, textureHandle)
        GLES20.glGetError()
    }

    @JvmOverloads
    fun bind(force: Boolean) {
        // Records this buffer as current without touching previousBuffer; only activate saves the
        // previous one.
        setCurrentFrameBuffer(this)
        createTexture()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        if (force || needsClear) {
            needsClear = false
            GlClearScissor.clearScreen(0.0f, 0.0f, 0.0f, 0.0f)
        }

        GLES20.glGetError()
    }

    /**
     * Zero, negative or unchanged sizes are ignored; any other size, e.g. 1x1 to 640x480,
     * allocates new storage with undefined contents.
     */
    fun resize(width: Int, height: Int) {
        if (width > 0 && height > 0 && (textureWidth != width || textureHeight != height)) {
            textureWidth = width
            textureHeight = height
            setParameters(minFilter, magFilter, wrapS, wrapT)
        }

    }

    /**
     * Shrinks storage to 64x64 with nearest filtering and runs one activate/deactivate pass before
     * the base release; the framebuffer is deleted only afterwards, followed by glFinish.
     */
    override fun onRelease() {
        resize(64, 64)
        minFilter = GLES20.GL_NEAREST
        magFilter = GLES20.GL_NEAREST
        activate()
        deactivate()
        super.onRelease()
        if (frameBufferId != -1) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
            GLES20.glFinish()
            frameBufferId = -1
        }

        if (FrameBufferTexture.currentFrameBuffer === this) {
            setCurrentFrameBuffer(null)
        }

    }

    fun resizeTo(texture: GlTexture?) {
        if (texture != null) {
            this.resize(texture.width, texture.height)
        }

    }

    @JvmOverloads
    fun drawTexture(texture: GlTexture, width: Int = texture.width, height: Int = texture.height) {
        // External textures and CanvasTarget sources prepare the program with true; CanvasTarget
        // is then bound to unit 0 through bindToUnit, and all others go through setImage.
        this.renderProgram.prepare(texture.isExternalTexture || texture is CanvasTarget)
        // Output size defaults to the source's size, so drawing a 320x240 texture resizes this
        // buffer to 320x240 before drawing.
        this.resize(width, height)

        try {
            this.activate()
            val program = this.renderProgram

            program.use()
            if (texture is CanvasTarget) {
                texture.bindToUnit(program.getUniform("u_image"), GLES20.GL_TEXTURE0)
            } else {
                program.setImage(texture)
            }

            program.draw()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even when the draw throws, so the previous buffer is always rebound.
            deactivate()
        }

    }

    fun toBitmap(): Bitmap {
        return this.readPixels().toBitmap()
    }

    @JvmOverloads
    fun readPixels(pixels: PixelBuffer? = null, x: Int = 0, y: Int = 0, width: Int = textureWidth, height: Int = textureHeight): PixelBuffer {
        // The caller's buffer is reused only when its size matches exactly; otherwise a new one is
        // clipped to the area left from the origin, e.g. texture 100x80 with x = 30 and the
        // default width gives 70 columns.
        val pb = if (pixels != null && pixels.width == width && pixels.height == height) {
            pixels
        } else {
            PixelBuffer(min(width, textureWidth - x), min(height, textureHeight - y))
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        bufferState.begin(textureWidth, textureHeight)
        // Waits for all queued GL commands to finish so the read sees every draw made so far.
        GLES20.glFinish()
        GLES20.glReadPixels(max(x, 0), max(y, 0), pb.width, pb.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pb.buffer.position(0))
        GLES20.glGetError()
        // Leaves the default framebuffer bound, not any buffer that was bound before the read.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        bufferState.end()
        return pb
    }

    /**
     * Binds this frame buffer with its own viewport and remembers the previously bound buffer.
     */
    @JvmOverloads
    fun activate(force: Boolean = true) {
        // force defaults to true, so a plain activate() clears the buffer before drawing.
        if (this.bound) return
        previousBuffer = FrameBufferTexture.currentFrameBuffer
        bound = true
        bufferState.begin(textureWidth, textureHeight)
        bind(force)
    }

    /**
     * Releases the FrameBuffer and restores the previous bound buffer.
     */
    fun deactivate() {
        if (bound) {
            bound = false
            // Rebinding previousBuffer through bind(false) makes it current again and clears it
            // only if it has never been cleared.
            setCurrentFrameBuffer(null)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            bufferState.end()
            onFrameUpdated()
            previousBuffer?.bind(false)
        }
    }

    /**
     * Supplies null as the initial value for currentFrameBufferHolder.
     */
    private object NullSupplier : () -> Nothing? {
        override fun invoke(): Nothing? {
            return null
        }
    }

    /**
     * Initializer for the lazy renderProgram, so the RenderProgram is created on the first draw
     * rather than at construction.
     */
    private object ProgramFactory : () -> RenderProgram {
        override fun invoke(): RenderProgram {
            return RenderProgram()
        }
    }

    companion object {

        private val currentFrameBufferHolder: GlObject.ThreadLocalHolder<FrameBufferTexture?> = GlObject.ThreadLocalHolder(NullSupplier)
        /**
         * The JvmName annotations rename the private accessors because a generated setter named
         * setCurrentFrameBuffer would clash on the JVM with the public function below.
         */
        @set:JvmName("setCurrentFrameBufferValue")
        @get:JvmName("getCurrentFrameBufferValue")
        private var currentFrameBuffer: FrameBufferTexture? by currentFrameBufferHolder

        /**
         * Sets the current frame buffer without binding it.
         */
        fun setCurrentFrameBuffer(fb: FrameBufferTexture?) {
            // Only records the value; no framebuffer is bound here.
            FrameBufferTexture.currentFrameBuffer = fb
        }
    }
}
