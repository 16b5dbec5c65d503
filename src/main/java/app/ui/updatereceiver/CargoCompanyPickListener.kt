/*
 * Dialog click handler that takes the cargo company at the picked list index and writes it to both
 * the activity's text field and its selected-company state.
 */
package app.ui.updatereceiver

import android.content.DialogInterface
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class CargoCompanyPickListener(private val activity: UpdateReceiverActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.binding.cargoCompanyEt.setText(activity.cargoCompanies[i].toString())
        activity.selectedCargoCompany = activity.cargoCompanies[i]
    }
}
