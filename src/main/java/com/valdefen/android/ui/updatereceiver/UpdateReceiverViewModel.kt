/*
 * Starts each receiver-screen request as a coroutine in viewModelScope, so running work is
 * cancelled when the view model is cleared. getCargoList collects the repository flow straight
 * into cargoListEvent. The other request methods hand this view model to top-level helpers, and
 * none of them sets an event field here.
 */
package com.valdefen.android.ui.updatereceiver

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import app.ui.updatereceiver.addReceiverRequest
import app.ui.updatereceiver.getHoods
import app.ui.updatereceiver.getTurkeyCities
import app.ui.updatereceiver.getReceiverInfo as getReceiverInfoBody
import com.valdefen.android.data.remote.model.CargoListResponse
import com.valdefen.android.data.remote.model.GetReceiverInfoResponse
import com.valdefen.android.data.remote.model.HoodResponse
import com.valdefen.android.data.remote.model.ReceiverResponse
import com.valdefen.android.data.remote.model.turkeycities.GetTurkeyCitiesResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UpdateReceiverViewModel(val userRepository: UserRepository) : BaseScreen() {

    /**
     * Each value the repository flow emits replaces the previous one. The assignment runs on the
     * main thread, because viewModelScope uses the main dispatcher.
     */
    val cargoListEvent = SingleLiveEvent<Resource<CargoListResponse>>()
    val receiverInfoEvent = SingleLiveEvent<Resource<GetReceiverInfoResponse>>()
    val turkeyCitiesEvent = SingleLiveEvent<Resource<GetTurkeyCitiesResponse>>()
    val receiverEvent = SingleLiveEvent<Resource<ReceiverResponse>>()
    val hoodEvent = SingleLiveEvent<Resource<HoodResponse>>()

    /**
     * All four filters are nullable and passed through unchanged. Earlier collections are not
     * cancelled, so overlapping calls all write here in arrival order.
     */
    fun getCargoList(cityId: Int?, townId: Int?, hoodId: Int?, zipCode: Int?) {
        viewModelScope.launch {
            // collect suspends until the flow completes, keeping this coroutine alive until then
            // or until the scope ends.
            userRepository.fetchItems(cityId, townId, hoodId, zipCode).collect {
                cargoListEvent.value = it
            }
        }
    }

    fun getReceiverInfo(receiverId: Int) {
        // The helper is imported under an alias because it shares this method's name.
        viewModelScope.launch { getReceiverInfoBody(this@UpdateReceiverViewModel, receiverId) }
    }

    fun fetchTurkeyCities() {
        viewModelScope.launch { getTurkeyCities(this@UpdateReceiverViewModel) }
    }

    fun fetchHoods(townId: Int?) {
        viewModelScope.launch { getHoods(this@UpdateReceiverViewModel, townId) }
    }

    /** Saves the receiver under its id with the form's values, in the order the form sends them. */
    fun addReceiver(
        receiverId: Int, name: String, address: String, district: String, city: String, phone: String,
        giftNote: String, cityId: String, countryId: String, cargoCompanyId: String, postCode: String, hoodName: String
    ) {
        // Values are passed by position, and eleven of them are Strings, so reordering them still
        // compiles but shifts fields silently.
        viewModelScope.launch {
            addReceiverRequest(this@UpdateReceiverViewModel, receiverId, name, address, district, city, phone,
                giftNote, cityId, countryId, cargoCompanyId, postCode, hoodName)
        }
    }
}
