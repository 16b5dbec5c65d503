/*
 * Backs the add-address screen by loading shipment countries, cities and a town's hoods, and by
 * deleting the address being edited. Each load runs a request flow on the IO dispatcher. On
 * success it refills the matching list and sends a setup-dialog event. Every emitted resource then
 * passes through sendResult, which turns it into Loading, ApiFail, Error or Finished events. The
 * view receives all of these one-time events from eventFlow, and the chosen values stay in the
 * selected fields.
 */
package com.valdefen.android.ui.addnewaddress

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.remote.request.HoodRequest
import app.remote.request.ShipmentCountriesRequest
import app.remote.request.TurkeyCitiesRequest
import app.remote.request.UserRepository
import com.valdefen.android.data.session.LiveSession
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.model.CountryModel
import com.valdefen.android.data.remote.model.HoodModel
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.repository.user.DeleteAddressUseCase
import com.valdefen.android.data.remote.model.turkeycities.TurkeyCityModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyTownModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddNewAddressViewModel(
    val userRepositoryImpl: UserRepository,
    val liveSession: LiveSession,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    /**
     * These are the one-time messages sent through eventChannel. The data variants carry the list,
     * response, error or text the view needs for that event.
     */
    sealed class UiEvent {
        data class SetupCountryListDialog(var countryList: ArrayList<CountryModel>) : UiEvent()
        data class SetupCityListDialog(var cityList: ArrayList<TurkeyCityModel>) : UiEvent()
        data class SetupTownListDialog(var townList: ArrayList<TurkeyTownModel>) : UiEvent()
        data class SetupHoodListDialog(var hoodList: ArrayList<HoodModel>) : UiEvent()
        data class ApiFail(val baseResponse: BaseResponse) : UiEvent()
        data class Error(val throwable: Throwable) : UiEvent()

        object Back : UiEvent()
        object SetHood : UiEvent()
        object Finished : UiEvent()
        object Loading : UiEvent()
        object Closed : UiEvent()
        object Success : UiEvent()
        data class ShowSuccessDialog(var desc: String? = null) : UiEvent()
        data class OpenWarningDialog(var type: String) : UiEvent()
        object Reset : UiEvent()
        object Submitted : UiEvent()
    }

    var selectedCountry: CountryModel? = null
    var selectedCity: TurkeyCityModel? = null
    var selectedHood: HoodModel? = null
    var selectedCityId: Int? = null
    var selectedPostalCode: String? = null
    var warningShown = false

    /** Communicates one-time UI events (such as dialogs) to the view. */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each event is received by only one collector. The buffered channel keeps
     * events until they are collected, and send suspends once the buffer is full.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * The event objects hold these same list instances, so a later load that clears and refills a
     * list also changes what an earlier event handed to the view.
     */
    val countries = ArrayList<CountryModel>()
    val cities = ArrayList<TurkeyCityModel>()
    val towns = ArrayList<TurkeyTownModel>()
    val hoods = ArrayList<HoodModel>()

    /**
     * deleteAddress reads the id of the address to remove from this field.
     */
    var _addressList: ObservableField<AddressListModel> = ObservableField()
    var _isLoading = MutableLiveData(false)
    var _isSaving = ObservableBoolean(false)
    var _isCityEnabled = MutableLiveData(true)
    /**
     * loadCountries matches this code against country codes to pick selectedCountry.
     */
    var countryCode = ObservableField("tr")
    var selectedCountryName: String = "Türkiye"

    init {
        // Runs once for each ViewModel instance, so the screen view is logged on creation and not
        // again on later reloads.
        mergeAnalyticsHelper.logScreenView("address-creation")
    }


    fun setWarningDialog(type: String) {
        // Sending to the channel can suspend, so it is launched in viewModelScope instead of being
        // called directly.
        viewModelScope.launch { eventChannel.send(UiEvent.OpenWarningDialog(type)) }
    }

    /** The shipment countries; the one of countryCode is selected and the country list set up. */
    suspend fun loadCountries() {
        ShipmentCountriesRequest(userRepositoryImpl).asFlow().flowOn(Dispatchers.IO).collect {
            if (it is Resource.Success) {
                countries.clear()
                countries.addAll(it.data.body()!!.countries)
                // The match ignores case, so the default "tr" selects a country with code "TR".
                // With no match the first country is used, and selectedCountry is null only when
                // the list is empty.
                selectedCountry = countries.firstOrNull { country -> country.code.equals(countryCode.get(), ignoreCase = true) } ?: countries.firstOrNull()
                eventChannel.send(UiEvent.SetupCountryListDialog(countries))
            }
            sendResult(it)
        }
    }

    /** Türkiye's cities (each with its towns) for the city list. */
    suspend fun loadCities() {
        TurkeyCitiesRequest(userRepositoryImpl).asFlow().flowOn(Dispatchers.IO).collect {
            if (it is Resource.Success) {
                cities.clear()
                // A missing city list becomes empty, so a success still sends SetupCityListDialog,
                // but with no cities.
                cities.addAll(it.data.body()!!.cities.orEmpty())
                eventChannel.send(UiEvent.SetupCityListDialog(cities))
            }
            sendResult(it)
        }
    }

    /** The hoods of a town for the hood list. */
    suspend fun loadHoods(townId: Int?) {
        // A null town id returns before any request, so no Loading or Finished event is sent.
        if (townId == null) return
        HoodRequest(userRepositoryImpl, townId).asFlow().flowOn(Dispatchers.IO).collect {
            if (it is Resource.Success) {
                hoods.clear()
                hoods.addAll(it.data.body()!!.hoods)
                eventChannel.send(UiEvent.SetupHoodListDialog(hoods))
            }
            sendResult(it)
        }
    }

    /** Removes the address being edited from the address book. */
    suspend fun deleteAddress() {
        // If no address is set or its id is null, nothing is requested and no event is sent.
        val id = _addressList.get()?.id ?: return
        DeleteAddressUseCase(userRepositoryImpl, id).asFlow().flowOn(Dispatchers.IO).collect {
            // On success the view gets Reset first and then Finished from sendResult.
            if (it is Resource.Success) eventChannel.send(UiEvent.Reset)
            sendResult(it)
        }
    }

    /** Loading opens a request; its success or failure ends it. */
    private suspend fun sendResult(resource: Resource<*>) {
        // Loading returns early, so it never gets Finished. ApiFail and Failure send their own
        // event followed by Finished. Success sends only Finished.
        when (resource) {
            is Resource.Loading -> return eventChannel.send(UiEvent.Loading)
            is Resource.ApiFail -> eventChannel.send(UiEvent.ApiFail(resource.baseResponse))
            is Resource.Failure -> eventChannel.send(UiEvent.Error(resource.throwable))
            is Resource.Success -> Unit
        }
        eventChannel.send(UiEvent.Finished)
    }
}
