/*
 * Supplies the first texture of the render chain. It loads the image or video named in
 * LoadSettings into a TiledImageTexture and draws the requested region into a framebuffer kept per
 * thread. glSetup builds the tiled texture once, clamps the current presentation time into the
 * trim range and creates the preview texture, then calls loadSource whenever the source type is
 * known. In preview mode doOperation reloads the source after sourceChanged; otherwise it loads a
 * missing source and handles a pending player sync. Before drawing, it copies the decoder's time
 * back into VideoState. Image sources turn caching on, and video sources turn it off so each call
 * is flagged dirty.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.net.Uri
import android.opengl.GLES20
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.roundToInt
import app.core.DrawableIds
import app.gl.core.GlObject
import app.gl.texture.FrameBufferTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import app.gl.texture.GlTexture
import app.gl.texture.OnVideoReady
import app.gl.texture.TiledImageTexture
import app.render.request.ReadOnlyRequest

open class RoxLoadOperation : RoxGlOperation() {

    /**
     * Holds the URI of the last video handed to the texture, and loadSource compares it with
     * LoadSettings.source to skip a reload; only the video branch stores it.
     */
    private var sourceUri: Uri? = null

    private val loadState: LoadState by lazy { stateHandler.findState(LoadState::class.java) }

    private val videoStateLazy: Lazy<VideoState> = lazy { stateHandler.findState(VideoState::class.java) }

    private val saveStateLazy: Lazy<EditorSaveState> = lazy { stateHandler.findState(EditorSaveState::class.java) }
    private val showStateLazy: Lazy<EditorShowState> = lazy { stateHandler.findState(EditorShowState::class.java) }


    private val trimSettingsLazy: Lazy<TrimSettings> = lazy { stateHandler.findState(TrimSettings::class.java) }


    private val loadSettingsLazy: Lazy<LoadSettings> = lazy { stateHandler.findState(LoadSettings::class.java) }

    /**
     * In preview mode doOperation clears this flag and clears sourceUri, so loadSource loads the
     * current source again even if its URI has not changed.
     */
    var sourceChanged = false
    /**
     * Each GL thread gets one FrameBufferTexture, which is resized to every request and returned
     * as the result of doOperation.
     */
    private val requestedTexture: FrameBufferTexture by GlObject.ThreadLocalHolder {
        FrameBufferTexture().apply {
            setFilter(GLES20.GL_LINEAR)
        }
    }
    /**
     * glSetup creates this; every other method checks isInitialized except doOperation, so glSetup
     * must run before it.
     */
    lateinit var sourceTileTexture: TiledImageTexture
    private val estimatedMemoryFactor = 1.0f
    /**
     * compareAndSet in doOperation consumes a true value, so one render per set flag performs the
     * player sync.
     */
    var updatePending = AtomicBoolean(false)


    /*
 * Accessing the States
 */
    val videoState: VideoState
        get() = videoStateLazy.value

    val saveState: EditorSaveState
        get() = saveStateLazy.value

    val showState: EditorShowState
        get() = showStateLazy.value

    val trimSettings: TrimSettings
        get() = trimSettingsLazy.value

    val loadSettings: LoadSettings
        get() = loadSettingsLazy.value

    /**
     * The player's GL context is kept while a save is rendering or the show state is locked.
     */
    open fun releaseTiles() {
        if (this::sourceTileTexture.isInitialized && !saveState.isRendering && !showState.isLocked) {
            sourceTileTexture.videoPlayer.releaseGlContext()
        }
    }

    override fun doOperation(requested: ReadOnlyRequest): GlTexture {

      if (!requested.isPreviewMode) {
          if (sourceTileTexture.imageSource == null && sourceTileTexture.videoSource == null) {
              loadSource()
          }

          // If the player is outputting, this clears finished, requests a sync, and sleeps in 1 ms
          // steps until the player sets finished again; it then stores whether output is still
          // active in VideoState.isRunning.
          if (updatePending.compareAndSet(true, false)) {
              val state = videoState
              val player = sourceTileTexture.videoPlayer
              if (player.outputActive) {
                  player.finished.set(false)
                  player.syncPending.set(true)
                  val finished = player.finished
                  while (!finished.get()) {
                      Thread.sleep(1)
                  }
              }
              // get current player settings
              state.isRunning = player.outputActive
          }
      } else if (sourceChanged) {
          sourceChanged = false

          sourceUri = null
          loadSource()

          sourceTileTexture.setTrimRange(trimSettings.startTimeInNanoseconds, trimSettings.endTimeInNanoseconds)
          var time = videoState.presentationTimeInNanoseconds

          val startTime = trimSettings.startTimeInNanoseconds
          val endTime = trimSettings.endTimeInNanoseconds

          // Clamps the presentation time into the trim range: with start 2 000 000 000, end 5 000
          // 000 000 and time 6 000 000 000, playback seeks to 5 000 000 000.
          if (time < startTime) {
              time = startTime
          } else if (time > endTime) {
              time = endTime
          }

          sourceTileTexture.setTimeAndLoop(time, videoState.isPlaying)
      }

      val state = videoState
      val videoPlayer = sourceTileTexture.videoPlayer

      // The decoder's current time is written back into VideoState, and listeners are notified
      // only when the value changed.
      val currentTime = videoPlayer.decoderState.currentTimeUs
      if (state.presentationTimeInNanoseconds != currentTime) {
          state.presentationTimeInNanoseconds = currentTime
          state.notifyChanged("VideoState.PRESENTATION_TIME")
      }

      val currentTile = requestedTexture

      currentTile.resize(requested.width, requested.height)

      // The third argument is true only outside preview mode, and a false result is reported
      // through flagAsIncomplete.
      if (!sourceTileTexture.drawChunk(requested.region, currentTile, !requested.isPreviewMode)) {
          flagAsIncomplete()
      }

      // Preview mode shrinks a copy of the region to a square of its shorter side, so 400x300
      // becomes 300x300. The square is then constrained and drawn into previewTexture, and the
      // pooled copy is recycled.
      if (requested.isPreviewMode) {
          val tmpRegion = MultiRect.obtainCopy(requested.region)
          val mins = min(tmpRegion.width(), tmpRegion.height())

          tmpRegion.setSizeFromAnchor(null, mins, mins)
          tmpRegion.applyConstraints(null)
          sourceTileTexture.drawChunk(tmpRegion, previewTexture!!, false)
          tmpRegion.recycle2()
      }

      // Only video sources leave canCache false, so the result is flagged dirty on every call
      // while a video is loaded.
      if (!canCache) {
          flagAsDirty()
      }

      return currentTile
    }

    /**
     * Seeks the texture to VideoState's time and play state; nothing happens before glSetup has
     * created the texture.
     */
    open fun updatePresentationTime() {
        // Skipped while saving or while showState.isLocked is set, so seeking here cannot disturb an
        // export.
        if (this::sourceTileTexture.isInitialized && !saveState.isRendering && !showState.isLocked) {
            sourceTileTexture.setTimeAndLoop(videoState.presentationTimeInNanoseconds, videoState.isPlaying)
        }
    }

    override val estimatedMemoryConsumptionFactor: Float
        get() = estimatedMemoryFactor

    /**
     * Returns true only when the source type is not UNKNOWN and loadSource has been called.
     */
    override fun glSetup(): Boolean {
      var updated = false

      // setup our texture if one was not already
      if (!this::sourceTileTexture.isInitialized) {
          sourceTileTexture = TiledImageTexture()
          // The texture calls this when it becomes ready, and a rerender is requested unless a
          // save is rendering.
          sourceTileTexture.onReady = {
              // notify a flag as dirty to trigger a rerender
              if (!saveState.isRendering) {
                  flagAsDirty()
              }
          }
          sourceTileTexture.setTrimRange(trimSettings.startTimeInNanoseconds, trimSettings.endTimeInNanoseconds)
          val presentationTime = videoState.presentationTimeInNanoseconds

          val trimStart = trimSettings.startTimeInNanoseconds
          val trimEnd = trimSettings.endTimeInNanoseconds

          // Applies the same trim-range clamp as doOperation, so the first seek never lands
          // outside the trim range.
          val clampedTime = if (presentationTime < trimStart) {
              trimStart
          } else if (presentationTime > trimEnd) {
              trimEnd
          } else {
              presentationTime
          }

          sourceTileTexture.setTimeAndLoop(clampedTime, videoState.isPlaying)

          // previewTexture lives in the companion, one per thread, and is shared by all instances
          // on that thread; it is recreated only when this instance creates its tiled texture.
          previewTexture = FrameBufferTexture(
              (72 * uiDensity).roundToInt(),
               (72 * uiDensity).roundToInt()).apply {
              setFilter(GLES20.GL_LINEAR)
          }
      }

      if (loadState.sourceType != LoadState.SourceType.UNKNOWN) {
          updated = true
          loadSource()

          // While saving, the texture is rewound to the stored presentation time after the source
          // is loaded.
          if (saveState.isRendering) {
              sourceTileTexture.rewindTo(videoState.presentationTimeInNanoseconds)
          }

      }

      return updated
    }

    open fun applyTrimSettings(trimSettings: TrimSettings) {
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.setTrimRange(trimSettings.startTimeInNanoseconds, trimSettings.endTimeInNanoseconds)
        }
    }


    /**
     * Reloads only when LoadSettings.source differs from sourceUri, and does nothing before
     * glSetup.
     */
    open fun loadSource() {
        if (this::sourceTileTexture.isInitialized) {
            val source = loadSettings.source
            if (sourceUri != source) {

                // ordinal 1 shows the broken-file placeholder, ordinal 3 is a video source
                when (loadState.sourceType.ordinal) {
                    1 -> {
                        val imageSource = ImageSource.create(DrawableIds.imgly_broken_or_missing_file)
                        sourceTileTexture.setImageSource(imageSource)
                    }

                    3 -> {
                        val texture = sourceTileTexture
                        val videoSource = VideoSource.create(loadSettings.source!!)
                        val isRendering = saveState.isRendering

                        // All video fields of the texture change while texture.lock is held, and
                        // the finally block releases the lock even if a setter throws.
                        val lock = texture.lock
                        lock.lock()
                        try {
                            texture.videoSource = videoSource
                            texture.rotation = videoSource.rotation
                            texture.firstFrame = true
                            val size = videoSource.size
                            texture.width = size.width
                            texture.height = size.height
                            texture.texture = texture.videoPlayer
                            texture.videoPlayer.frameListener = OnVideoReady(texture, videoSource, isRendering)
                            // The second argument is false while a save is rendering.
                            texture.videoPlayer.setSource(videoSource, !isRendering)
                        } finally {
                            lock.unlock()
                        }

                        // Video frames change over time, so cached results are disabled.
                        canCache = false
                        sourceUri = source
                    }

                    else -> {
                        // Every other ordinal is loaded as an image from the same URI, and caching
                        // is enabled.
                        val imageSource = ImageSource.create(loadSettings.source)

                        sourceTileTexture.setImageSource(imageSource)
                        canCache = true
                    }
                }

            }
        }
    }

    /**
     * Unlike releaseTiles, this releases the player's GL context regardless of save or lock state.
     */
    override fun onRelease() {
        super.onRelease()
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.videoPlayer.releaseGlContext()
        }
    }

    companion object {
        /**
         * Starts as null on each thread until glSetup assigns a texture there.
         */
        var previewTexture: FrameBufferTexture? by GlObject.ThreadLocalHolder<FrameBufferTexture?> { null }
    }
}
