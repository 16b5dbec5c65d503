package app.ui.updatereceiver

import android.view.View
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class ShowCargoDialogListener(private val activity: UpdateReceiverActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Shows hoodDialog despite the cargo name; does nothing while hoodDialog is null.
        activity.hoodDialog?.show()
    }
}
