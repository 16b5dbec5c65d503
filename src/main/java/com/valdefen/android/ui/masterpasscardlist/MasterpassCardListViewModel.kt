/*
 * Runs a screen that lists the user's Masterpass wallet cards and lets them pick, delete or link
 * cards to their phone number. Each Masterpass call passes masterpassToken and, for listing and
 * linking, the session's phone number. Results come back through listener callbacks. Those
 * callbacks update the observable fields `cards`, `loading` and `contentVisible` directly for data
 * binding, and send one-off ViewAction events through a buffered channel for dialogs, navigation
 * and hiding the loading indicator. Set masterpassToken before loading, deleting or linking, since
 * each call reads it at the time it is made.
 */
package com.valdefen.android.ui.masterpasscardlist

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import cardtek.masterpass.data.MasterPassCard
import cardtek.masterpass.interfaces.DeleteCardListener
import cardtek.masterpass.interfaces.GetCardsListener
import cardtek.masterpass.interfaces.LinkCardToClientListener
import cardtek.masterpass.response.InternalError
import cardtek.masterpass.response.ServiceError
import cardtek.masterpass.response.ServiceResult
import cardtek.masterpass.results.GetCardsResult
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.repository.product.ProductRepository
import app.session.Session
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.ui.masterpasscardlist.adapter.CardAdapterModel
import com.valdefen.android.ui.masterpasscardlist.adapter.MasterpassCardAdapter.CardListener
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.masterpass.MasterpassProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Takes the repository, the Masterpass provider and the analytics helper by constructor; the
 * repository is only kept in a public property here.
 */
