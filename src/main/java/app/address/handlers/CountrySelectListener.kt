/*
 * Applies a pick from the country dialog. It stores and shows the chosen country, drops the
 * selected cargo company, reloads locations for countries other than TURKEY and sets the phone
 * field's default country.
 */
package app.address.handlers

import android.content.DialogInterface

import com.valdefen.android.utility.Constants

import com.valdefen.android.ui.address.AddressActivity

class CountrySelectListener(
    private val observer: CountriesObserver
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The activity comes from the observer that built the adapter, so index i points into the
        // same countries list the dialog displays.
        val activity: AddressActivity = observer.activity
        activity.addressBinding.countryEt.setText(activity.countries[i].name)
        activity.selectedCountry = activity.countries[i]
        activity.addressBinding.cargoCompanyEt.text?.clear()
        activity.selectedCargoCompany = null
        val countryId = activity.selectedCountry?.id ?: Constants.CountryId.TURKEY // Default to 90 when no country id is known
        if (countryId != Constants.CountryId.TURKEY) {
            activity.viewModel.loadLocations(null, activity.selectedCountry?.id, null)
        }
        activity.setupDistrictFields()
        activity.addressBinding.phone.setDefaultCountry(activity.selectedCountry?.code)
    }
}
