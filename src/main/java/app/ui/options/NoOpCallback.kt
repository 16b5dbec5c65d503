/*
 * Zero-argument callback that does nothing, used where a Function0 is required.
 */
package app.ui.options

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