class MasterpassCardListViewModel(
    productRepositoryImpl: ProductRepository,
    val masterpassProvider: MasterpassProvider,
    private val analyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    val repository = productRepositoryImpl
    /**
     * Buffered, so a send suspends only once the buffer is full; receiveAsFlow hands each event to
     * a single collector once, not to every collector.
     */
    private val eventChannel: Channel<ViewAction> = Channel(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Starts empty and is read by deleteCard, loadCards and linkCard each time they run, so it
     * must hold the wallet token before those calls.
     */
    var masterpassToken: String = ""
    var selectedIndex: Int = -1
    /**
     * Set back to false by linkCard's service-error and internal-error callbacks.
     */
    var isLinking = false
    var isBusy = false

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // logs no second screen view.
        analyticsHelper.logScreenView("masterpass-card-list")
    }

    /** The wallet's cards, with the loading shown while they come. */
    fun loadInitialData() {
        // showLoading hides the content and sets the loading field; loadCards' success callback
        // then sends HideLoading.
        showLoading()
        loadCards()
    }

    fun refreshCards() = loadCards()

    /** Deletes the card from the wallet, then shows the list again. */
    fun deleteCard(cardName: String) {
        // The card name identifies the card to delete. On success the list is reloaded, which
        // selects the first card again.
        masterpassProvider.masterPassServices.deleteCard(masterpassToken, cardName, object : DeleteCardListener {
            override fun onSuccess() = loadCards()

            override fun onServiceError(error: ServiceError) = openWarningDialog(error.responseDesc)

            override fun onInternalError(error: InternalError) = openWarningDialog(error.errorDesc)
        })
    }

    /** After the success dialog the list shows the wallet as it is now. */
    fun onSuccessDialogConfirm() = loadCards()

    /**
     * Each event is sent from its own coroutine in viewModelScope, so callers on any thread can
     * send without suspending.
     */
    private fun openAction(action: ViewAction) {
        viewModelScope.launch { eventChannel.send(action) }
    }

    /**
     * Fetches the wallet's cards for the token and session phone number. Success replaces `cards`;
     * errors show a warning or navigate.
     */
    fun loadCards() {
        masterpassProvider.masterPassServices.getCards(masterpassToken,
            Session.getInstance().phoneNumber, object : GetCardsListener {
                override fun onServiceError(errorResult: ServiceError) {
                    hideLoading()
                    showLoading()
                    // Response code 1078 sends NavigateDone instead of a warning dialog, and no
                    // error is tracked.
                    if (errorResult.responseCode == "1078") {
                        openAction(ViewAction.NavigateDone)
                    } else {
                        openWarningDialog(errorResult.responseDesc)
                        analyticsHelper.trackError(
                            errorResult.responseCode,
                            errorResult.responseDesc, "get-card-list"
                        )

                    }
                }

                override fun onInternalError(errors: InternalError) {
                    showLoading()
                    hideLoading()
                    openWarningDialog(errors.errorDesc)
                    analyticsHelper.trackError(
                        errors.errorCode,
                        errors.errorDesc, "get-card-list"
                    )
                }

                override fun onSuccess(ev: GetCardsResult) {
                    // A null card list becomes empty. With three cards, three models are built
                    // with selected false, and then only the first is set to true. With zero
                    // cards, nothing is selected.
                    val list = ev.cards.orEmpty().map { CardAdapterModel(false, it) }.let { arrayList ->
                        if (arrayList.size > 0)
                            arrayList[0].selected = true

                        // Copied into an ArrayList because the `cards` field is typed as
                        // ArrayList.
                        ArrayList<CardAdapterModel>(arrayList)
                    }

                    cards.set(list)
                    // Forces the observers to rebind even if they already saw this list.
                    cards.notifyChange()
                    hideLoading()
                }

            })
    }

    /**
     * Keeps exactly one card selected. In a four-card list, tapping position 2 clears all four
     * flags and then sets only item 2. A position past the list's end leaves all four cleared.
     */
    val cardListener = object : CardListener {
        override fun onCardSelected(card: MasterPassCard, position: Int) {
            cards.get()?.let { list -> list.forEach { item -> item.selected = false } }
            cards.get()?.get(position)?.selected = true
            // ObservableField.set does not notify when it gets the same instance, so notifyChange
            // below is what makes the views redraw the changed flags.
            cards.set(cards.get())

            cards.notifyChange()
            loading.set(false)
            loading.notifyChange()
        }

        // Only asks the view to open the delete dialog for this card name; nothing is removed
        // here.
        override fun onDeleteCard(cardName: String) {
            viewModelScope.launch {
                eventChannel.send(ViewAction.OpenDeleteCardDialog(cardName))
            }
        }

    }

    /**
     * Only sends an event; the `loading` and `contentVisible` fields keep their values until
     * something else sets them.
     */
    fun hideLoading() {
        viewModelScope.launch {
            eventChannel.send(ViewAction.HideLoading)
        }

    }

    /**
     * Sends ShowLoading and starts linking the wallet to the session phone number; each callback
     * then either navigates or shows a warning.
     */
    fun linkCard() {
        viewModelScope.launch {
            eventChannel.send(ViewAction.ShowLoading)
        }
        masterpassProvider.masterPassServices.linkCardToClient(masterpassToken, Session.getInstance().phoneNumber, object : LinkCardToClientListener {
            override fun onVerifyUser(errorResult: ServiceResult?) {
                hideLoading()
                // Codes 5001 and 5008 lead to the one-time code screen; any other code shows its
                // description as a warning.
                if (errorResult!!.responseCode == "5001" || errorResult.responseCode == "5008")
                    openAction(ViewAction.NavigateLinkToCardOtp)
                else
                    openWarningDialog(errorResult.responseDesc)
            }

            override fun onServiceError(errorResult: ServiceError?) {
                isLinking = false
                hideLoading()

                // Code 1080 opens the support screen without tracking; other codes show a warning
                // and are tracked under "link-to-card".
                if (errorResult!!.responseCode == "1080") {
                    openAction(ViewAction.NavigateSupport)
                } else {
                    showLoading()
                    openWarningDialog(errorResult.responseDesc)
                    analyticsHelper.trackError(
                        errorResult.responseCode,
                        errorResult.responseDesc, "link-to-card"
                    )
                }
            }

            override fun onInternalError(errors: InternalError?) {
                isLinking = false
                showLoading()
                openWarningDialog(errors!!.errorDesc)
                hideLoading()
                analyticsHelper.trackError(
                    errors.errorCode,
                    errors.errorDesc, "link-to-card"
                )
            }
        })
    }

    /**
     * *  İletişim numarası doğrulaması alınır
     */

    fun requestPhoneVerification() {
        // The wallet links the session's phone number; it asks for the one-time code when the
        // number has to be verified.
        linkCard()
    }

    /**
     * Passes the description through even when it is null; the view decides how to show it.
     */
    fun openWarningDialog(desc: String?) {
        viewModelScope.launch {
            eventChannel.send(ViewAction.OpenWarningDialog(desc))
        }

    }

    /**
     * Bound to the loading indicator. showLoading and onCardSelected set it; hideLoading does not.
     */
    var loading = ObservableField(false)
    /**
     * Null until the first successful load; then it holds the adapter models and their selection
     * flags.
     */
    var cards: ObservableField<ArrayList<CardAdapterModel>?> = ObservableField()
    /**
     * Set to false by showLoading; nothing here sets it back to true.
     */
    var contentVisible = ObservableField(true)

    /**
     * Unlike hideLoading, this changes the bound fields directly instead of sending an event.
     */
    fun showLoading() {
        contentVisible.let {
            it.set(false)
            it.notifyChange()
        }
        loading.let {
            it.set(true)
            it.notifyChange()
        }

    }

    /**
     * Returns the first selected model. It returns null for a null list, an empty list or a list
     * where no model is selected. For example, flags [false, true, true] return the second model.
     */
    fun getSelectedCard(value: ArrayList<CardAdapterModel>?): CardAdapterModel? {
        value?.filter {
            it.selected
        }?.let { currentList ->
            return if (currentList.isNotEmpty()) currentList.first() else null
        } ?: run {
            return null
        }
    }

    /**
     * The events a collector of `events` reacts to, such as navigation, dialogs or the loading
     * indicator. Data classes carry the values the target screen or dialog needs.
     */
    sealed class ViewAction {
        /**
         * Show loading indicator
         */
        object ShowLoading : ViewAction()

        /**
         * Hide loading indicator
         */
        object HideLoading : ViewAction()
        /**
         * Navigate to previous screen
         */
        object NavigateBack : ViewAction()

        /**
         * Navigate to Credit Card screen
         */
        data class NavigateCreditCard(var receiverId: Int?) : ViewAction()

        /**
         * Navigate to Payment Summary screen
         * @param receiverId
         * @param cardAdapterModel
         * @param basketId
         * @param mpToken
         */
        data class NavigatePaymentSummary(var receiverId: Int?, var cardAdapterModel: CardAdapterModel?, var basketId: Int, var mpToken: String?) :
            ViewAction()

        /**
         * Show warning dialog
         * @param desc
         */
        data class OpenWarningDialog(var desc: String?) : ViewAction()

        /**
         * Navigate to Add New Card Screen
         * @param token
         */
        data class NavigateAddNewCardScreen(val token: String) : ViewAction()

        /**
         * Navigate to Masterpass Success Screen
         */
        object NavigateDone : ViewAction()

        /**
         * Navigate to Masterpass Support Screen
         */
        object NavigateSupport : ViewAction()

        /**
         * Navigate to Home Screen
         */
        object NavigateHome : ViewAction()

        /**
         * Navigate to Menu Screen
         */
        object NavigateMenu : ViewAction()

        /**
         * Navigate back to Cards Screen
         */
        object NavigateBackToCards : ViewAction()

        /**
         * Navigate to the one-time code that links the wallet to the phone number
         */
        object NavigateLinkToCardOtp : ViewAction()

        /**
         * Show delete card dialog
         * @param cardName
         */
        data class OpenDeleteCardDialog(var cardName: String) : ViewAction()

        /**
         * API has returned error
         * @param baseResponse
         */
        data class ApiFail(val baseResponse: BaseResponse) : ViewAction()

        /**
         * A general error message
         */
        data class Error(val throwable: Throwable) : ViewAction()
    }
}
