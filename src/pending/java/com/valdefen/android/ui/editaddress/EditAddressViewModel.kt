package com.valdefen.android.ui.editaddress

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.remote.request.UserRepository
import com.valdefen.android.data.session.LiveSession
import app.core.main.ui.address.list.AddressesAdapter
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.Response
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditAddressViewModel constructor(
    private val userRepositoryImpl: UserRepository,
    private val liveSession: LiveSession
) : BaseViewModel() {

    var selectedJetAddress: SelectedJetAddressModel? = null

    // EVENTS
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    val addresses = ObservableField<ArrayList<AddressListModel>>()

    fun loadAddresses(isJetSelectChange: Boolean) {
        viewModelScope.launch {
            start()
            // A reload after an address change asks for type 2, and the first load asks for type
            // 1.
            when (val response = userRepositoryImpl.getAddresses(if (isJetSelectChange) 2 else 1)) {
                is Response.Success -> {
                    if (selectedJetAddress != null) {
                        val newStoresAdd = response.value.user_address
                        // Any non-null jet address with exactly one result selects that address
                        // straight away. It returns before finish(), and onAddressSelected calls
                        // finish() itself. A null list throws here.
                        if (newStoresAdd!!.size == 1) {
                            onAddressSelected(newStoresAdd.get(0))
                            return@launch
                        } else {
                            addresses.set(newStoresAdd)
                        }
                    } else {
                        addresses.set(response.value.user_address)
                        var isAddNew = true
                        // A null user_address list throws here through the !! operator.
                        for (i in 0 until response.value.user_address?.size!!) {
                            // The first address with mynet_adresi equal to 0 stops the scan and
                            // opens the add screen. For example, values [1, 0, 1] stop at index 1.
                            if (response.value.user_address?.get(i)?.mynet_adresi == 0) {
                                isAddNew = false
                                break
                            }
                        }
                        if (!isAddNew) {
                            // offer drops the event rather than suspending if the buffered channel
                            // is full.
                            eventChannel.offer(UiEvent.OpenAddNewAddressScreen(null))
                            // Returning here skips finish(), the closing counterpart to start().
                            return@launch
                        }
                    }
                }
                is Response.ApiError -> {
                    // A 400 response code opens the add screen and passes along the current jet
                    // address, which may be null. Other API errors are reported as failures.
                    if (response.body.response_code == 400) {
                        eventChannel.offer(UiEvent.OpenAddNewAddressScreen(selectedJetAddress))
                    } else {
                        eventChannel.offer(UiEvent.ApiFail(response.body))
                    }
                }
                is Response.NetworkError ->
                    eventChannel.offer(UiEvent.Error(response.error))
            }
            finish()
        }
    }

    val addressListener =
        object : AddressesAdapter.AddressListener {
            // Each click starts its own coroutine, so clicking quickly can send several selection
            // requests.
            override fun onAddressClick(addressListModel: AddressListModel, position: Int) {
                viewModelScope.launch {
                    onAddressSelected(addressListModel)
                }
            }
        }

    /**
     * This selects the address on the server, then reports success or failure through the event
     * channel. start() and finish() wrap the request on every path.
     */
    private suspend fun onAddressSelected(address: AddressListModel) {
        start()
        when (val result = userRepositoryImpl.selectAddress(address.id)) {
            is Response.Success -> {
                // The session notification makes the activity's observer reload the list with type
                // 2.
                liveSession.notifyAddressChanged()
                eventChannel.offer(UiEvent.ShowSuccessDialog())
            }
            is Response.ApiError ->
                eventChannel.offer(UiEvent.ApiFail(result.body))
            is Response.NetworkError ->
                eventChannel.offer(UiEvent.Error(result.error))
        }
        finish()
    }

    /**
     * Represent various events that are sent from ViewModel to UI.
     */
    sealed class UiEvent {
        data class ApiFail(val baseResponse: BaseResponse) : UiEvent()
        data class ShowSuccessDialog(var desc: String? = null) : UiEvent()
        data class OpenEditScreen(var addressListModel: AddressListModel, var newAddressesJet: SelectedJetAddressModel?) : UiEvent()
        data class OpenAddNewAddressScreen(var newAddressesJet: SelectedJetAddressModel?) : UiEvent()
        data class Error(val throwable: Throwable) : UiEvent()
        object NavigateBack : UiEvent()
        object Refresh : UiEvent()
        object Close : UiEvent()
    }
}
