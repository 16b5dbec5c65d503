/*
 * Click handler that opens the activity's cargo company dialog.
 */
package app.ui.updatereceiver

import android.view.View
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class ShowCargoDialogListener(private val activity: UpdateReceiverActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Does nothing while cargoDialog is null.
        activity.cargoDialog?.show()
    }
}
