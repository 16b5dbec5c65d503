package app.render.request

/**
 * Object that produces [RequestImpl]'s for the [RequestImpl.RequestPool]
 */
object RequestFactory : () -> RequestImpl {
  /**
   * Called by the pool whenever it has no recycled instance to hand out, so each call yields a
   * fresh request.
   */
  override fun invoke() = RequestImpl()
}
