package ly.img.android.pesdk.backend.operator.rox

import android.net.Uri
import android.opengl.GLES20
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import app.render.request.f_2
import app.gl.texture.e
import app.gl.texture.h

/**
 * Loads the editor's source (image, video or placeholder) into a tiled texture and renders the
 * requested region from it, plus a square preview thumbnail.
 */
open class RoxLoadOperation : RoxGlOperation() {

    private var sourceUri: Uri? = null

    private val loadState: LoadState by lazy { stateHandler.findState(LoadState::class.java) }

    private val videoStateLazy: Lazy<VideoState> = lazy { stateHandler.findState(VideoState::class.java) }

    private val saveStateLazy: Lazy<EditorSaveState> = lazy { stateHandler.findState(EditorSaveState::class.java) }
    private val showStateLazy: Lazy<EditorShowState> = lazy { stateHandler.findState(EditorShowState::class.java) }


    private val trimSettingsLazy: Lazy<TrimSettings> = lazy { stateHandler.findState(TrimSettings::class.java) }


    private val loadSettingsLazy: Lazy<LoadSettings> = lazy { stateHandler.findState(LoadSettings::class.java) }

    var sourceChanged = false
    private val requestedTexture: GlFrameBufferTexture by p.a.a.a.c.l.c.i.b {
        GlFrameBufferTexture().apply {
            k(GLES20.GL_LINEAR)
        }
    }
    lateinit var sourceTileTexture: e
    private val estimatedMemoryFactor = 1.0f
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

    open fun releaseTiles() {
        if (this::sourceTileTexture.isInitialized && !saveState.e_3 && !showState.g) {
            sourceTileTexture.m.r()
        }
    }

    override fun doOperation(requested: f_2): h {

      // Non-preview requests read the source texture, so a source is loaded on demand if neither
      // field on the tile texture holds one yet.
      if (!requested.r()) {
          if (sourceTileTexture.c_3 == null && sourceTileTexture.d == null) {
              loadSource()
          }

          // compareAndSet clears the pending flag in the same step as reading it, so only one
          // render handles each update request.
          if (updatePending.compareAndSet(true, false)) {
              val state = videoState
              val player = sourceTileTexture.m
              // When the player's G flag is set, B is cleared and C raised, then this thread waits
              // in 1 ms steps until B turns true again. Nothing bounds the wait: if B never
              // becomes true, this render blocks.
              if (player.G) {
                  player.B.set(false)
                  player.C.set(true)
                  val finished = player.B
                  while (!finished.get()) {
                      Thread.sleep(1)
                  }
              }
              // get current player settings
              state.i = player.G
          }
      } else if (sourceChanged) {
          // The flag is cleared first, and sourceUri is nulled so the uri comparison in loadSource
          // cannot skip the reload.
          sourceChanged = false

          sourceUri = null
          loadSource()

          sourceTileTexture.f(trimSettings.I(), trimSettings.H())
          var time = videoState.f_3

          val startTime = trimSettings.I()
          val endTime = trimSettings.H()

          // The presentation time is clamped into the trim range. Example: start 2000, end 8000,
          // time 9500 gives 8000.
          if (time < startTime) {
              time = startTime
          } else if (time > endTime) {
              time = endTime
          }

          sourceTileTexture.g(time, videoState.h)
      }

      val state = videoState
      val videoPlayer = sourceTileTexture.m

      val currentTime = videoPlayer.D.k
      // The state is written and the change is announced only when the player time differs, so an
      // unchanged frame sends no event.
      if (state.f_3 != currentTime) {
          state.f_3 = currentTime
          state.d("VideoState.PRESENTATION_TIME")
      }

      val currentTile = requestedTexture

      currentTile.o(requested.p(), requested.height)

      // The last argument is true only for non-preview requests. A false result marks this render
      // incomplete.
      if (!sourceTileTexture.d(requested.w(), currentTile, !requested.r())) {
          flagAsIncomplete()
      }

      if (requested.r()) {
          // The thumbnail takes a centred square of the requested region. Example: 400x300 is cut
          // to 300x300 before it is drawn into the shared preview texture.
          val tmpRegion = MultiRect.X(requested.w())
          val mins = min(tmpRegion.width(), tmpRegion.height())

          tmpRegion.N(null, mins, mins)
          tmpRegion.v0(null)
          sourceTileTexture.d(tmpRegion, previewTexture!!, false)
          // The temporary rect is released here.
          tmpRegion.a()
      }

      // Video sources clear canCache in loadSource, so every render of a video marks the operation
      // dirty again.
      if (!canCache) {
          flagAsDirty()
      }

      return currentTile
    }

