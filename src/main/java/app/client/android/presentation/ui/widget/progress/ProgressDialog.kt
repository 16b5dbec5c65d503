package app.client.android.presentation.ui.widget.progress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * Busy indicator the screens show while a request runs: a spinning progress bar on a transparent
 * window. It can't be cancelled by the user; the screen cancels it when the request ends.
 */
class ProgressDialog(context: Context) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        // The back key and taps outside can't close it, so it stays up until the screen cancels
        // it.
        setCancelable(false)
        // Without this, the dialog's own framed background would show around the spinner.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
