/*
 * Listener that showError uses for throwable errors; it runs the block when the dialog confirms.
 */
package app.ui.dialog

import app.dialog.info.InfoDialogFragment

class ErrorBlockCallback(private val block: () -> Unit) : InfoDialogFragment.InfoDialogListener {
    override fun onConfirm() {
        block.invoke()
    }
}
