/*
 * Checks the entered phone number and reports the result through one-shot events. A valid number's
 * raw input is stored on the Session singleton, then OpenCardList is sent. An invalid one sends
 * InvalidPhone and leaves the session unchanged. SavePhoneActivity collects these events from a
 * buffered channel.
 */
package com.valdefen.android.ui.savephone

import androidx.lifecycle.viewModelScope
import app.session.Session
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout
import app.remote.request.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SavePhoneViewModel(
    private val userRepositoryImpl: UserRepository
) : BaseViewModel() {

    /**
     * The buffer keeps events sent before the activity starts collecting, and each one is
     * delivered to only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    sealed class Event {
        object Dismiss : Event()
        object OpenCardList : Event()
        object Open : Event()
        object Back : Event()
        object InvalidPhone : Event()
        data class ApiFail(val baseResponse: BaseResponse) : Event()
        data class Error(val throwable: Throwable) : Event()
    }

    /**
     * The save button: a valid number becomes the session's phone, the one the wallet is linked
     * with, and the card list opens; any other number is refused.
     */
    fun savePhone(phone: PhoneInputLayout) {
        // send is a suspending call, so it runs in viewModelScope; it is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            if (!phone.isValid()) {
                eventChannel.send(Event.InvalidPhone)
            } else {
                // The number is stored before the event is sent, so the card list opened on
                // OpenCardList can already read it from Session.
                Session.instance.phoneNumber = phone.rawInput
                eventChannel.send(Event.OpenCardList)
            }
        }
    }
}
