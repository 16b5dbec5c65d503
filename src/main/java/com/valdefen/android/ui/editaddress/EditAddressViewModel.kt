/*
 * Loads the address book with AddressListUseCase and selects an address with SelectAddressUseCase,
 * each in viewModelScope between start() and finish(). Outcomes reach the activity as UiEvent
 * values through a buffered channel. The list itself is published in addresses. A successful pick
 * calls notifyAddressChanged, which the activity answers by loading again.
 */
package com.valdefen.android.ui.editaddress

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.remote.request.UserRepository
import com.valdefen.android.data.session.LiveSession
import app.core.main.ui.address.list.AddressesAdapter
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.repository.user.AddressListUseCase
import com.valdefen.android.data.remote.repository.user.SelectAddressUseCase
import com.valdefen.android.data.remote.result.JetProductResult
import kotlinx.coroutines.flow.collect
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

    /**
     * Set before the automatic pick. The reload that follows a successful pick still sees one
     * address, so this flag makes it show the list instead of picking again.
     */
    private var jetAddressAutoSelected = false

    // EVENTS
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector. trySend never suspends, and the event
     * is not delivered if the buffer is full.
     */
    val events = eventChannel.receiveAsFlow()

    val addresses = ObservableField<ArrayList<AddressListModel>>()

    /**
     * Loads the address book. With a jet address given, a single address is selected straight
     * away; with none, an empty book opens the add screen.
     */
    fun loadAddresses(isJetSelectChange: Boolean) {
        viewModelScope.launch {
            start()
            AddressListUseCase(userRepositoryImpl, null).execute().collect { result ->
                when (result) {
                    is JetProductResult.Success -> {
                        // A null response or null list becomes empty, so the checks below see size
                        // 0.
                        val userAddresses = (result.data as AddressListResponse?)?.addresses ?: arrayListOf()
                        // Example: a jet address is set and the book holds one address on the
                        // first load. That address is picked and the list is not published. With
                        // two addresses, the list is shown for the user to choose.
                        if (selectedJetAddress != null && userAddresses.size == 1 && !jetAddressAutoSelected) {
                            jetAddressAutoSelected = true
                            // onAddressSelected calls finish() itself.
                            onAddressSelected(userAddresses[0])
                            return@collect
                        }
                        addresses.set(userAddresses)
                        // Only without a jet address does an empty book open the add screen, which
                        // is then given no jet data.
                        if (selectedJetAddress == null && userAddresses.isEmpty()) {
                            eventChannel.trySend(UiEvent.OpenAddNewAddressScreen(null))
                        }
                    }
                    is JetProductResult.ApiFail ->
                        eventChannel.trySend(UiEvent.ApiFail(result.baseResponse))
                    is JetProductResult.Error ->
                        eventChannel.trySend(UiEvent.Error(result.throwable))
                    JetProductResult.Loading, JetProductResult.Cancelled -> Unit
                }
            }
            // Reached after the flow completes. return@collect only ends handling of that one
            // emission.
            finish()
        }
    }

    val addressListener =
        object : AddressesAdapter.AddressListener {
            override fun onAddressClick(addressListModel: AddressListModel, position: Int) {
                viewModelScope.launch {
                    onAddressSelected(addressListModel)
                }
            }
        }

    private suspend fun onAddressSelected(address: AddressListModel) {
        start()
        // An address without an id is sent as -1.
        SelectAddressUseCase(userRepositoryImpl, address.id ?: -1).execute().collect { result ->
            when (result) {
                is JetProductResult.Success -> {
                    // The session notification makes the activity's observer reload the list.
                    liveSession.notifyAddressChanged()
                    // No description is given, so the activity's success dialog gets null as its
                    // text.
                    eventChannel.trySend(UiEvent.ShowSuccessDialog())
                }
                is JetProductResult.ApiFail ->
                    eventChannel.trySend(UiEvent.ApiFail(result.baseResponse))
                is JetProductResult.Error ->
                    eventChannel.trySend(UiEvent.Error(result.throwable))
                JetProductResult.Loading, JetProductResult.Cancelled -> Unit
            }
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
