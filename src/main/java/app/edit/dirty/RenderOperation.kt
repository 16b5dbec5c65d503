/*
 * Defines a base render step that joins two singly linked chains, one for preview and one for
 * export, with the back-link set automatically when a next step is assigned. Rendering starts at a
 * chain's last step, and each step pulls its input by rendering its previous step through
 * requestSourceAnswer. Data therefore flows forward from the first step while control runs
 * backward. Setup runs lazily on the first render after construction or release. Preview results
 * are cached per step and reused until that step or one before it turns dirty.
 */
package app.edit.dirty

import android.util.Log
import app.core.AppContext
import app.gl.core.GlObject
import common.model.state.extensions.bindStateHandlerSafe
import app.render.request.MutableRequest
import app.render.request.MutableRequestResult
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import app.render.request.RequestResult
import app.render.request.RequestResultImpl
import app.state.HasStateHandler
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class RenderOperation : GlObject(), HasStateHandler {

  override lateinit var stateHandler: StateHandler
  open fun bindStateHandler(stateHandler: StateHandler) {
    bindStateHandlerSafe(stateHandler)
  }

  /**
   * Marks this step for recomputation and notifies the callback, if one was set through
   * setCallback.
   */
  open fun flagAsDirty() {
    isDirty = true
    callback?.onDirty(this)
  }

  fun interface RenderCallback {
    fun onDirty(operation: RenderOperation)
  }

  private var callback: RenderCallback? = null

  fun setCallback(callback: RenderCallback) {
    this.callback = callback
  }

  // Caching is only possible when every previous operation can cache as well
  var canCache = true
    get() = field && prevOperation?.canCache ?: true

  abstract val estimatedMemoryConsumptionFactor: Float

  /**
   * Walks back through the preview chain and keeps the largest factor; for example, factors 1, 2.5
   * and 1.5 give 2.5.
   */
  val necessaryMemory
    get(): Float {
      var result = 0f

      var parent: RenderOperation? = this
      do {
        result = maxOf(result, parent!!.estimatedMemoryConsumptionFactor)
      } while (parent!!.prevOperation.also { parent = it } != null)

      return result
    }

  /**
   * After the GL context is released, this forces setup to rerun and makes the next render
   * recompute instead of reading the cache.
   */
  override fun onRelease() {
    needSetup = true
    isDirty = true
  }

  /**
   * Export requests are always dirty because only preview results are cached. A preview request is
   * clean only when the cache holds a result for an equal request and every earlier preview step
   * is clean too.
   */
  open fun isDirtyFor(requested: ReadOnlyRequest): Boolean =
    !canCache ||
      isDirty ||
      !(
        requested.isPreviewMode &&
          cache.resultType != RequestResult.ResultType.None &&
          cachedRequest == requested
        ) ||
        prevOperation?.isDirtyFor(requested) ?: false


  abstract fun setup()
  abstract fun doOperation(requested: ReadOnlyRequest, result: MutableRequestResult)

  private var needSetup = true
  var isDirty = true

  var cache = RequestResultImpl.acquire()
  var cachedRequest = RequestImpl.acquire()

  var isHeadlessRendered = false

  /**
   * Render the whole chain from its last operation, or this operation with a new request if it is the last one.
   */
  fun render(preview: Boolean) {
    (if (preview) nextOperation else nextExportOperation)?.let {
      // Delegates to the chain's tail, which has no next step and so takes the branch below.
      if (preview) last().render(true)
      else lastAtExport().render(false)
    } ?: RequestImpl.acquire().also {
      it.setPreviewMode(preview)
      // Both the result and the request are recycled at once, because this call only triggers the
      // render.
      render(it).recycle2()
      it.recycle2()
    }
  }

  /**
   * Render a new result for the request.
   */
  open fun render(requested: ReadOnlyRequest): MutableRequestResult {
    if (needSetup) {
      needSetup = false
      // Initialize all setup scoped values before setup()
      setupBlocks.forEach {
        it.value = it.initializer()
      }
      setup()
    }

    // The caller owns the returned result and must recycle it.
    return RequestResultImpl.acquire().also {
      if (isDirtyFor(requested)) {
        // Cleared before doOperation, so a flagAsDirty raised during the operation still holds for
        // the next render.
        isDirty = false
        doOperation(requested, it)
        if (canCache && requested.isPreviewMode) {
          cache.copyFrom(it)
          cachedRequest.copyFrom(requested)
        }
      } else it.copyFrom(cache)
    }
  }

  /**
   * Screen density, read once when the step is constructed.
   */
  val uiDensity = AppContext.getResources().displayMetrics.density

  private val sourceTextureId = -1
  private var prevExportOperation: RenderOperation? = null
  var nextExportOperation: RenderOperation? = null
    set(value) {
      value?.prevExportOperation = this
      field = value
    }
  private var prevOperation: RenderOperation? = null
  var nextOperation: RenderOperation? = null
    set(value) {
      value?.prevOperation = this
      field = value
    }

  open fun requestSourceAnswer(requestI: MutableRequest): RequestResult {
    val requested = requestI.asReadOnly()
    val prevOp =
      if (requested.isPreviewMode) prevOperation else prevExportOperation

    // Preview requests pull from the preview chain, and export requests pull from the export
    // chain.
    prevOp?.render(requested)?.asResult()?.let { return it }

    Log.e("Error", "Missing previous operation for \"${javaClass.simpleName}\", please specify a start operation e.g. a loader or a content generator")
    return prevOperation!!.render(requested).asResult()
  }

  open fun requestSourceAsBitmap(requestI: MutableRequest) = requestSourceAnswer(requestI)
    .let {
      val bitmap = it.bitmap
      it.recycle2()
      bitmap
    }

  open fun requestSourceAsTexture(requestI: MutableRequest) = requestSourceAnswer(requestI)
    .let {
      val texture = it.texture
      it.recycle2()
      texture
    }

  open fun requestSourceAsTextureIfDone(requestI: MutableRequest) =
    requestSourceAnswer(requestI)
      .let {
        // Returns null instead of a texture while the source result is not ready.
        val texture = if (it.isReady) it.texture else null
        it.recycle2()
        texture
      }

  fun sourceTextureAsRequested(dependOn: ReadOnlyRequest) =
    RequestImpl.obtain(dependOn)
      .let {
        val texture = requestSourceAsTexture(it)
        it.recycle2()
        texture
      }

  override fun toString() = "RoxOperation{id=${javaClass.name}}"


  fun last(): RenderOperation {
    var current = this
    // Follows the preview links forward to the tail.
    while (current.nextOperation != null) current = current.nextOperation!!

    return current
  }

  fun lastAtExport(): RenderOperation {
    var current = this
    while (current.nextExportOperation != null) current = current.nextExportOperation!!

    return current
  }

  /**
   * Lets the caller adjust the derived request before the source is rendered with it, then
   * recycles the request.
   */
  fun requestSourceAsTexture(dependOn: ReadOnlyRequest, block: (MutableRequest) -> Unit) = RequestImpl.obtain(dependOn).let {
    block(it)
    val texture = requestSourceAsTexture(it)
    it.recycle2()
    texture
  }

  /**
   * Marker that separates a setup value that was never initialized from one that was initialized
   * to null.
   */
  class UnsetHolder {
    companion object {
      val UNSET = UnsetHolder()
    }
  }

  private val setupBlocks = mutableListOf<SetupBlock<*>>()

  /**
   * Each instance adds itself to setupBlocks when constructed, so render can assign every value
   * before setup runs. Used as a property delegate, it returns the stored value cast to T.
   */
  inner class SetupBlock<T>(var initializer: () -> T) {
    var value: Any? = UnsetHolder.UNSET

    init {
      setupBlocks.add(this)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>) = value as T

    @Suppress("UNCHECKED_CAST")
    override fun toString() = (value as T).toString()
  }
}
