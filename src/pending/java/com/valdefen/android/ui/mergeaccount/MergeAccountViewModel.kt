package com.valdefen.android.ui.mergeaccount

import androidx.lifecycle.viewModelScope
import com.appkit.util.ext.isValidResponse
import app.remote.request.UserRepository
import app.api.base.Resource
import com.valdefen.android.data.remote.model.LoginResponse
import app.session.AuthEvents
import app.ui.base.BaseScreen
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.launch

class MergeAccountViewModel(
    val userRepositoryImpl: UserRepository,
    private val liveSession: AuthEvents
) : BaseScreen() {
    /**
     * login response when login API is called
     */
    val loginResultEvent: SingleLiveEvent<Resource<LoginResponse?>?> =
        SingleLiveEvent<Resource<LoginResponse?>?>()

    fun logInCoroutini(password: String, accessToken: String?) {
        viewModelScope.launch {
            // The !! throws inside the coroutine when the launching intent had no access token.
            this@MergeAccountViewModel.userRepositoryImpl.mergeAccount(password, accessToken!!)
                .collect { value ->
                    this@MergeAccountViewModel.loginResultEvent.setValue(value)
                    // The session login response is updated only for a successful, valid payload,
                    // while observers of loginResultEvent see every state.
                    if (value is Resource.Success && isValidResponse(value.data.payload)) {
                        this@MergeAccountViewModel.liveSession.loginResponse.value = value.data.payload
                    }
                }
        }
    }
}
