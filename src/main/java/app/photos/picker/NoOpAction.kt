/*
 * A shared no-argument function object whose invocation does nothing.
 */
package app.photos.picker

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
