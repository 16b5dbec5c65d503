/*
 * Click listener that dismisses the dialog it was built with, whichever view was tapped.
 */
package app.fennefen.listeners

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
