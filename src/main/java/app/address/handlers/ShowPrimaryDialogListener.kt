/*
 * Shows the activity's cargoCompanyDialog on click, and does nothing while it is null.
 */
package app.address.handlers

import android.view.View

import com.valdefen.android.ui.address.AddressActivity

internal class ShowPrimaryDialogListener(private val activity: AddressActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.cargoCompanyDialog?.show()
    }


}
