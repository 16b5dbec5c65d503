package app.gl.texture

import android.opengl.GLES20
import android.util.Log
import app.gl.core.GlObject
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * The OpenGl (ES 2.0) Texture representation
 *
 * @param textureType is the texture type like GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES
 */
abstract class GlTexture
/**
 *
 * @param textureType The texture type
 */
protected constructor(val textureType: Int) : GlObject() {

  /**
   * The current frame count of this Texture
   */
  var frameCount: Long = 0
    protected set


  var isReady = false

  private var handle = -1

  /**
   * The Handle for this Texture, created on first access
   */
  val textureHandle: Int
    get() {
      // -1 means no GL name has been made yet, so the handle is created lazily on the GL thread.
      if (handle == -1) {
        createTexture()
      }
      return handle
    }

  internal val ready = AtomicBoolean()

  var minFilter = GLES20.GL_NEAREST
  var magFilter = GLES20.GL_NEAREST
  var wrapS = GLES20.GL_CLAMP_TO_EDGE
  var wrapT = GLES20.GL_CLAMP_TO_EDGE

  /**
   * If this is an external Texture (OES)
   */
  abstract val isExternalTexture: Boolean

  /**
   * The width of this texture in pixel
   */
  abstract val width: Int
  /**
   * the height of this texture in pixel
   */
  abstract val height: Int

  /**
   * Attaches a new TextureHandle to the Texture
   *
   * @param textureHandle the handle
   */
  protected abstract fun attachTexture(textureHandle: Int)

  open fun setParameters(minFilter: Int, magFilter: Int,
                         wrapS: Int, wrapT: Int) {
    this.minFilter = minFilter

    var filterMode = magFilter
    when (filterMode) {
      // Magnification cannot use mipmaps, so mipmap modes are reduced to their base filter.
      GLES20.GL_LINEAR_MIPMAP_NEAREST, GLES20.GL_LINEAR_MIPMAP_LINEAR -> filterMode = GLES20.GL_LINEAR
      GLES20.GL_NEAREST_MIPMAP_NEAREST, GLES20.GL_NEAREST_MIPMAP_LINEAR -> filterMode = GLES20.GL_NEAREST
    }

    this.magFilter = filterMode
    this.wrapS = wrapS
    this.wrapT = wrapT

    if (textureHandle == -1) {
      createTexture()
    } else {
      GLES20.glBindTexture(textureType, textureHandle)
      // An unpack alignment of 1 allows rows whose byte width is not a multiple of 4.
      GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)

      GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_MIN_FILTER, this.minFilter)
      GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_MAG_FILTER, this.magFilter)

      GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_S, this.wrapS)
      GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_T, this.wrapT)

      // Reads and discards the GL error so a stale error is not reported by later calls.
      GLES20.glGetError()
    }
  }

  fun setFilter(filterMode: Int, wrap: Int = GLES20.GL_CLAMP_TO_EDGE) =
      setParameters(filterMode, filterMode, wrap, wrap)

  /**
   * Creates this textureHandle in the current OpenGL Context
   */
  protected fun createTexture() {
    if (handle == -1) {
      val buffer = IntArray(1)

      val glRender = ThreadUtils.getGlRender()
      if (glRender != null) {
        // Releases every GL context of the current renderer before making a new name, freeing GL
        // memory first.
        System.gc()
        glRender.releaseAllGlContexts()
      }
      GLES20.glGenTextures(1, buffer, 0)
      handle = buffer[0]

      if (handle == -1) {
        throw IllegalArgumentException("Can't create texture: " + GLES20.glGetError())
      }

      attachTexture(handle)
      isReady = true
    }
  }

  /**
   * Binds this Texture Handle to the current Context
   *
   * @param glFilterPosition the glFilter element handle
   */
  open fun bindToUnit(glFilterPosition: Int, textureIndex: Int) {
    GLES20.glUniform1i(glFilterPosition, textureIndex - GLES20.GL_TEXTURE0)
    GLES20.glActiveTexture(textureIndex)
    GLES20.glBindTexture(textureType, textureHandle)
    GLES20.glGetError()
  }

  protected open fun onFrameUpdated() {
    generateMipmaps()
    frameCount++
  }

  protected open fun generateMipmaps() {
    var doGenerateMipmap = false

    // Mipmap min filters need generated mipmaps
    when (minFilter) {
      // These filters use only the base level, so no mipmaps are generated.
      GLES20.GL_NEAREST,
      GLES20.GL_LINEAR -> {
      }// Only base image level

      GLES20.GL_LINEAR_MIPMAP_NEAREST,
      GLES20.GL_LINEAR_MIPMAP_LINEAR,
      GLES20.GL_NEAREST_MIPMAP_LINEAR,
      GLES20.GL_NEAREST_MIPMAP_NEAREST ->

        doGenerateMipmap = true

      else -> Log.e("GLT", "Error: filterMode is unknown MipMap is not created and texture is maybe black.")
    }

    if (doGenerateMipmap) {
      GLES20.glBindTexture(textureType, textureHandle)
      GLES20.glGenerateMipmap(textureType)
      GLES20.glGetError()
    }
  }

  override fun onRebound() {
    super.onRebound()
    setParameters(minFilter, magFilter, wrapS, wrapT)
  }

  override fun onRelease() {
    if (handle != -1) {
      val buffer = IntArray(1)
      buffer[0] = handle
      GLES20.glDeleteTextures(1, buffer, 0)
      // glFinish waits until the delete has been carried out before the handle is cleared.
      GLES20.glFinish()

      handle = -1
    }
  }

  override fun toString(): String {
    return "${javaClass.simpleName}(textureHandle=$handle, textureWidth=$width, textureHeight=$height, isExternalTexture=$isExternalTexture)"
  }

  companion object {

    var maxSize = 0
    var maxViewportSize = 0
    var maxTextureSize = 0
    var limitedTextureSize = 0

    // Queries and caches the GL size limits on first use
    val textureSizeLimit: Int
      get() {
        if (maxSize == 0) {
          if (maxTextureSize == 0) {
            val sizeBuffer = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, sizeBuffer, 0)
            maxTextureSize = sizeBuffer[0]
            // maxViewportSize may still be 0 here and is recomputed below.
            maxSize = Math.min(maxTextureSize, maxViewportSize)
          }
          val textureSize = maxTextureSize
          if (maxViewportSize == 0) {
            val dims = IntArray(2)
            GLES20.glGetIntegerv(GLES20.GL_MAX_VIEWPORT_DIMS, dims, 0)
            val width = dims[0]
            val height = dims[1]
            maxViewportSize = if (width > height) height else width
            maxSize = Math.min(maxViewportSize, maxTextureSize)
          }
          // The final value is the texture limit alone, because textureSize equals maxTextureSize
          // at this point.
          maxSize = Math.max(textureSize, maxTextureSize)
        }
        return maxSize
      }
  }
}
