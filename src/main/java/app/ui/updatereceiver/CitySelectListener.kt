/*
 * Handles a pick in the city dialog: it clears the dependent fields and lists, stores the chosen
 * city, shows its name and rebuilds the town dialog.
 */
package app.ui.updatereceiver

import android.content.DialogInterface
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class CitySelectListener(private val activity: UpdateReceiverActivity): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Changing the city resets everything that depends on it
        activity.binding.districtEt.text?.clear()
        activity.binding.cargoCompanyEt.text?.clear()
        activity.binding.hoodName.text?.clear()
        activity.selectedCargoCompany = null
        activity.selectedTurkeyCity = activity.cities[i]
        activity.cargoCompanies.clear()
        activity.hoods.clear()
        // The let skips the name update when the stored city is null.
        activity.selectedTurkeyCity?.let { activity.binding.cityEt.setText(it.name) }
        activity.setupTownDialog()
    }
}
