/*
 * Handles a pick in the hood dialog: it shows the hood name, drops the chosen cargo company and
 * asks the view model for a fresh cargo list.
 */
package app.ui.updatereceiver

import android.content.DialogInterface
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class HoodSelectListener(private val activity: UpdateReceiverActivity): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.binding.hoodName.setText(activity.hoods[i].hoodName)
        // A new hood invalidates the chosen cargo company, so the list is reloaded
        activity.binding.cargoCompanyEt.text?.clear()
        activity.selectedCargoCompany = null
        activity.selectedCargoCompanyId = -1

        // The city id is passed as null when no city is selected.
        activity.viewModel.getCargoList(activity.selectedTurkeyCity?.id, activity.selectedCountryId, activity.selectedTownId, activity.orderTransactionId)
    }
}
