/*
 * Checks the card entry fields, registers the card through the provider's Masterpass services, and
 * turns each listener callback into a UI event. Every event goes into one buffered channel,
 * exposed as a flow, and is sent from a coroutine launched in the view model scope. Each callback
 * first sends HideLoading, then sends a result event or opens a warning dialog. Service and
 * internal errors are also reported to analytics, and the screen view is logged when the model is
 * created.
 */
package com.valdefen.android.ui.masterpassaddnewcard

import android.widget.CheckBox
import androidx.lifecycle.viewModelScope
import cardtek.masterpass.attributes.MasterPassEditText
import cardtek.masterpass.interfaces.RegisterCardListener
import cardtek.masterpass.response.InternalError
import cardtek.masterpass.response.ServiceError
import cardtek.masterpass.response.ServiceResult
import cardtek.masterpass.results.RegisterCardResult
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.data.session.LiveSession
import app.session.Session
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.masterpass.MasterpassProvider
import androidx.databinding.ObservableField
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MasterpassAddNewCardViewModel(private val productRepositoryImpl: ProductRepository, private val masterpassProvider: MasterpassProvider, private val liveSession: LiveSession, private val mergeAnalyticsHelper: MergeAnalyticsHelper) : BaseViewModel() {

    /**
     * Buffered, so a send can complete before any collector is active until the buffer fills;
     * receiveAsFlow hands each event to a single collector.
     */
    private val events = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    sealed class UiEvent {
        object Idle : UiEvent()
        object Loading : UiEvent()
        object Success : UiEvent()
        object Done : UiEvent()
        object Reset : UiEvent()
        object Finished : UiEvent()
        object Refresh : UiEvent()
        object Navigate : UiEvent()
        object HideLoading : UiEvent()
        data class ApiFail(val baseResponse: BaseResponse) : UiEvent()
        data class Error(val throwable: Throwable) : UiEvent()
        data class OpenWarningDialog(val desc: String?) : UiEvent()
    }

    val cardNumber = ObservableField("")

    fun hideLoading() {
        viewModelScope.launch { events.send(UiEvent.HideLoading) }
    }

    fun registerCard(cardNo: MasterPassEditText, card_expire: String?, ed_cvc: String?, userName: String?, isSaveMasterPass: CheckBox) {
        // The CVC, the expiry and the card number must all be non-empty; otherwise Reset is sent
        // and nothing is registered.
        if (!ed_cvc.isNullOrBlank() && !card_expire.isNullOrBlank() && !cardNo.isEmpty()) {

            // When saving is unchecked, Done is sent and no Masterpass call is made.
            if (!isSaveMasterPass.isChecked) {
                viewModelScope.launch { events.send(UiEvent.Done) }
                return
            }
            viewModelScope.launch { events.send(UiEvent.Loading) }
            // These stay 0 only for a blank expiry, which the outer check has already ruled out.
            var ay: Int = 0
            var yil: Int = 0
            if (!card_expire.isNullOrBlank()) {
                // The expiry is split on " / ", so "08 / 27" gives ay = 8 and yil = 27; text
                // without the separator throws when index 1 is read, and non-numeric parts throw
                // NumberFormatException.
                ay = card_expire.split(" / ")[0].toInt()
                yil = card_expire.split(" / ")[1].toInt()
            }

            masterpassProvider.masterPassServices.registerCard(userName, cardNo, ay, yil, ed_cvc, Session.getInstance().userName, isSaveMasterPass, object : RegisterCardListener {
                override fun onSuccess(result: RegisterCardResult) {
                    // The marker is posted to the shared session's masterpassOTP before Success is
                    // sent.
                    liveSession.masterpassOTP.postValue("new-card-otp")
                    hideLoading()
                    viewModelScope.launch { events.send(UiEvent.Success) }
                }

                override fun onVerifyUser(result: ServiceResult) {
                    hideLoading()
                    // Response codes "5001" and "5008" send Navigate; any other code shows its
                    // description in a warning dialog.
                    when (result.responseCode) {
                        "5001", "5008" -> {
                            viewModelScope.launch { events.send(UiEvent.Navigate) }
                        }
                        else -> openWarningDialog(result.responseDesc)
                    }

                }

                override fun onServiceError(error: ServiceError) {
                    hideLoading()
                    // Code "1080" only sends Refresh and is not tracked; every other code opens a
                    // dialog and is reported to analytics under "register-card".
                    if (error.responseCode == "1080") {
                        viewModelScope.launch { events.send(UiEvent.Refresh) }
                    } else {
                        openWarningDialog(error.responseDesc)
                        mergeAnalyticsHelper.trackError(error.responseCode, error.responseDesc, "register-card")
                    }
                }

                override fun onInternalError(error: InternalError) {
                    hideLoading()
                    openWarningDialog(error.errorDesc)
                    mergeAnalyticsHelper.trackError(error.errorCode, error.errorDesc, "register-card")
                }
            })

        } else {
            viewModelScope.launch { events.send(UiEvent.Reset) }
        }
    }

    fun openWarningDialog(desc: String?) {
        viewModelScope.launch { events.send(UiEvent.OpenWarningDialog(desc)) }
    }

    init {
        // Runs once per view model instance, at construction.
        mergeAnalyticsHelper.logScreenView("masterpass-card-creation")
    }
}
