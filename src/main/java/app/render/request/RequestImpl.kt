package app.render.request

import kotlin.math.roundToInt
import app.util.pool.ObjectPool
import app.util.pool.Poolable
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import kotlin.math.abs

/**
 * The [Poolable] implementation of [MutableRequest] and [ReadOnlyRequest]
 *
 * @see RequestPool
 */
class RequestImpl : MutableRequest, ReadOnlyRequest {

  /**
   * Token of the dependency if this Request is in use with a [PoolWrapper]
   */
  private var nextItem: Poolable? = null

  override fun setNext(next: Poolable?) {
    nextItem = next
  }

  override fun getNext(): Poolable? = nextItem

  /**
   * The region the Request has set by [setRegion]
   */
  override val region = MultiRect.obtainPermanent()

  /**
   * The transformation for this Request
   */
  override val transformation = Transformation.obtainPermanent()

  /**
   * Flag that represent is the request draws a quality preview
   */
  override var isPreviewMode = true
    private set

  /**
   * The result scale at witch the tiles are exported or in witch the preview should be rendered
   */
  var scale = 1f

  /**
   * The sample factor of the previous step, taken from the [ReadOnlyRequest.totalScale] of the request this one was copied from.
   */
  internal var preStepSourceSample = 1f

  /**
   * The total scale we get by [scale] and [preStepSourceSample]
   */
  override val totalScale: Float
    get() = scale * preStepSourceSample

  /**
   * The [region] converted into the pixel space given by [width] and [height]
   */
  val inTextureRegion: MultiRect = MultiRect.obtainPermanent()

  /**
   * Can be interchanged between [ReadOnlyRequest] and this class to prevent the change to
   * the Data
   */
  override fun asReadOnly(): ReadOnlyRequest = this

  /**
   * The width this request will produce
   */
  override val width: Int
    get() = (region.width() / totalScale).roundToInt()

  /**
   * The height this request will produce
   */
  override val height: Int
    get() = (region.height() / totalScale).roundToInt()

  /**
   * Calls the same reset the pool relies on, so a fresh instance has isPreviewMode false even
   * though the property initializer says true.
   */
  init {
    clearState()
  }

  /**
   * The source's totalScale becomes this request's preStepSourceSample, so scales multiply along a
   * chain: 0.5 copied then scale 0.5 gives totalScale 0.25.
   */
  fun copyFrom(request: ReadOnlyRequest) {
    this.region.set(request.region)
    this.isPreviewMode = request.isPreviewMode
    this.transformation.set(request.transformation)
    this.preStepSourceSample = request.totalScale
  }

  /**
   * Returns this so calls can be chained with setRegion.
   */
  override fun setPreviewMode(previewMode: Boolean): MutableRequest {
    isPreviewMode = previewMode
    return this
  }

  override fun recycle2() {
    RequestPool.release(this)
  }

  /**
   * inTextureRegion is recalculated only here and in clearState; copyFrom and a later scale change
   * leave it as it was.
   */
  override fun setRegion(rect: MultiRect) : MutableRequest {
    region.set(rect)
    updateInTextureRegion()
    return this
  }

  /**
   * Resets every field that equals and hashCode compare, so a recycled request compares equal to a
   * fresh one.
   */
  override fun clearState() {
    isPreviewMode = false
    scale = 1f
    preStepSourceSample = 1f
    transformation.reset()
    region.reset()
    updateInTextureRegion()
  }

  /**
   * Recalculates the [inTextureRegion] from the [region]
   */
  private fun updateInTextureRegion() {
    // width is rounded, so scaleX is close to totalScale but not exact: a region 100 wide at
    // totalScale 3 gives width 33 and scaleX about 3.03.
    val scaleX = region.width() / width
    val scaleY = region.height() / height
    inTextureRegion.set(region.left / scaleX, region.top / scaleY, region.right / scaleX, region.bottom / scaleY)
  }

  override fun toString(): String = buildString {
    append("Request(")
    append("preStepSourceSample=").append(preStepSourceSample).append(", ")
    append("region=").append(region).append(", ")
    append("isPreviewMode=").append(isPreviewMode).append(", ")
    append("inTextureRegion=").append(inTextureRegion).append(", ")
    append("transformation=").append(transformation)
    append(", ")
    append(")")
  }

  /**
   * Our pool that can give us objects of [RequestImpl] including a copy
   */
  companion object RequestPool : ObjectPool<RequestImpl>(30, RequestFactory) {
    /**
     * Fill a new or recycled object with the data copied from the [dependOn]
     */
    fun obtain(dependOn: ReadOnlyRequest): RequestImpl {
      // A pooled object may hold old data; copyFrom overwrites region, preview mode,
      // transformation and preStepSourceSample, but not scale.
      val obj = acquire()
      obj.copyFrom(dependOn)
      return obj
    }
  }

  /**
   * Uses the same fields as equals; preStepSourceSample is hashed exactly while equals allows a
   * 0.0001 tolerance.
   */
  override fun hashCode(): Int {
    var result = 1
    result = 31 * result + preStepSourceSample.hashCode()
    result = 31 * result + region.hashCode()
    result = 31 * result + transformation.hashCode()
    result = 31 * result + isPreviewMode.hashCode()
    return result
  }

  /**
   * Only the exact class matches, so subclasses are never equal to a RequestImpl.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other != null) {
      if (other.javaClass != RequestImpl::class.java) {
        return false
      }
    } else {
      return false
    }
    other as RequestImpl
    // scale is not compared, so requests differing only in scale count as equal.
    return ((region == other.region)
        && (isPreviewMode == other.isPreviewMode)
        && transformation == other.transformation
        && !(abs(preStepSourceSample - other.preStepSourceSample) > 0.0001f))
  }
}
