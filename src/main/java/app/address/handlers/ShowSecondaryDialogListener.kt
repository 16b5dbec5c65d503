/*
 * Shows the activity's hoodDialog on click, and does nothing while that dialog is null.
 */
package app.address.handlers

import android.view.View

import com.valdefen.android.ui.address.AddressActivity

class ShowSecondaryDialogListener(
    private val activity: AddressActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.hoodDialog?.show()
    }



}
