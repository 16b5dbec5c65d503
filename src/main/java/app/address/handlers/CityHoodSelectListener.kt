/*
 * Handles a pick from the neighbourhood dialog. It shows the chosen hoods entry, drops any
 * selected cargo company and reloads locations for the current city, country and town.
 */
package app.address.handlers

import android.content.DialogInterface

import com.valdefen.android.ui.address.AddressActivity

internal class CityHoodSelectListener(private val activity: AddressActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.addressBinding.hoodName.setText(activity.hoods[i].hoodName)
        activity.addressBinding.cargoCompanyEt.text?.clear()
        activity.selectedCargoCompany  = null
        activity.viewModel.loadLocations(activity.selectedCity?.id, activity.selectedCountry?.id, activity.selectedTownId)
    }


}
