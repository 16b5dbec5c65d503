/*
 * Runs registration requests on viewModelScope. The token path streams profile lookups into
 * loginResult. The mail path delegates to RegisterWithMailAction and passes this view model, so
 * the action can reach its repository and events.
 */
package com.valdefen.android.ui.register

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.register.RegisterWithMailAction

class RegisterViewModel(userRepositoryImpl: UserRepository) : BaseScreen() {

    val userRepository  = userRepositoryImpl
    val loginResult = SingleLiveEvent<Resource<LoginResponse>>()

    fun registerWithToken(token: String) {
        viewModelScope.launch {
            // Every emission is forwarded in order, and collection stops when the flow completes
            // or the scope is cancelled.
            userRepository.getUserProfile(token).collect {
                loginResult.value = it
            }
        }
    }

    fun registerWithMail(email: String, name: String, password: String, gsm: String, promotionsAllowed: Boolean) {
        viewModelScope.launch { RegisterWithMailAction(this@RegisterViewModel, email, name, password, gsm, promotionsAllowed).run() }
    }
}