    open fun updatePresentationTime() {
        // Skipped while saving or while showState.g is set, so seeking here cannot disturb an
        // export.
        if (this::sourceTileTexture.isInitialized && !saveState.e_3 && !showState.g) {
            sourceTileTexture.g(videoState.f_3, videoState.h)
        }
    }

    override fun getEstimatedMemoryConsumptionFactor(): Float {
        return estimatedMemoryFactor
    }

    /**
     * Returns true only when a load was attempted because the load state is no longer UNKNOWN.
     */
    override fun glSetup(): Boolean {
      var updated = false

      // setup our texture if one was not already
      if (!this::sourceTileTexture.isInitialized) {
          sourceTileTexture = e()
          // Texture updates trigger a re-render, except while saving, when the export drives the
          // frames itself.
          sourceTileTexture.e_3 = {
              // notify a flag as dirty to trigger a rerender
              if (!saveState.e_3) {
                  flagAsDirty()
              }
          }
          sourceTileTexture.f(trimSettings.I(), trimSettings.H())
          val presentationTime = videoState.f_3

          val trimStart = trimSettings.I()
          val trimEnd = trimSettings.H()

          val clampedTime = if (presentationTime < trimStart) {
              trimStart
          } else if (presentationTime > trimEnd) {
              trimEnd
          } else {
              presentationTime
          }

          sourceTileTexture.g(clampedTime, videoState.h)

          // The preview is 72 density-scaled pixels square. Example: a density of 2.75 gives
          // 198x198.
          previewTexture = GlFrameBufferTexture(
              (72 * uiDensity).roundToInt(),
               (72 * uiDensity).roundToInt()).apply {
              k(GLES20.GL_LINEAR)
          }
      }

      if (loadState.g != LoadState.d.UNKNOWN) {
          updated = true
          loadSource()

          // While saving, the source is positioned at the current presentation time.
          if (saveState.e_3) {
              sourceTileTexture.h(videoState.f_3)
          }

      }

      return updated
    }

    open fun applyTrimSettings(trimSettings: TrimSettings) {
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.f(trimSettings.I(), trimSettings.H())
        }
    }


    open fun loadSource() {
        if (this::sourceTileTexture.isInitialized) {
            val source = loadSettings.H()
            // Nothing is reloaded while the uri matches the one already loaded.
            if (sourceUri != source) {

                // ordinal 1 shows the broken-file placeholder, ordinal 3 is a video source
                when (loadState.g.ordinal) {
                    1 -> {
                        val imageSource = ImageSource.create(p.a.a.h.imgly_broken_or_missing_file)
                        sourceTileTexture.e(imageSource)
                    }

                    3 -> {
                        val texture = sourceTileTexture
                        val videoSource = VideoSource.create(loadSettings.H()!!)
                        val isRendering = saveState.e_3

                        val lock = texture.f
                        // The video fields are replaced under the texture's lock so they are never
                        // read half-updated. The lock is released even if setup throws.
                        lock.lock()
                        try {
                            texture.d = videoSource
                            texture.n = videoSource.rotation
                            texture.s = true
                            val size = videoSource.size
                            texture.a_4 = size.a_4
                            texture.b = size.b
                            texture.k = texture.m
                            texture.m.E = p.a.a.s.g.f_2(texture, videoSource, isRendering)
                            // The second argument is true only when not saving.
                            texture.m.p(videoSource, !isRendering)
                        } finally {
                            lock.unlock()
                        }

                        // A video changes from frame to frame, so its output must not be cached.
                        canCache = false
                        sourceUri = source
                    }

                    else -> {
                        val imageSource = ImageSource.create(loadSettings.H())

                        sourceTileTexture.e(imageSource)
                        canCache = true
                    }
                }

            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.m.r()
        }
    }

    companion object {
        /**
         * Shared across instances, so every load operation draws into the same preview texture.
         */
        var previewTexture: GlFrameBufferTexture? by p.a.a.s.d.h.b<GlFrameBufferTexture?> { null }
            private set
    }
}
