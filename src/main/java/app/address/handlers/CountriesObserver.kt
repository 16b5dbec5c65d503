/*
 * Reacts to the shipment-countries resource for AddressActivity. On success it appends the loaded
 * countries and builds the country picker adapter with a CountrySelectListener, which reads the
 * activity back through this observer. It then preselects the view model's current country. On
 * failure or an API error it shows an error, and while loading it shows progress.
 */
package app.address.handlers

import android.app.AlertDialog
import android.widget.ArrayAdapter

import androidx.lifecycle.Observer

import app.api.base.Resource

import com.valdefen.android.data.remote.model.ShipmentCountriesResponse
import com.valdefen.android.ui.address.AddressActivity
import com.valdefen.android.utility.Constants

import tr.com.drarenor.valdefen.R

class CountriesObserver(
    val activity: AddressActivity,
    private val dialogBuilder: AlertDialog.Builder
) : Observer<Resource<ShipmentCountriesResponse>> {
    /**
     * Called when the data is changed.
     *
     * @param resource The new data
     */
    override fun onChanged(resource: Resource<ShipmentCountriesResponse>?) {
        // Progress is hidden on every emission, and the Loading branch shows it again.
        activity.hideProgress()
        when (resource) {
            is Resource.Success -> {
                resource.data.body()?.countries?.let {
                    // Countries are appended to the existing list, not swapped in.
                    activity.countries.addAll(it)
                }
                val spinnerCountryAdapter =
                    ArrayAdapter(activity.applicationContext, R.layout.item_spinner_text,
                        activity.countries
                    )
                spinnerCountryAdapter.setDropDownViewResource(R.layout.item_spinner_text)
                dialogBuilder.setAdapter(spinnerCountryAdapter, CountrySelectListener(this))
                // firstOrNull yields null when no loaded country matches
                // currentCountryId.
                activity.addressBinding.countryEt.setText(activity.countries.firstOrNull { it.id == activity.viewModel.currentCountryId() }?.name)
                activity.selectedCountry = activity.countries.firstOrNull { it.id == activity.viewModel.currentCountryId() }
                val countryId = activity.selectedCountry?.id
                    ?: Constants.CountryId.TURKEY // Default to 90 when no country id is known
                // Locations load here only for a country other than TURKEY. When no country
                // matches, countryId falls back to TURKEY and no load is started.
                if (countryId != Constants.CountryId.TURKEY) {
                    activity.viewModel.loadLocations(null, activity.selectedCountry?.id, null)
                }
                // Runs whichever branch was taken above, after selectedCountry has been set.
                activity.setupDistrictFields()
            }

            is Resource.Failure -> {
                // Failure passes only the throwable, while ApiFail below passes only the
                // baseResponse.
                activity.showError(null, resource.throwable) {}
            }

            is Resource.ApiFail -> {
                activity.showError(resource.baseResponse, null) {}
            }

            is Resource.Loading -> {
                activity.showProgress()
            }

            else -> {}
        }
    }


}
