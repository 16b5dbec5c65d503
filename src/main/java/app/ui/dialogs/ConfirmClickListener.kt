/*
 * Click handler for the confirm dialog: reports the choice to the dialog's callback, then detaches
 * the dialog from its recorded parent.
 */
package app.ui.dialogs

import android.view.View

/**
 * Watchout: This class will send "disagree" and "agree" as [ConfirmDialog.Callback.onResult]
 */
class ConfirmClickListener(val kind: Int, val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 reports true and kind 1 false; any other kind throws before the dialog is
        // removed.
        when (kind) {
            0 -> dialog.callback?.onResult(true)
            1 -> dialog.callback?.onResult(false)
            else -> {
                throw NullPointerException()
            }
        }
        val parent = dialog.parentView
        if (parent != null) {
            parent.removeView(dialog)
            dialog.parentView = null
        }
    }
}
