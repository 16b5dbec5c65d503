package app.render.request

/**
 * Object that produces [RequestResultImpl]'s for the [RequestResultImpl.RequestResultPool]
 */
object RequestResultFactory : () -> RequestResultImpl {
  /**
   * Called by the pool whenever it has no recycled instance to hand out.
   */
  override fun invoke() = RequestResultImpl()
}
