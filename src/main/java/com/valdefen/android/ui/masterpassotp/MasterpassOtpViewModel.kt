/*
 * Holds the state and logic of the Masterpass OTP screen: the countdown text, a loading flag, and
 * one-shot UI events. The activity sets otpType and purchaseMethodArg and starts the timer, then
 * reads events as a flow. The timer writes timerText every second and sets loading to true when it
 * runs out. showLoading, hideLoading and showDialog let bound views push state or send events.
 */
package com.valdefen.android.ui.masterpassotp

import android.os.CountDownTimer
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.masterpass.PurchaseMethodArg
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.masterpass.MasterpassProvider
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.data.session.LiveSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MasterpassOtpViewModel(
    val productRepositoryImpl: ProductRepository,
    val masterpassProvider: MasterpassProvider,
    val liveSession: LiveSession,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {
    /**
     * A buffered channel holds events sent before the activity collects, and receiveAsFlow hands
     * each one to a single collector.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val timerText = ObservableField<String>()
    /**
     * Set to false when the timer starts and to true when it finishes or showLoading is called.
     * notifyChange is called after every set.
     */
    val loading = ObservableField(false)
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()
    /**
     * Kept so that later startOtpTimer calls restart the same timer instead of creating a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    var purchaseMethodArg: PurchaseMethodArg? = null
    var otpType = "new-card-otp"


    init {
        mergeAnalyticsHelper.logScreenView("masterpass-otp-verification")
    }


    sealed class ViewEvent {
        object BackPressed : ViewEvent()
        data class ShowWarningDialog(var desc: String?) : ViewEvent()
        data class ShowSuccessDialog(var desc: String?) : ViewEvent()
        data class Error(val throwable: Throwable) : ViewEvent()
        data class ApiFail(val baseResponse: BaseResponse) : ViewEvent()
        object Finish : ViewEvent()
        object ResendOtp : ViewEvent()
        object RetryOtp : ViewEvent()
        object ClearOtpInput : ViewEvent()
        object EmptyOtpInputWarning : ViewEvent()
        data class SuccessPurchase(var transId: Int?) : ViewEvent()
    }

    fun showLoading() {
        loading.set(true)
        loading.notifyChange()
    }

    fun hideLoading() {
        viewModelScope.launch {
            eventChannel.send(ViewEvent.ResendOtp)
        }

    }

    fun startOtpTimer(time: Int) {
        loading.set(false)
        loading.notifyChange()
        // Only the first call uses time. Later calls restart the existing timer with its first
        // duration, and their time argument is ignored.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(time.toLong() * 1000, 1000) {
                // Shows the remaining time as minutes:seconds
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 125000 ms gives 125 seconds, minutes 2 and remainingSeconds
                    // "5", which is shown as "2:05".
                    val finishedSeconds = millisUntilFinished / 1000
                    val minutes = finishedSeconds / 60
                    val remainingSeconds = (finishedSeconds % 60).toString()
                    // A one-digit seconds value gets a leading zero, and two digits stay as they
                    // are.
                    timerText.set("$minutes:${
                        if (remainingSeconds.length >= 2) remainingSeconds.substring(0, 2) else "0$remainingSeconds"
                    }")
                }

                override fun onFinish() {
                    loading.set(true)
                    loading.notifyChange()
                }
            }
            (countDownTimer as CountDownTimer).start()
        } else {
            countDownTimer?.cancel()
            countDownTimer?.start()
        }

    }

    fun showDialog(desc: String?) {
        viewModelScope.launch {
            eventChannel.send(ViewEvent.ShowWarningDialog(desc))
        }
    }
}
