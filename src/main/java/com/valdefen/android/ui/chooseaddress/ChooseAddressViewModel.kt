/*
 * Drives an address-selection step before checkout: it loads the user's addresses, marks one as
 * selected, then loads cargo companies for that address and marks one of those. Each use case or
 * request returns a flow of JetProductResult, which is collected in viewModelScope with upstream
 * work on Dispatchers.IO. Results are turned into Effect values on a buffered channel that the UI
 * reads as `events`, while selection state lives in data-binding observables and plain fields.
 * When an existing order is edited, loadReceiverAddress stores receiverInfo before it starts the
 * address load, so the receiver's stored address and cargo are preselected instead of the first
 * entries. A successful address load always chains into getCargoList, and the gift-note callback
 * fills the gift-note fields.
 */
package com.valdefen.android.ui.chooseaddress

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.CargoCompanyModel
import com.valdefen.android.data.remote.model.CargoListResponse
import com.google.gson.Gson
import com.valdefen.android.data.remote.model.GetReceiverInfoModel
import com.valdefen.android.data.remote.model.GetReceiverInfoResponse
import com.valdefen.android.data.remote.model.cart.CartBasketModel
import com.valdefen.android.data.remote.result.asJetProductResult
import app.remote.request.ReceiverInfoRequest
import com.valdefen.android.data.remote.model.GiftNoteModel
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.ui.giftnote.GiftNoteDialog.GiftNoteCallback
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.result.JetProductResult
import com.valdefen.android.data.remote.repository.user.AddressListUseCase
import com.valdefen.android.data.remote.repository.user.CargoListUseCase
import com.valdefen.android.data.remote.repository.user.MarketplaceAddressesUseCase
import app.remote.request.UserRepository
import com.valdefen.android.data.session.LiveSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * State written by one loader is read by the next: receiverInfo steers which address and cargo get
 * picked, and selectedAddress supplies the id for the cargo request, so the order of calls decides
 * the final selection.
 */
