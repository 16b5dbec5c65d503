/*
 * Holds the observable results of auth work. loginResponse and tokenResult are MutableLiveData
 * that keep their latest value for new observers, while the logout, register, error, network and
 * loading signals are Boolean SingleLiveEvents.
 */
package app.session

import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import androidx.lifecycle.MutableLiveData

class AuthEvents {

    var loginResponse : MutableLiveData<LoginResponse> = MutableLiveData()
    var loggedOut : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var tokenResult : MutableLiveData<String> = MutableLiveData()
    var registerEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var errorEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var networkEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var loadingEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
}
