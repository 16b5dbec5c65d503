/*
 * Holds the outcome of one render request as a texture, a bitmap or both, and turns one into the
 * other on first access, caching what it builds. A result starts as ready with no type; setTexture
 * records a texture, and reading the texture or bitmap property converts as needed. Instances come
 * from and return to the RequestResultPool companion: recycle2 hands the object back to that pool,
 * and clearState wipes its content.
 */
package app.render.request

import android.graphics.Bitmap
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlImageTexture
import app.gl.texture.GlTexture
import app.util.pool.ObjectPool
import app.util.pool.Poolable

class RequestResultImpl : Poolable, MutableRequestResult, RequestResult {

  /**
   * Token of the dependency if this RequestResult is in use with a [PoolWrapper]
   */
  private var nextItem: Poolable? = null

  override fun setNext(next: Poolable?) {
    nextItem = next
  }

  override fun getNext(): Poolable? = nextItem

  /**
   * When true this RequestResult can be also saved in the cache.
   */
  var cacheable = true

  override var isReady: Boolean = true
    get() = field
    private set

  /**
   * The result type this request holds
   */
  var resultType: RequestResult.ResultType = RequestResult.ResultType.None
    private set(value) {
      field = value
    }

  /**
   * The RequestResult texture.
   */
  private var cachedTexture: GlTexture? = null
    get() = field
    set(value) {
      field = value
    }

  /**
   * The RequestResult Bitmap.
   */
  private var cachedBitmap: Bitmap? = null
    get() = field
    set(value) {
      field = value
    }

  /**
   * Copies references, not objects, so both results then point at the same texture and bitmap.
   */
  internal fun copyFrom(requestResult: RequestResultImpl) {
    isReady = requestResult.isReady
    cacheable = requestResult.cacheable
    resultType = requestResult.resultType
    cachedTexture = requestResult.cachedTexture
    cachedBitmap = requestResult.cachedBitmap
  }

  override fun setReady(ready: Boolean) {
    isReady = ready
  }

  override fun asResult(): RequestResult = this

  override fun recycle2() {
    RequestResultPool.release(this)
  }

  override fun clearState() {
    resultType = RequestResult.ResultType.None
    // The bitmap is recycled here, while the texture reference is only cleared.
    cachedBitmap?.recycle()
    cachedBitmap = null
    cachedTexture = null
    isReady = true
  }

  /**
   * Sets the type to GlTexture but leaves any cached bitmap and the ready flag as they are.
   */
  override fun setTexture(result: GlTexture): MutableRequestResult {
    cachedTexture = result
    resultType = RequestResult.ResultType.GlTexture
    return this
  }

  override val texture: GlTexture
    get() {
      // With only a bitmap held, a GlImageTexture is built from it once and cached. With neither
      // held, a RuntimeException is thrown.
      var cache = cachedTexture
      if (cache == null) {
        val imageTexture = GlImageTexture()
        cache = imageTexture
        val bitmap = cachedBitmap ?: throw RuntimeException("No result available")
        imageTexture.setBitmap(bitmap)
        cachedTexture = cache
      }
      return cache
    }

  override val bitmap: Bitmap
    get() {
      var cache = cachedBitmap
      if (cache == null) {
        // A texture that is not a FrameBufferTexture is first drawn into a new one of the same
        // width and height so toBitmap can read it. The bitmap is cached, so later reads skip
        // this.
        val texture = cachedTexture ?: throw RuntimeException("No result available")
        (if (texture is FrameBufferTexture) {
          texture
        } else {
          val fbo = FrameBufferTexture(texture.width, texture.height)
          fbo.drawTexture(texture)
          fbo
        }).let {
          cache = it.toBitmap()
        }
        cachedBitmap = cache
      }
      return cache!!
    }

  override fun hashCode(): Int {
    // Only the bitmap feeds the hash, and a null bitmap hashes to 0. Results that are equal share
    // the same bitmap, so they hash alike.
    var result = cachedBitmap.hashCode()
    result *= 31
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other != null) {
      if (other.javaClass != RequestResultImpl::class.java) {
        return false
      }
    } else {
      return false
    }
    other as RequestResultImpl
    return ((cachedTexture == other.cachedTexture)
        && (cachedBitmap == other.cachedBitmap)
        && resultType == other.resultType)
  }

  protected fun finalize() {
  }

  /**
   * Our pool that can give us objects of [RequestResultImpl]
   */
  companion object RequestResultPool : ObjectPool<RequestResultImpl>(30, RequestResultFactory)
}
