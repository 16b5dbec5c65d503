/*
 * Listener that runs the supplied block when the info dialog confirms.
 */
package app.ui.dialog

import app.dialog.info.InfoDialogFragment

class ConfirmBlockCallback(private val block: () -> Unit) : InfoDialogFragment.InfoDialogListener {
    override fun onConfirm() {
        block.invoke()
    }
}
