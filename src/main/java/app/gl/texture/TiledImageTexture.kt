/*
 * Draws a large image or video frame into chunk frame buffers by combining a downsampled full
 * texture with a sharper texture that covers only the visible area. setImageSource stores the
 * source and size under the lock, then a worker loads the full bitmap and sets fullReady; until
 * then drawChunk draws nothing and returns false. For each chunk, drawChunk checks whether the
 * full texture is too coarse. If it is, it records the chunk as visibleRect and runs or schedules
 * the sharp loader, which decodes that region into sharpTexture and records it as sharpRect. Both
 * loaders post updateCallback to the main thread when done.
 */
package app.gl.texture

import android.graphics.Bitmap
import android.graphics.Paint
import android.opengl.GLES20
import app.core.AppContext
import app.core.DrawableIds
import app.util.pool.PoolWrapper
import app.util.pool.Transformation
import app.gesture.touch.BitmapUtils
import app.gesture.touch.DebugInfo
import app.gl.core.GlObject
import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlLayerRect
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.ThreadUtils

class TiledImageTexture : GlObject() {

  /**
   * visibleRect is the region last requested for sharp loading. sharpRect is the region whose
   * pixels sharpTexture currently holds, or empty if it holds none.
   */
  private val visibleRect: MultiRect = MultiRect.obtainPermanent().apply { setEmpty() }
  private val sharpRect: MultiRect = MultiRect.obtainPermanent().apply { setEmpty() }
  /**
   * Width and height in pixels of the buffer that last requested a sharp area; the loader divides
   * visibleRect's width by the width here to pick a sample size.
   */
  private val bufferSize = FloatArray(2)

  var onReady: (() -> Unit)? = null

  var imageSource: ImageSource? = null
    private set
  var videoSource: VideoSource? = null
  var rotation: Int = 0

