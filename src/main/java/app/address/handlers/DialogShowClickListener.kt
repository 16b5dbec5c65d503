/*
 * Every click calls show on the held builder, which creates and shows a new dialog each time.
 */
package app.address.handlers

import android.app.AlertDialog
import android.view.View

class DialogShowClickListener(private val builder: AlertDialog.Builder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        builder.show()
    }
}
