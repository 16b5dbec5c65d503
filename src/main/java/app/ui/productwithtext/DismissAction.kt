/*
 * A no-argument callback that does nothing when invoked.
 */
package app.ui.productwithtext

object DismissAction : () -> Unit {
    override fun invoke() {
        // Ignore
    }
}
