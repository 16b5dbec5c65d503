/*
 * Applies a city pick. It clears the district, neighbourhood and cargo fields, empties hoods and
 * cargoCompanies, drops the selected company, then stores and shows the chosen city.
 */
package app.address.handlers

import android.content.DialogInterface

import com.valdefen.android.ui.address.AddressActivity

internal class TurkeyCitySelectListener(private val activity: AddressActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i1: Int) {
        activity.addressBinding.districtEt.text?.clear()
        activity.addressBinding.hoodName.text?.clear()
        activity.addressBinding.cargoCompanyEt.text?.clear()

        activity.selectedCargoCompany = null
        activity.cargoCompanies.clear()
        activity.selectedCity = activity.cities[i1]
        activity.hoods.clear()
        activity.selectedCity?.let { activity.addressBinding.cityEt.setText(it.name) }
        // Runs after selectedCity has been assigned and the old lists have been emptied.
        activity.setupTownDropdown()
    }


}
