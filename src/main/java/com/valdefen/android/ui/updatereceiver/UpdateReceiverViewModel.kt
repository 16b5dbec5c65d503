package com.valdefen.android.ui.updatereceiver

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CargoListResponse
import com.valdefen.android.data.remote.model.GetReceiverInfoResponse
import com.valdefen.android.data.remote.model.HoodResponse
import com.valdefen.android.data.remote.model.ReceiverResponse
import com.valdefen.android.data.remote.model.turkeycities.GetTurkeyCitiesResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UpdateReceiverViewModel(val userRepository: UserRepository) : BaseScreen() {

    val cargoListEvent = SingleLiveEvent<Resource<CargoListResponse>>()
    val receiverInfoEvent = SingleLiveEvent<Resource<GetReceiverInfoResponse>>()
    val turkeyCitiesEvent = SingleLiveEvent<Resource<GetTurkeyCitiesResponse>>()
    val receiverEvent = SingleLiveEvent<Resource<ReceiverResponse>>()
    val hoodEvent = SingleLiveEvent<Resource<HoodResponse>>()

    /**
     * Any of the ids may be null and is passed through unchanged to the repository. Each emission
     * of the flow is posted to cargoListEvent, so observers may see several states for one call.
     */
    fun getCargoList(cityId: Int?, townId: Int?, hoodId: Int?, zipCode: Int?) {
        // The collection is cancelled with the view model, so results arriving after it is cleared
        // are never posted.
        viewModelScope.launch {
            userRepository.fetchItems(cityId, townId, hoodId, zipCode).collect {
                cargoListEvent.value = it
            }
        }
    }
}
