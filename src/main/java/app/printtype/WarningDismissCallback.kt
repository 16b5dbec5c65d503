/*
 * Empty dismiss action for the missing print type warning; invoking it does nothing.
 */
package app.printtype

internal object WarningDismissCallback : () -> Unit {
    override fun invoke() = Unit
}
