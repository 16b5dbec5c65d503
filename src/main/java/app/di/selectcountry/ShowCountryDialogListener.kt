/*
 * Builds and shows a new dialog from the given builder on every click.
 */
package app.di.selectcountry

import android.app.AlertDialog
import android.view.View

class ShowCountryDialogListener(private val builder: AlertDialog.Builder) : View.OnClickListener {
    override fun onClick(view: View?) {
        builder.show()
    }
}
