package com.valdefen.android.ui.addnewaddress

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.remote.request.UserRepository
import com.valdefen.android.data.session.LiveSession
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.model.CountryModel
import com.valdefen.android.data.remote.model.HoodModel
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.turkeycities.TurkeyCityModel
import com.valdefen.android.data.remote.model.turkeycities.TurkeyTownModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AddNewAddressViewModel(
    val userRepositoryImpl: UserRepository,
    val liveSession: LiveSession,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    sealed class UiEvent {
        data class SetupCountryListDialog(var countryList: ArrayList<CountryModel>) : UiEvent()
        data class SetupCityListDialog(var cityList: ArrayList<TurkeyCityModel>) : UiEvent()
        data class SetupTownListDialog(var townList: ArrayList<TurkeyTownModel>) : UiEvent()
        data class SetupHoodListDialog(var hoodList: ArrayList<HoodModel>) : UiEvent()
        data class ApiFail(val baseResponse: BaseResponse) : UiEvent()
        data class Error(val throwable: Throwable) : UiEvent()

        object Back : UiEvent()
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
    /**
     * Kept alongside selectedCity so a city id can be held without a full TurkeyCityModel.
     */
    var selectedCityId: Int? = null
    var selectedPostalCode: String? = null
    var warningShown = false

    /** Communicates one-time UI events (such as dialogs) to the view. */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * Channel-backed flow delivers each event to one collector once; events sent while nobody
     * collects wait in the buffer rather than being dropped.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Backing lists for the picker dialogs; the Setup*ListDialog events carry ArrayList references
     * of these types to the view.
     */
    val countries = ArrayList<CountryModel>()
    val cities = ArrayList<TurkeyCityModel>()
    val towns = ArrayList<TurkeyTownModel>()
    val hoods = ArrayList<HoodModel>()

    var addressList: ObservableField<AddressListModel> = ObservableField()
    var isLoading = ObservableBoolean(false)
    var isSaving = ObservableBoolean(false)
    var isCityEnabled = ObservableBoolean(true)
    /**
     * Defaults start the form on Türkiye with code "tr" until another country is chosen.
     */
    var countryCode = ObservableField("tr")
    var selectedCountryName: String = "Türkiye"

    init {
        // Logged once per view model instance, not on each view recreation.
        mergeAnalyticsHelper.logScreenView("address-creation")
    }


    fun setWarningDialog(type: String) {
        // Sending happens in a coroutine because send may suspend once the buffer is full; the
        // launch is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { eventChannel.send(UiEvent.OpenWarningDialog(type)) }
    }
}
