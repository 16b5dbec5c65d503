/*
 * Shared no-op () -> Unit callback; invoking it does nothing.
 */
package app.photoselection.instagram.media

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