class ChooseAddressViewModel(
    private val userRepositoryImpl: UserRepository,
    private val liveSession: LiveSession,
    private val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    /**
     * Sends only suspend once the buffer is full, so collectors here rarely wait on the UI;
     * receiveAsFlow hands each effect to a single collector, not to every one.
     */
    private val eventChannel = Channel<ChooseAddressViewModel.Effect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Set to false when an address response has no addresses, and to true once a non-empty list
     * has been applied.
     */
    var hasAddresses = ObservableBoolean()
    var isGiftNoteNeeded = ObservableBoolean()
    var hasGiftNote = ObservableBoolean()
    /**
     * Defaults to true when the address response leaves getUserEmail null; only getAddressList
     * updates it.
     */
    var hasUserEmail = ObservableBoolean()

    var selectedCargo: CargoCompanyModel? = null
    var selectedJetAddress: SelectedJetAddressModel? = null
    var giftNote: String? = null
    /**
     * getCargoList compares this against "Jet" and passes the result to CargoListUseCase.
     */
    var deliveryType: String = "Cargo" // Değişebilir
    var selectedId: Int? = null
    var receiverInfo: GetReceiverInfoModel? = null

    var selectedAddress = ObservableField<AddressListModel>()
    /**
     * Cleared and refilled with the response's own model objects, so isSelected flags set on the
     * response are the ones the list shows.
     */
    val addressList = arrayListOf<AddressListModel>()
    /**
     * Replaced with each cargo response; cargoSelectListener changes flags on the current list in
     * place.
     */
    val cargoCompanies = ObservableField<ArrayList<CargoCompanyModel>>()
    var giftNoteLive = ObservableField<String>("")

    init {
        // Logged once per view model instance, not on each reload.
        mergeAnalyticsHelper.logScreenView("address-selection")
    }

    /** The basket going to checkout, as the basket tab reports it (ids as JSON). */
    fun trackBeginCheckout(cartBasketModel: CartBasketModel?) {
        // With a null basket no event is sent. Item ids become strings and are serialized as a
        // JSON array, e.g. ids 3 and 7 give ["3","7"]; a missing price model gives a total of 0.0.
        cartBasketModel ?: return
        mergeAnalyticsHelper.beginCheckoutEvent(
            cartBasketModel.items?.map { it.id.toString() }?.let { Gson().toJson(it) },
            cartBasketModel.items?.size,
            false,
            cartBasketModel.cartPriceModel?.currency,
            cartBasketModel.cartPriceModel?.totalAmount ?: 0.0
        )
    }

    /**
     * Editing an order's address: the receiver's stored address and cargo company are read first,
     * so the list and the cargo list open with them selected.
     */
    fun loadReceiverAddress(receiverId: Int, orderTransactionId: Int?) {
        // receiverInfo must be set before getAddressList runs, because that method reads it to
        // choose the address; the orderTransactionId is passed on as the address list's addressId
        // argument.
        viewModelScope.launch {
            ReceiverInfoRequest(userRepositoryImpl, receiverId).asFlow().asJetProductResult()
                .flowOn(Dispatchers.IO).collect {
                    when (it) {
                        is JetProductResult.Success -> {
                            // If the response is null, receiverInfo becomes null and the address
                            // load falls back to selecting the first address.
                            receiverInfo = (it.data as GetReceiverInfoResponse?)?.receiver
                            getAddressList(orderTransactionId)
                        }
                        is JetProductResult.ApiFail -> eventChannel.send(Effect.ApiFail(it.baseResponse))
                        is JetProductResult.Error -> eventChannel.send(Effect.Error(it.throwable))
                        // This request sends no loading effects; only the address and cargo loads
                        // that follow do.
                        JetProductResult.Loading, JetProductResult.Cancelled -> Unit
                    }
                }
        }
    }

    fun getAddressList(addressId: Int?) {
        viewModelScope.launch {
            val result = AddressListUseCase(userRepositoryImpl, addressId).execute()
                .flowOn(Dispatchers.IO)

            result.collect {
                // Sent for every emission, including Loading; a Loading result then sends
                // ShowLoading right after.
                eventChannel.send(Effect.HideLoading)
                when (it) {
                    is JetProductResult.Success -> {
                        val response = it.data as AddressListResponse?

                        selectedJetAddress = response?.newAddresses

                        // A null response or an empty list only clears hasAddresses; addressList,
                        // selectedAddress and the cargo list keep their previous values.
                        if (response?.addresses.isNullOrEmpty()) {
                            hasAddresses.set(false)
                        } else {
                            addressList.clear()
                            // With no receiver, the first address is flagged and selected. With a
                            // receiver, the address whose id equals receiverInfo.addressId is
                            // chosen; if none matches, selectedAddress becomes null and
                            // getCargoList is called with -1.
                            if (receiverInfo == null) {
                                response?.addresses?.first()?.isSelected = true
                                response?.addresses?.let { addresses -> addressList.addAll(addresses) }
                                selectedAddress.set(response?.addresses?.first())
                            } else {
                                val data = response?.addresses?.firstOrNull {
                                    it.id == receiverInfo?.addressId
                                }

                                data?.isSelected = true
                                // This lookup finds the same element as `data`, so the same object
                                // is flagged a second time.
                                response?.addresses?.firstOrNull {
                                    it.id == receiverInfo?.addressId
                                }?.isSelected = true

                                response?.addresses?.let { addresses -> addressList.addAll(addresses) }
                                selectedAddress.set(data)
                            }
                            // Each successful, non-empty address result starts a new cargo request
                            // for the address that is selected now.
                            getCargoList(selectedAddress.get()?.id ?: -1)
                            hasAddresses.set(true)
                            hasUserEmail.set(response?.getUserEmail ?: true)
                        }
                    }
                    is JetProductResult.ApiFail -> {
                        eventChannel.send(Effect.ApiFail(it.baseResponse))
                    }
                    is JetProductResult.Error -> {
                        eventChannel.send(Effect.Error(it.throwable))
                    }
                    is JetProductResult.Loading -> {
                        eventChannel.send(Effect.ShowLoading)
                    }
                    is JetProductResult.Cancelled -> Unit
                }
            }
        }
    }

    fun getCargoList(addressId: Int) {
        // Cleared before the request starts, so a cargo chosen for the previous address does not
        // outlive the address change.
        selectedCargo = null
        viewModelScope.launch {
            val result = CargoListUseCase(
                userRepositoryImpl, addressId, deliveryType == "Jet"
            ).execute().flowOn(Dispatchers.IO)

            result.collect {
                // Paired with ShowLoading in the same way as in getAddressList.
                eventChannel.send(Effect.HideLoading)
                when (it) {
                    is JetProductResult.Success -> {
                        // A response with several companies, e.g. 3, is shown with none
                        // preselected unless a receiver is being edited. With 1 company, that
                        // company is selected automatically. With 0 companies, selectedCargo stays
                        // null. A null data list counts as size 2, so it takes the
                        // several-companies branch.
                        val response = it.data as CargoListResponse?

                        if (response?.data?.size ?: 2 > 1) {
                            if (receiverInfo == null) {
                                cargoCompanies.set(response?.data)
                            } else {
                                // A missing cargoCompanyId becomes -1 before matching; when no id
                                // matches, selectedCargo stays null and no company is flagged.
                                val selectedCargoInfo = receiverInfo?.cargoCompanyId ?: -1
                                selectedCargo = response?.data?.firstOrNull {
                                    it.id == selectedCargoInfo
                                }
                                response?.data?.firstOrNull {
                                    it.id == selectedCargoInfo
                                }?.isSelectedCargo = true

                                cargoCompanies.set(response?.data)
                            }

                        } else {
                            // Only one company, or none, is left here, so firstOrNull either
                            // selects the single company or leaves selectedCargo null.
                            selectedCargo = response?.data?.firstOrNull()
                            response?.data?.firstOrNull()?.isSelectedCargo = true
                            cargoCompanies.set(response?.data)
                        }
                    }
                    is JetProductResult.ApiFail -> {
                        eventChannel.send(Effect.ApiFail(it.baseResponse))
                    }
                    is JetProductResult.Error -> {
                        eventChannel.send(Effect.Error(it.throwable))
                    }
                    is JetProductResult.Loading -> {
                        eventChannel.send(Effect.ShowLoading)
                    }
                    is JetProductResult.Cancelled -> Unit
                }
            }
        }
    }

    /**
     * Follows the same selection and cargo chaining as getAddressList, but reads from
     * MarketplaceAddressesUseCase and leaves hasUserEmail unchanged.
     */
    fun getMarketplaceAddresses() {
        viewModelScope.launch {
            val result = MarketplaceAddressesUseCase(userRepositoryImpl).execute()
                .flowOn(Dispatchers.IO)

            result.collect {
                // Sent before each result is handled, as in getAddressList, so a Loading result
                // ends with ShowLoading.
                eventChannel.send(Effect.HideLoading)
                when (it) {
                    is JetProductResult.Success -> {
                        val response = it.data as AddressListResponse?

                        selectedJetAddress = response?.newAddresses

                        if (response?.addresses.isNullOrEmpty()) {
                            hasAddresses.set(false)
                        } else {
                            addressList.clear()
                            if (receiverInfo == null) {
                                response?.addresses?.first()?.isSelected = true
                                response?.addresses?.let { addresses -> addressList.addAll(addresses) }
                                selectedAddress.set(response?.addresses?.first())
                            } else {
                                val data = response?.addresses?.firstOrNull {
                                    it.id == receiverInfo?.addressId
                                }
                                data?.isSelected = true
                                response?.addresses?.firstOrNull {
                                    it.id == receiverInfo?.addressId
                                }?.isSelected = true

                                response?.addresses?.let { addresses -> addressList.addAll(addresses) }
                                selectedAddress.set(data)
                            }
                            getCargoList(selectedAddress.get()?.id ?: -1)
                            hasAddresses.set(true)
                        }
                    }
                    is JetProductResult.ApiFail -> {
                        eventChannel.send(Effect.ApiFail(it.baseResponse))
                    }
                    is JetProductResult.Error -> {
                        eventChannel.send(Effect.Error(it.throwable))
                    }
                    is JetProductResult.Loading -> {
                        eventChannel.send(Effect.ShowLoading)
                    }
                    is JetProductResult.Cancelled -> Unit
                }
            }
        }
    }

    /**
     * Callback the cargo list uses to report which item the user picked.
     */
    interface CargoSelectListener {
        fun onCargoSelected(groupPosition: Int, position: Int)
    }

    /**
     * Only `position` is used, as an index into cargoCompanies; groupPosition is ignored and a
     * position out of range throws from `get`.
     */
    val cargoSelectListener = object : CargoSelectListener {
        override fun onCargoSelected(groupPosition: Int, position: Int) {
            // Clearing every flag first leaves exactly one company flagged after the pick.
            cargoCompanies.get()?.forEach {
                it.isSelectedCargo = false
            }
            selectedCargo = cargoCompanies.get()?.get(position)
            cargoCompanies.get()?.get(position)?.isSelectedCargo = true
            // ObservableField.set does not notify when the same object is set again, so
            // notifyChange is what makes bound views redraw the changed flags.
            cargoCompanies.set(cargoCompanies.get())
            cargoCompanies.notifyChange()
        }
    }

    /**
     * Receives the note the user typed in the gift-note dialog.
     */
    val giftNoteListener = object : GiftNoteCallback {
        override fun onGiftNoteChanged(giftNote: String) {
            // An empty note is ignored, which keeps any earlier note and flags as they were.
            if (giftNote.isNotEmpty()) {
                this@ChooseAddressViewModel.giftNote = giftNote
                giftNoteLive.set(giftNote)
                isGiftNoteNeeded.set(false)
                hasGiftNote.set(true)
                // Forces a notification even when hasGiftNote was already true, so views rebind to
                // the new note text.
                hasGiftNote.notifyChange()
            }
        }

        // Dismissing the dialog or picking a theme changes no state here.
        override fun onGiftNoteDismissed() {
        }

        override fun onGiftNoteSelected(giftNote: GiftNoteModel) {
        }
    }

    /**
     * One-off UI commands sent through eventChannel; within this class only ShowLoading,
     * HideLoading, ApiFail and Error are ever sent.
     */
    sealed class Effect {

        object ShowLoading : ChooseAddressViewModel.Effect()

        data class Error(val throwable: Throwable) :
            ChooseAddressViewModel.Effect()

        data class ApiFail(val baseResponse: BaseResponse) :
            ChooseAddressViewModel.Effect()

        object HideLoading : ChooseAddressViewModel.Effect()

        data class ShowSuccessDialog(var desc: String? = null) :
            ChooseAddressViewModel.Effect()

        object Success : ChooseAddressViewModel.Effect()

        data class OpenWarningDialog(var type: String) :
            ChooseAddressViewModel.Effect()

        data class OpenChooseGiftNote(
            val giftNoteListener: GiftNoteCallback,
            val giftNoteThemes: ArrayList<GiftNoteModel>?
        ) :
            ChooseAddressViewModel.Effect()

        data class OpenAddressesDialog(
            val addresses: ArrayList<AddressListModel>
        ) :
            ChooseAddressViewModel.Effect()

        object Refresh : ChooseAddressViewModel.Effect()

        object Close : ChooseAddressViewModel.Effect()

        data class ReceiverResponseFlow(
            var activePaymentTypes: ArrayList<String>?,
            var receiverId: Int?,
            var addressListModel: AddressListModel?
        ) :
            ChooseAddressViewModel.Effect()

        object Dismiss : ChooseAddressViewModel.Effect()
    }
}
