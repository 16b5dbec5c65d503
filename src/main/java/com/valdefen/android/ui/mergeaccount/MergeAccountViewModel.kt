/*
 * Holds the merge screen's result state. loginResultEvent is the SingleLiveEvent that
 * MergeAccountActivity observes to show progress, errors or navigation.
 */
package com.valdefen.android.ui.mergeaccount

import androidx.lifecycle.viewModelScope
import app.callbacks.MergeAccountCoroutine
import app.remote.request.UserRepository
import app.api.base.Resource
import com.valdefen.android.data.remote.model.LoginResponse
import app.session.AuthEvents
import app.ui.base.BaseScreen
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.launch

class MergeAccountViewModel(
    val userRepositoryImpl: UserRepository,
    val liveSession: AuthEvents
) : BaseScreen() {
    /**
     * login response when login API is called
     */
    val loginResultEvent: SingleLiveEvent<Resource<LoginResponse>> =
        SingleLiveEvent<Resource<LoginResponse>>()

    /**
     * Starts MergeAccountCoroutine in viewModelScope with this view model, the email and the
     * password. The work is cancelled when the view model is cleared.
     */
    fun logInCoroutini(email: String, password: String) {
        viewModelScope.launch { MergeAccountCoroutine(this@MergeAccountViewModel, email, password).mergeAccount() }
    }
}
