package app.ui.updatereceiver

import android.view.View
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class ShowHoodDialogListener(private val activity: UpdateReceiverActivity): View.OnClickListener {
    override fun onClick(view: View) {
        // Shows cityDialog despite the hood name; does nothing while it is null.
        activity.cityDialog?.show()
    }
}
