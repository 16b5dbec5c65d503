/*
 * Callback that does nothing, passed where a dismiss action is required.
 */
package app.printtype

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
