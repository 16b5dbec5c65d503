package app.export.pngchunk

import android.os.SystemClock
import app.gl.texture.GlTexture
import app.render.request.RequestImpl
import app.state.HasStateHandler
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import kotlin.reflect.KProperty

/**
 * Abstract object of a chunked export implementation
 */
abstract class ChunkedExport(
    /**
     * The save operation from the current export
     */
    saveOperation: RoxSaveOperation)
  : HasStateHandler {

  @Volatile
  var isFinished: Boolean = false
    protected set

  /**
   * Flag that init call was fired
   */
  var isStarted: Boolean = false
    private set

  /**
   * The current iteration step.
   * The iteration step get incremented after every [ChunkStatus.PROCESSING] result of [processChunk].
   */
  var iterationStep: Int = 0
    private set

  /**
   * When true only one chunk is processed per [doAChunkOfWork] call.
   */
  var lowPriority: Boolean = false

  /**
   * The texture set by [updatePreviewTexture]; handed out once by [doAChunkOfWork] and then cleared.
   */
  private var previewTexture: GlTexture? = null

  var saveOperation: RoxSaveOperation = saveOperation
    private set

  private val setupBlocks = mutableListOf<SetupBlock<*>>()
  /**
   * The export's [StateHandler], the save operation's unless another one is set.
   */
  override var stateHandler: StateHandler = saveOperation.stateHandler

  /**
   * Call this as often as you like but only if you expect to render a texture after one.
   * The fps you get while render the preview [previewTexture] is limited by [TARGET_PREVIEW_FPS]
   *
   * @return a [GlTexture] if a previewTexture was rendered or null
   */
  fun doAChunkOfWork(): GlTexture? {
    // Setup runs once, on the first call, so SetupBlock values are created lazily here rather than
    // when the export is constructed.
    if (!isStarted) {
      isStarted = true
      iterationStep = 0
      // Each SetupBlock's initializer runs before startExport, so startExport can read those
      // values.
      for (entry in setupBlocks) {
        entry.value = entry.initializer()
      }
      startExport()
    }

    startChunkBench()
    // Give a frame some time
    val startFrameTime = SystemClock.uptimeMillis() + (1000 / TARGET_PREVIEW_FPS)
    // Runs at least one chunk per call; lowPriority stops after that one, otherwise chunks
    // continue until done or the deadline passes.
    do {
      val chunkStatus = processChunk(iterationStep)
      when (chunkStatus) {
        // INIT_PHASE leaves iterationStep unchanged, so the same step is processed again on the
        // next pass.
        ChunkStatus.INIT_PHASE -> isFinished = false
        ChunkStatus.PROCESSING -> iterationStep++
        ChunkStatus.DONE -> isFinished = true
      }

    } while ((!isFinished && !lowPriority) && startFrameTime >= SystemClock.uptimeMillis())

    // Called even when finished, before finishingExport, so timing stops before saving starts.
    interruptChunkBench()

    // Runs on every call once isFinished is true, since nothing here resets it or blocks a later
    // call.
    if (isFinished) {
      finishingExport()
    }

    // Hands out the preview only once; the next call returns null unless a new one is set.
    return previewTexture.also { previewTexture = null }
  }

  /**
   * This is called once from [doAChunkOfWork] to start it.
   */
  abstract fun startExport()

  /**
   * Call this to init bench.
   */
  abstract fun startChunkBench()

  /**
   * Implement in the subclass your export work. This method is called in a loop until
   * [ChunkStatus.DONE] is returned. The parameter step increase after every [ChunkStatus.PROCESSING] result.
   */
  abstract fun processChunk(step: Int): ChunkStatus

  /**
   * If you need to execute some time based methods please add a stop before.
   * If you know that you will be restarted soon in a later frame you can add a resume at the end.
   */
  abstract fun interruptChunkBench()

  /**
   * Implement you final call to the [saveOperation]
   */
  abstract fun finishingExport()

  /**
   * Enum for the states the export can report from [processChunk]
   */
  enum class ChunkStatus {
    INIT_PHASE, PROCESSING, DONE
  }

  /**
   * Request a part of the source image.
   *
   * @param area the [MultiRect] for the part of the source what needs to be rendered
   * @param scale the scale at with it should be rendered
   * @return the requested image as [GlTexture]
   */
  fun requestTile(area: MultiRect, scale: Float = 1f): GlTexture? {
    val request = RequestImpl.acquire().apply {
      setRegion(area)
      setPreviewMode(false)
      this.scale = scale
    }
    // The texture is requested before the request is recycled, so the request is still valid
    // during rendering.
    val texture = saveOperation.requestSourceAsTextureIfDone(request)

    request.recycle2()
    return texture
  }

  /**
   * Call this to mark a [glTexture] as a preview we want to display to the user
   */
  fun updatePreviewTexture(glTexture: GlTexture) {
    previewTexture = glTexture
  }

  /**
   * Holds a value that is created by [initializer] when the export starts.
   */
  inner class SetupBlock<T : Any> {
    val initializer: () -> T

    /**
     * Uninitialized marks a block whose initializer has not run yet; getValue then fails on the
     * cast.
     */
    var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    constructor(initializer: () -> T) {
      this.initializer = initializer
      // Registers itself with the outer export so doAChunkOfWork can fill it on the first call.
      setupBlocks.add(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
      return (value as T).toString()
    }
  }

  /**
   * Just a unique class for the unitialized state
   */
  object Uninitialized

  companion object {
    const val TARGET_PREVIEW_FPS = 30
  }
}