  private val sharpTexture: GlImageTexture = GlImageTexture().apply { setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR) }
  private val imageTexture: GlImageTexture = GlImageTexture().apply { setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR) }
  val videoPlayer: VideoTextureRenderer = VideoTextureRenderer().apply { setFilter(GLES20.GL_LINEAR) }

  var texture: GlTexture? = null
  var width: Int = 0
  var height: Int = 0

  /**
   * Set once the full-image loader or a video ready callback has filled the texture; drawChunk
   * draws only while it is true.
   */
  val fullReady = AtomicBoolean(false)

  private val imageRenderer: GlLayerRect = GlLayerRect()
  private val sharpRenderer: GlLayerRect = GlLayerRect()

  private val filter: GlProgramShapeDraw = GlProgramShapeDraw().apply { setUseExternalTexture(false) }

  @Suppress("JoinDeclarationAndAssignment")
  private val paint: Paint

  /**
   * Reset for each image source, so the sharp renderer's texture coordinates are set up once, on
   * the next sharp draw.
   */
  var firstFrame: Boolean = true

  val updateCallback: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      onReady?.invoke()
    }
  }

  /**
   * Fair lock guarding visibleRect, bufferSize, sharpRect and the source fields. The render thread
   * only tries it on non-urgent draws, so it does not wait on a decode.
   */
  val lock = ReentrantLock(true)

  fun drawChunk(chunkRect: MultiRect, buffer: FrameBufferTexture, urgent: Boolean): Boolean {
    val ready = fullReady.get()
    if (ready) {

      val rota = Transformation.obtain()
      imageRenderer.setTexture(chunkRect, width, height, -rotation.toFloat())
      rota.recycle2()

      val textureWidth: Int = buffer.textureWidth
      val textureHeight: Int = buffer.textureHeight
      // A chunk within one pixel of its buffer's width counts as drawn at full buffer resolution.
      val isTextureSameSize = Math.abs(chunkRect.width() - textureWidth) <= 1

      // Calculate if its not enough shard image quality for this chunkRect
      val qualityIsNotEnough: Boolean = {
        if (videoSource == null) {
          texture?.run {
            // Compares the pixels the buffer can show for this chunk (capped at the image width)
            // with the loaded texture's pixels that cover it. For an image 4000 wide, a loaded
            // texture 2000 wide, and a chunk and buffer both 1000 wide: currentW is 1000 and diffW
            // is 1000/4000*2000 = 500, so 500 > 0.5 and a sharp area is needed.
            val currentW = Math.min(textureWidth, this@TiledImageTexture.width).toFloat()
            val textW = width.toFloat()
            val diffW = chunkRect.width() / this@TiledImageTexture.width * textW

            val currentH = Math.min(textureHeight, this@TiledImageTexture.height).toFloat()
            val textH = height.toFloat()
            val diffH = chunkRect.height() / this@TiledImageTexture.height * textH

            currentW - diffW > 0.5 || currentH - diffH > 0.5
          } ?: false
        } else {
          // Video frames are never refined by the sharp loader.
          false
        }
      }()

      // Start the downsampled sharp image loading
      // If this is not the current rendering chunk we update the buffer anyway
      val needSharpAreaUpdate = qualityIsNotEnough && (urgent || isTextureSameSize)
      if (needSharpAreaUpdate) {
        // The request is published under the lock so the loader reads a matching rect and buffer
        // size.
        deferLock {
          bufferSize[0] = textureWidth.toFloat()
          bufferSize[1] = textureHeight.toFloat()
          visibleRect.setFrom(chunkRect)
        }
        if (urgent) {
          // Urgent chunks decode synchronously on this thread, so the sharp area is ready for the
          // draw below.
          sharpTask.run()
        } else {
          // If the loader holds the lock it is already decoding, so the request is skipped rather
          // than waited on. A load is scheduled only when sharpRect does not already cover the
          // requested area.
          if (lock.tryLock()) {
            if (!sharpRect.contains(visibleRect)) {
              sharpTask.execute()
            }
            lock.unlock()
          }
        }
      }

      try {
        buffer.activate(true)

        GLES20.glEnable(GLES20.GL_BLEND)
        // Alpha blending lets the sharp area be drawn over the coarse image within this chunk.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        texture?.run {
          // The shader is switched to match whether the current texture is external.
          filter.setUseExternalTexture(isExternalTexture)
          imageRenderer.enable(filter)
          filter.setImageTexture(this)
          imageRenderer.draw()
          imageRenderer.disable()
        }

        if (needSharpAreaUpdate && sharpRect.isNotEmpty() && chunkRect.intersects(sharpRect)) {
          // Urgent draws skip the lock because this thread just ran the loader. Non-urgent draws
          // skip the overlay while a decode holds the lock, and only these draws unlock
          // afterwards.
          if (urgent || lock.tryLock()) {
            filter.setUseExternalTexture(false)
            if (firstFrame) {
              firstFrame = false
              // Unit rect with a flipped vertical axis
              sharpRenderer.setTexture(MultiRect.obtainFromInts(0, 1, 1, 0), 1, 1, -rotation.toFloat())
            }
            // Flips Y around the chunk's centre to match the vertically flipped unit texture rect.
            val matrix = Transformation.obtain().apply { setScale(1f, -1f, 0f, chunkRect.centerY()) }

            // Positions sharpTexture over the part of the chunk that sharpRect covers.
            sharpRenderer.setVertexRect(sharpRect, matrix, chunkRect)
            sharpRenderer.enable(filter)
            filter.setImageTexture(sharpTexture)
            sharpRenderer.draw()

            sharpRenderer.disable()

            if (!urgent) {
              lock.unlock()
            }
          }
        }

        // Leaves the blend function set to ONE, ONE_MINUS_SRC_ALPHA once the chunk is drawn.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        buffer.deactivate()
      }
    } else {
      // When not ready, the buffer is still activated and deactivated with nothing drawn, and
      // false is returned.
      try {
        buffer.activate(true)
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        buffer.deactivate()
      }
    }
    return ready
  }

  fun setImageSource(imageSource: ImageSource) {
    // The source fields change under the lock, so a running sharp load never sees a half-switched
    // image.
    deferLock {
      rotation = imageSource.rotation
      this.imageSource = imageSource
      firstFrame = true
      imageSource.size.run {
        this@TiledImageTexture.width = width
        this@TiledImageTexture.height = height
      }

      (texture as? VideoTextureRenderer)?.run {
        audioSource?.release()
        audioSource = null

        videoSource?.release()
        videoSource = null
      }
      texture = imageTexture
    }
    // The full bitmap is decoded on a worker after the lock is released.
    fullTask.execute()
  }

  fun setTrimRange(trimStart: Long, trimEnd: Long) {
    // Each change takes a pooled copy of the current decoder state and assigns it back, rather
    // than editing the shared instance; the start and end are set in two separate replacements.
    videoPlayer.decoderState = VideoTextureRenderer.DecoderState.pool.copy(videoPlayer.decoderState).apply {
      startTimeUs = trimStart
    }
    videoPlayer.decoderState = VideoTextureRenderer.DecoderState.pool.copy(videoPlayer.decoderState).apply {
      endTimeNs = trimEnd
    }
  }

  fun setTimeAndLoop(timeNs: Long, loop: Boolean) {
    // Looping plays, and otherwise the decoder starts paused; the seek is applied afterwards
    // through a new state copy.
    videoPlayer.pauseRequested.set(!loop)
    videoPlayer.playRequested.set(loop)
    videoPlayer.startVideoDecoder()

    videoPlayer.decoderState = VideoTextureRenderer.DecoderState.pool.copy(videoPlayer.decoderState).apply {
      seekTimeUs = timeNs
    }
  }

  fun rewindTo(timeNs: Long) {
    // Sets position, seek and sync threshold to the same time and clears audio sync, then marks a
    // sync as pending.
    videoPlayer.decoderState = VideoTextureRenderer.DecoderState.pool.copy(videoPlayer.decoderState).apply {
      currentTimeUs = timeNs
      seekTimeUs = timeNs
      syncThresholdNs = timeNs
      audioSynced = false
      stopped = false
    }
    videoPlayer.audioActive = false
    videoPlayer.audioSource?.playAsOutput = false
    videoPlayer.syncPending.set(true)
  }

  override fun onRelease() {
    // Only sharpTexture and the current texture are released, so imageTexture is released here
    // only while it is the current texture.
    width = 0
    height = 0
    sharpTexture.releaseGlContext()
    texture?.releaseGlContext()
  }

  /**
   * Runs block while holding the fair lock, and unlocks even if block throws.
   */
  private inline fun deferLock(block: (() -> Unit)) {
    lock.lock()
    try {
      block()
    } finally {
      lock.unlock()
    }
  }

  /**
   * Worker names include the identity hash, so each instance gets its own tasks.
   */
  private val fullTask: ThreadUtils.WorkerTask =
      FullImageLoader(TiledImageTexture::class.java.name + "Full" + System.identityHashCode(this), this)

  private class FullImageLoader(name: String, private val owner: TiledImageTexture) : ThreadUtils.WorkerTask(name) {
    override fun run() {
      // Falls back to the broken-file drawable when no source is set or decoding returns null; the
      // requested bitmap is capped at maxBufferSizeLoader per side.
      val imageSource: ImageSource = owner.imageSource ?: ImageSource.create(DrawableIds.imgly_broken_or_missing_file)
      val bitmap: Bitmap =
          imageSource.getBitmap(Math.min(owner.width, owner.maxBufferSizeLoader), Math.min(owner.height, owner.maxBufferSizeLoader), true) ?:
              BitmapUtils.loadResourceBitmap(AppContext.getResources(), DrawableIds.imgly_broken_or_missing_file)
      (owner.texture as? GlImageTexture)?.run {
        setBitmap(bitmap)
        owner.fullReady.set(true)
        ThreadUtils.runOnMainThread(owner.updateCallback)
      }
    }
  }

  private val sharpTask: ThreadUtils.WorkerTask =
      SharpAreaLoader(TiledImageTexture::class.java.name + "Part" + System.identityHashCode(this), this)

  private class SharpAreaLoader(name: String, private val owner: TiledImageTexture) : ThreadUtils.WorkerTask(name) {
    override fun run() {
      val pool = PoolWrapper.POOL.acquire()

      // The whole decode holds the lock, so non-urgent drawChunk calls skip both the overlay and
      // new requests until it finishes.
      owner.deferLock {
        val imageSource = owner.imageSource ?: ImageSource.create(DrawableIds.imgly_broken_or_missing_file)
        // The sample size is the truncated ratio of region width to buffer width, at least 1:
        // 3000/1000 gives 3, 1500/1000 gives 1, and 500/1000 gives 0, which becomes 1.
        val scale: Int = (owner.visibleRect.width() / owner.bufferSize[0]).toInt()
        val sampleSize = Math.max(scale, 1)

        val displayRect = MultiRect.obtainCopyFromFactory(pool, owner.visibleRect)
        val boundsRect = MultiRect.obtainFromFactoryCoords(pool, 0, 0, owner.width, owner.height)
        // The request is clamped to the image bounds, so no area outside the image is decoded.
        displayRect.intersect(boundsRect)


        val dbg = MultiRect.obtainCopyFromFactory(pool, displayRect)
        // The region passed to the decoder is rotated by minus the image rotation, while sharpRect
        // keeps displayRect unchanged.
        DebugInfo.rotateRect(dbg, owner.width, owner.height, -owner.rotation)
        val bitmap: Bitmap? = imageSource.getBitmap(dbg, sampleSize)

        if (bitmap != null) {
          owner.sharpTexture.setBitmap(bitmap)
          owner.sharpRect.setFrom(displayRect)
        } else {
          // On a failed decode, sharpRect is emptied so drawChunk draws no overlay.
          owner.sharpRect.setEmpty()
        }
      }
      // The pool is recycled after the lock is released, and the update callback is posted whether
      // or not decoding succeeded.
      pool.recycle2()
      ThreadUtils.runOnMainThread(owner.updateCallback)
    }
  }

  init {
    paint = Paint()
    paint.isAntiAlias = true
    paint.isFilterBitmap = true
  }

  companion object {

    private val TiledImageTexture.maxBufferSizeLoader: Int
      get() = (GlTexture.textureSizeLimit / 1.5).toInt()

  }

}
