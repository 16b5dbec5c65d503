package app.session

import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import q2.r.u

class AuthEvents {

    var loginResponse : u<LoginResponse> = u()
    var loggedOut : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var tokenResult : u<String> = u()
    var registerEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var errorEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var networkEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var loadingEvent : SingleLiveEvent<Boolean> = SingleLiveEvent()
}
