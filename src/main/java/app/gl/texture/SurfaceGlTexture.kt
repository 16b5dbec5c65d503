/*
 * Wraps an external OES texture in a SurfaceTexture and Surface that a producer writes frames
 * into. attachTexture, called once the GL handle exists, creates the SurfaceTexture, applies the
 * stored size and then creates the Surface. Setting isFrameAvailable makes the next isAvailable or
 * bindToUnit latch the frame with updateTexImage. With a mipmap min filter, each latched frame is
 * drawn into mipmapTexture, which is bound in place of the external texture.
 */
package app.gl.texture

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.util.Log
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Creates a new Texture
 */
open class SurfaceGlTexture(initialWidth: Int, initialHeight: Int) : GlTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES), Availability {

  var surface: Surface? = null
  var surfaceTexture: SurfaceTexture? = null
  var mipmapTexture: FrameBufferTexture? = null

  /**
   * Set this to true so a new frame is updated on the next [isAvailable].
   */
  @Volatile
  internal var isFrameAvailable = AtomicBoolean(false)

  private var textureWidth = initialWidth
  private var textureHeight = initialHeight

  override fun isAvailable(): Boolean {
    // compareAndSet consumes the flag, so each signalled frame is latched once. The method returns
    // false only if updateTexImage throws, and true otherwise, including when no new frame was
    // signalled.
    if (isFrameAvailable.compareAndSet(true, false)) {
      val surfaceTexture = surfaceTexture
      if (surfaceTexture != null) {
        try {
          surfaceTexture.updateTexImage()
        } catch (exception: IllegalStateException) {
          return false
        }

        onFrameUpdated()
        return true
      }
    }
    return true
  }

  override fun bindToUnit(glFilterPosition: Int, textureIndex: Int) {
    // Any pending frame is latched first, so the bound texture shows the newest one.
    isAvailable()
    val mipmapTexture = mipmapTexture
    if (mipmapTexture != null) {
      mipmapTexture.bindToUnit(glFilterPosition, textureIndex)
    } else {
      super.bindToUnit(glFilterPosition, textureIndex)
    }
  }

  override val height: Int
    get() = textureHeight

  override val width: Int
    get() = textureWidth

  /**
   * When a mipmap copy exists, the shader samples that normal 2D texture instead.
   */
  override val isExternalTexture: Boolean
    get() = mipmapTexture == null

  override fun attachTexture(textureHandle: Int) {
    // Arguments are passed as (min, mag), matching the order of setParameters.
    setParameters(minFilter, magFilter, wrapS, wrapT)

    surfaceTexture = surfaceTexture ?: SurfaceTexture(textureHandle)

    // Zeroing the size makes setSize see a change, so the stored size (for example 1920x1080) is
    // applied to a newly created SurfaceTexture.
    val cachedWidth = textureWidth
    val cachedHeight = textureHeight
    textureWidth = 0
    textureHeight = 0
    setSize(cachedWidth, cachedHeight)

    surface = surface ?: Surface(surfaceTexture)
  }

  override fun generateMipmaps() {
    // Frames reach the mipmapped copy by drawing this texture into mipmapTexture, instead of
    // generating mipmaps on the external target.
    mipmapTexture?.drawTexture(this)
  }

  fun setSize(width: Int, height: Int) {
    // Each side is clamped to the GL limit; with a limit of 4096, 5000x3000 becomes 4096x3000. The
    // buffer size is set only when the clamped size changes.
    val clampedWidth = Math.min(width, GlTexture.textureSizeLimit)
    val clampedHeight = Math.min(height, GlTexture.textureSizeLimit)

    if (textureWidth != clampedWidth || textureHeight != clampedHeight) {
      surfaceTexture?.setDefaultBufferSize(clampedWidth, clampedHeight)

      textureWidth = clampedWidth
      textureHeight = clampedHeight
    }
  }

  override fun setParameters(minFilter: Int,
                             magFilter: Int, wrapS: Int, wrapT: Int) {
    // External textures accept only NEAREST or LINEAR min filters, so mipmap modes are reduced to
    // their base filter for this texture. The original minFilter still decides whether a mipmapped
    // copy is kept.
    var filterMode = minFilter
    when (filterMode) {
      GLES20.GL_LINEAR_MIPMAP_NEAREST,
      GLES20.GL_LINEAR_MIPMAP_LINEAR -> filterMode = GLES20.GL_LINEAR
      GLES20.GL_NEAREST_MIPMAP_NEAREST,
      GLES20.GL_NEAREST_MIPMAP_LINEAR -> filterMode = GLES20.GL_NEAREST
    }

    super.setParameters(filterMode, magFilter, wrapS, wrapT)

    var doGenerateMipmap = false

    // Mipmap min filters need a separate mipmapped texture
    when (minFilter) {
      GLES20.GL_NEAREST,
      GLES20.GL_LINEAR -> doGenerateMipmap = false // Only base image level

      GLES20.GL_LINEAR_MIPMAP_NEAREST,
      GLES20.GL_LINEAR_MIPMAP_LINEAR,
      GLES20.GL_NEAREST_MIPMAP_LINEAR,
      GLES20.GL_NEAREST_MIPMAP_NEAREST -> {
        doGenerateMipmap = true
      }

      else -> {
        doGenerateMipmap = false
        Log.e("GLT", "Error: filterMode is unknown MipMap is not created and texture is maybe black.")
      }
    }

    // The copy is reused across calls and is given the unreduced parameters.
    mipmapTexture = if (doGenerateMipmap) {
      (mipmapTexture ?: FrameBufferTexture()).apply {
        setParameters(minFilter, magFilter, wrapS, wrapT)
      }
    } else {
      null
    }
  }

  override fun onRelease() {
    super.onRelease()
    surface?.release()
    surface = null
    // Dropping both references lets the next attachTexture create fresh ones.
    surfaceTexture = null
  }
}
