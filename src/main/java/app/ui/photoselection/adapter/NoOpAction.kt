/*
 * A no-argument callback object whose invoke does nothing.
 */
package app.ui.photoselection.adapter

object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
