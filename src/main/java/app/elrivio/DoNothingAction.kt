/*
 * A no-argument callback object whose invoke does nothing.
 */
package app.elrivio

object DoNothingAction : () -> Unit {

    override fun invoke() {
    }
}
