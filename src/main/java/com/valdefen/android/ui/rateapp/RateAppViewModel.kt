/*
 * Holds state for a rate-the-app screen: three tag strings, observable visibility and text, and a
 * buffered channel of click and dismiss events exposed as a flow.
 */
package com.valdefen.android.ui.rateapp

import androidx.databinding.ObservableField
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class RateAppViewModel(
    userRepositoryImpl: UserRepository,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
    ) : BaseScreen() {

    val rateOneTag = "rate1"
    val rateTwoTag= "rate2"
    val rateThreeTag = "rate3"
    val isRateVisible = ObservableField(false)
    val rateText = ObservableField<String>("")


    sealed class RateAppEvent {
        data class ClickRateApp(val rate : String) : RateAppEvent()
        object DismissEvent : RateAppEvent()
    }

    val eventChannel = Channel<RateAppEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun setRate(rate: String){
        isRateVisible.set(true)
        rateText.set(rate)
        // ObservableField.set notifies only when the value changes, so this call makes observers
        // refresh even when the same rate is set again.
        rateText.notifyChange()
    }

}
