package app.ui.updatereceiver

import android.view.View
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class ShowCityDialogListener(private val activity: UpdateReceiverActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The name says city, yet this shows cargoDialog; nothing shows if the dialog is still
        // null.
        activity.cargoDialog?.show()
    }
}
