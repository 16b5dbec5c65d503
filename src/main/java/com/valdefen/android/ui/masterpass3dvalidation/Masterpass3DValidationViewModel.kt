/*
 * Runs Masterpass 3D Secure validation and reports outcomes to the screen as one-shot ViewEvents.
 * validateTransaction hands the web view and a TransactionCallback built around this view model to
 * the provider's services, while hideLoading, onTransactionValidated and openWarningDialog each
 * post one event. Events go through a buffered channel exposed as a flow, so the activity receives
 * them in the order they were sent.
 */
package com.valdefen.android.ui.masterpass3dvalidation

import androidx.lifecycle.viewModelScope

import cardtek.masterpass.attributes.MasterPassWebView

import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.masterpass.PurchaseMethodArg
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.masterpass.MasterpassProvider

import com.valdefen.android.data.session.LiveSession
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import common.app.core.ui.screen.TransactionCallback

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class Masterpass3DValidationViewModel(
    private val productRepositoryImpl: ProductRepository,
    val masterpassProvider: MasterpassProvider,
    private val liveSession: LiveSession,
    private val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    sealed class ViewEvent {
        data class SuccessPurchase(var transId: Int?) : ViewEvent()
        object GoBack : ViewEvent()
        data class ApiFail(val baseResponse: BaseResponse) : ViewEvent()
        data class Error(val throwable: Throwable) : ViewEvent()
        data class OpenWarningDialog(var desc: String?) : ViewEvent()
        object ShowLoading : ViewEvent()
        object HideLoading : ViewEvent()
    }

    /**
     * Buffered, so events sent before the activity starts collecting wait instead of being
     * dropped; receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    var purchaseMethodArg: PurchaseMethodArg? = null

    init {
        // Logged once per view model instance, so a configuration change that keeps the instance
        // does not log it again.
        mergeAnalyticsHelper.logScreenView("masterpass-3d-verification")
    }

    fun validateTransaction(masterPassWebView: MasterPassWebView) {
        // Sent in a coroutine so this non-suspending method returns at once; the validation call
        // below may start before the event is delivered.
        viewModelScope.launch {
            eventChannel.send(ViewEvent.ShowLoading)
        }
        masterpassProvider.masterPassServices.validateTransaction3D(
            masterPassWebView,
            TransactionCallback(this@Masterpass3DValidationViewModel)
        )
    }

    fun hideLoading() {
        viewModelScope.launch {
            eventChannel.send(ViewEvent.HideLoading)
        }
    }

    /** The validated purchase goes on to payment complete. */
    fun onTransactionValidated(transId: Int?) {
        viewModelScope.launch {
            eventChannel.send(ViewEvent.SuccessPurchase(transId))
        }
    }

    fun openWarningDialog(desc: String?) {
        viewModelScope.launch {
            eventChannel.send(ViewEvent.OpenWarningDialog(desc))
        }
    }

}
