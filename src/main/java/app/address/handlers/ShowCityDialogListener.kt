/*
 * Shows the activity's cityDialog on click, and does nothing while that dialog is null.
 */
package app.address.handlers

import android.view.View

import com.valdefen.android.ui.address.AddressActivity

internal class ShowCityDialogListener(private val activity: AddressActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.cityDialog?.show()
    }


}
