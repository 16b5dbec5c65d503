package app.common.view.screen.address

import android.content.DialogInterface
import com.valdefen.android.data.remote.model.CountryModel
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity

/** A pick in the country list: the form switches to that country's way of entering the place. */
class CountryDialogClickListener(
    private val activity: AddNewAddressActivity,
    private val countries: ArrayList<CountryModel>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val country = countries[which]
        activity.viewModel.selectedCountry = country
        // This is stored before updateAddressFields runs, so the fields switch using the new
        // country code.
        activity.viewModel.countryCode.set(country.code)
        activity.binding.country.text = country.name
        // Called last, once the new country is both stored and shown.
        activity.updateAddressFields()
    }
}
