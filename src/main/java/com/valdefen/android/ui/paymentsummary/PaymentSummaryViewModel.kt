/*
 * Drives a Masterpass payment summary screen. It loads the payment amounts from the product
 * repository into the observable paymentInfo, then charges the chosen card through the Masterpass
 * services. purchaseClick fetches the amounts, logs a checkout analytics event and passes the
 * Masterpass amount to purchase. purchase then charges either a 12-character padded order number
 * or, for basket purchases, the order id unchanged. Results reach the view as PaymentSummaryEvent
 * values sent through one buffered channel and read from eventFlow. Both fetches in a purchase
 * read selectedCardIndex and basketId, so those must be set before purchaseClick.
 */
package com.valdefen.android.ui.paymentsummary

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.PaymentInfoModel
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.masterpass.PurchaseMethodArg
import app.session.Session
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.data.remote.result.JetProductResult
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.masterpass.MasterpassProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PaymentSummaryViewModel(private val productRepositoryImpl: ProductRepository
                              , private val masterpassProvider: MasterpassProvider,
                              private val mergeAnalyticsHelper: MergeAnalyticsHelper) : BaseViewModel()
{
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var purchaseMethodArg: PurchaseMethodArg

    /**
     * Sends queue in the buffer until the view collects them, and suspend only when the buffer is
     * full, so each send runs in a launched coroutine.
     */
    private val eventChannel = Channel<PaymentSummaryEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each event to a single collector, and a consumed event is not replayed.
     */
    val eventFlow = eventChannel.receiveAsFlow()
    var useBasketPurchase: Boolean = false
    /**
     * A value of -1 means no card is chosen; it is passed as the receiver id to getPaymentInfo in
     * purchaseClick and refreshPaymentState.
     */
    var selectedCardIndex = -1
    var selectedBankIndex = -1
    /**
     * Passed as the gift code argument of those same two fetches.
     */
    var basketId = ""
    var cardHolderName = ""

    /**
     * Both fetches set this field, and purchaseBasket reads its Masterpass amount from it.
     */
    var paymentInfo: ObservableField<PaymentInfoModel> = ObservableField()

    init {
        // Logged once for each view model instance, when it is created.
        mergeAnalyticsHelper.logScreenView("masterpass-payment-summary")
    }

    /**
     * The view model sends HideLoading, ApiFail, Error, Cancelled, ApiFailPaymentInfo,
     * ErrorPaymentInfo, SuccessPurchase and OpenWarningDialog, and the view receives them from
     * eventFlow.
     */
    sealed class PaymentSummaryEvent {
        object Retry : PaymentSummaryEvent()
        object Refresh : PaymentSummaryEvent()
        data class OpenWarningDialog(var desc: String?) : PaymentSummaryEvent()
        data class OpenSuccessDialog(var desc: String?) : PaymentSummaryEvent()
        data class ApiFail(val baseResponse: BaseResponse) : PaymentSummaryEvent()
        data class Error(val throwable: Throwable) : PaymentSummaryEvent()
        data class SuccessPurchase(var transId: Int?) : PaymentSummaryEvent()
        data class NavigatePaymentComplete(var transId: Int?) : PaymentSummaryEvent()
        object HideLoading : PaymentSummaryEvent()
        data class ApiFailPaymentInfo(var baseResponse: BaseResponse? = null) : PaymentSummaryEvent()

        data class ErrorPaymentInfo(var throwable: Throwable? = null) : PaymentSummaryEvent()

        object Close : PaymentSummaryEvent()
        object Back : PaymentSummaryEvent()
        object Cancelled : PaymentSummaryEvent()
        object NavigateBack : PaymentSummaryEvent()

    }

    fun hideLoading() {
        // The call is launched because send suspends, and callers may be outside a coroutine.
        viewModelScope.launch {
            eventChannel.send(PaymentSummaryEvent.HideLoading)
        }
    }

    fun purchaseClick(
        token: String,
        cardName: String,
        orderId: Int
    ) {
        viewModelScope.launch {
            // The repository flow can emit several results, and HideLoading is sent before each
            // one is handled, including Loading.
            productRepositoryImpl.getPaymentInfo("pay-with-masterpass", selectedCardIndex, basketId)
                .collect { result ->
                    eventChannel.send(PaymentSummaryEvent.HideLoading)
                    when (result) {
                        is JetProductResult.Success -> {
                            // When data is null, b is null: no analytics event is logged,
                            // paymentInfo is cleared, and purchase still runs with amount 0.
                            val b = result.data as PaymentInfoResponse?
                            b?.paymentInfoModel?.let {
                                // The item count is the number of comma-separated parts of
                                // productsTotalString; for example "a,b,c" gives 3 and null gives
                                // 0.
                                mergeAnalyticsHelper.beginCheckoutEvent(
                                    it.productsTotalString,
                                    it.productsTotalString?.split(",")?.size ?: 0,
                                    true,
                                    "-",
                                    it.totalAmount ?: 0.0
                                )
                            }

                            paymentInfo.set(b?.paymentInfoModel)
                            // notifyChange refreshes observers even when set skipped notifying
                            // because it received the same instance.
                            paymentInfo.notifyChange()

                            purchase(
                                token,
                                cardName,
                                orderId.toString(),
                                b?.paymentInfoModel?.masterpassAmount ?: 0
                            )

                        }
                        is JetProductResult.ApiFail -> {
                            eventChannel.send(PaymentSummaryEvent.ApiFail(result.baseResponse))
                        }
                        is JetProductResult.Error -> {
                            eventChannel.send(PaymentSummaryEvent.Error(result.throwable))
                        }
                        is JetProductResult.Cancelled -> {
                            eventChannel.send(PaymentSummaryEvent.Cancelled)
                        }
                        JetProductResult.Loading -> Unit
                    }
                }
        }
    }

    private fun purchase(token: String, cardName: String, orderId: String, amount: Int) {

        // This refetch runs in its own coroutine and does not hold back the charge below, so
        // paymentInfo may change while the purchase is underway.
        viewModelScope.launch {
            refreshPaymentState()
        }

        if (!useBasketPurchase) {
            // Left-pads the order id with 9s to a 12-character order number
            var orderPrefix = ""
            // The range is inclusive, so it adds 12 minus the id length nines: id "345" gives
            // 0..8, which is nine 9s and "999999999345". An id of 12 or more characters gets no
            // prefix.
            for (i in 0..(11 - orderId.length)) {
                orderPrefix += "9"
            }
            // The amount here is the masterpassAmount passed from purchaseClick, and the callback
            // is given this view model.
            masterpassProvider.masterPassServices
                .purchase(
                    token,
                    cardName,
                    amount,
                    orderPrefix + orderId,
                    Session.getInstance().userGuid,
                    MasterpassPurchaseCallback(this)
                )
        } else {
            viewModelScope.launch {
                // This branch ignores the amount argument and instead reads the amount from
                // paymentInfo when the coroutine runs.
                purchaseBasket(orderId, token, cardName)
            }
        }
    }

    /**
     * Loads the payment's amounts for the chosen card's receiver and gift code into paymentInfo;
     * a failure closes the screen through its dialog.
     */
    fun payWithMasterpass(paymentType: String, receiverId: Int, giftCode: String) {
        viewModelScope.launch {
            // Unlike purchaseClick, this collect sends no HideLoading, and it ignores Cancelled
            // and Loading.
            productRepositoryImpl.getPaymentInfo(paymentType, receiverId, giftCode).collect { result ->
                when (result) {
                    is JetProductResult.Success -> {
                        // A null response sets paymentInfo to null.
                        paymentInfo.set((result.data as PaymentInfoResponse?)?.paymentInfoModel)
                        paymentInfo.notifyChange()
                    }
                    is JetProductResult.ApiFail -> eventChannel.send(PaymentSummaryEvent.ApiFailPaymentInfo(result.baseResponse))
                    is JetProductResult.Error -> eventChannel.send(PaymentSummaryEvent.ErrorPaymentInfo(result.throwable))
                    JetProductResult.Cancelled, JetProductResult.Loading -> Unit
                }
            }
        }
    }

    /** The amounts again with the code entered in the retry dialog. */
    fun purchaseWithMasterpass(giftCode: String, receiverId: Int, paymentType: String) {
        // Only reorders the arguments for payWithMasterpass.
        payWithMasterpass(paymentType, receiverId, giftCode)
    }

    /** Reloads the amounts shown while a purchase runs. */
    private fun refreshPaymentState() {
        // Uses the same card index and basket id as the fetch in purchaseClick, so it reloads the
        // same payment info.
        payWithMasterpass("pay-with-masterpass", selectedCardIndex, basketId)
    }

    /** The basket path: the wallet is charged for the order number as it is. */
    private fun purchaseBasket(orderId: String, token: String, cardName: String) {
        // Falls back to amount 0 when paymentInfo is empty.
        masterpassProvider.masterPassServices.purchase(
            token,
            cardName,
            paymentInfo.get()?.masterpassAmount ?: 0,
            orderId,
            Session.getInstance().userGuid,
            MasterpassPurchaseCallback(this)
        )
    }

    fun onPurchaseSucceeded(transId: Int?) {
        viewModelScope.launch {
            // transId may be null and is forwarded unchanged.
            eventChannel.send(PaymentSummaryEvent.SuccessPurchase(transId))
        }
    }

    fun openWarningDialog(desc: String?) {
        viewModelScope.launch {
            // desc may be null and is passed to the view as given.
            eventChannel.send(PaymentSummaryEvent.OpenWarningDialog(desc))
        }
    }
}
