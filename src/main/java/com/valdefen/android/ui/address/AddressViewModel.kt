package com.valdefen.android.ui.address

import androidx.lifecycle.viewModelScope
import app.address.handlers.addReceiverRequestContinuation
import app.address.handlers.getHoodsContinuation
import app.address.handlers.getShipmentCountriesContinuation
import app.address.handlers.getTurkeyCitiesContinuation
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CargoListResponse
import com.valdefen.android.data.remote.model.HoodResponse
import com.valdefen.android.data.remote.model.ReceiverResponse
import com.valdefen.android.data.remote.model.ShipmentCountriesResponse
import com.valdefen.android.data.remote.model.turkeycities.GetTurkeyCitiesResponse
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * The address form's data: shipment countries, Turkish cities and hoods, the cargo companies of
 * the chosen place, and the saved receiver. Each request's body is in app/address/handlers.
 */
class AddressViewModel(val repository: UserRepository) : BaseScreen() {
    /**
     * Each result reaches an observer once, so a new observer does not get an old result again.
     */
    val countriesResult = SingleLiveEvent<Resource<ShipmentCountriesResponse>>()
    val citiesResult = SingleLiveEvent<Resource<GetTurkeyCitiesResponse>>()
    val hoodsResult = SingleLiveEvent<Resource<HoodResponse>>()
    val cargoCompaniesResult = SingleLiveEvent<Resource<CargoListResponse>>()
    val addReceiverResult = SingleLiveEvent<Resource<ReceiverResponse>>()

    fun getShipmentCountries() {
        viewModelScope.launch { getShipmentCountriesContinuation() }
    }

    fun getCities() {
        viewModelScope.launch { getTurkeyCitiesContinuation() }
    }

    fun getHoods(townId: Int?) {
        viewModelScope.launch { getHoodsContinuation(townId) }
    }

    /**
     * Cargo companies that deliver to the chosen country, city and town.
     */
    fun loadLocations(cityId: Int?, countryId: Int?, townId: Int?) {
        // Launched in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            // Setting value needs the main thread, which viewModelScope's dispatcher gives;
            // loading states come through in order too.
            repository.fetchItems(cityId, countryId, townId, null).collect { cargoCompaniesResult.value = it }
        }
    }

    /**
     * Saves a new receiver (id 0) with the form's values.
     */
    fun sendAddressInformation(
        name: String, address: String, district: String, city: String, phone: String, giftNote: String,
        cityId: String, countryId: String, cargoCompanyId: String, postCode: String, hoodName: String
    ) {
        viewModelScope.launch {
            addReceiverRequestContinuation(
                0, name, address, district, city, phone, giftNote, cityId, countryId, cargoCompanyId, postCode, hoodName
            )
        }
    }

    /** The country chosen at first run. */
    fun currentCountryId(): Int = repository.preferenceHelper.getCountryId()

    /**
     * Turkey whatever was chosen at first run; currentCountryId gives the chosen one.
     */
    fun defaultCountryId(): Int = Constants.CountryId.TURKEY
}
