package app.ui.dialogs

import android.view.View

/**
 * Sends true as [ErrorDialog.Callback.onResult] and removes the dialog from its parent
 */
class ErrorClickListener(val dialog: ErrorDialog) : View.OnClickListener {
    /**
     * Always reports true, even for a background tap.
     */
    override fun onClick(v: View?) {
        dialog.callback?.onResult(true)
        // With no parent set this is skipped and only the callback runs.
        dialog.parentView?.removeView(dialog)
        dialog.parentView = null
    }
}
