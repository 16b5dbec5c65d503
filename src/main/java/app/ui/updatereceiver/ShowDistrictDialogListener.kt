/*
 * Click handler that shows the activity's city dialog and does nothing while that dialog is null.
 */
package app.ui.updatereceiver

import android.view.View
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class ShowDistrictDialogListener(private val activity: UpdateReceiverActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.cityDialog?.show()
    }
}
