/*
 * Runs the login screen's sign-in flows inside viewModelScope. loginWithToken collects the profile
 * stream for a token and posts each Resource to loginResultEvent. On a Success whose body passes
 * checkStatus, it stores the key as the session access token and logs the user to analytics. When
 * the response is not a merge account, it also drives the shared AuthEvents. Mail login is handed
 * to LoginWithMailCoroutine.
 */
package com.valdefen.android.ui.login

import androidx.lifecycle.viewModelScope
import com.valdefen.android.utility.extensions.checkStatus
import app.remote.request.UserRepository
import app.api.base.Resource
import com.valdefen.android.data.remote.model.LoginResponse
import app.session.AuthEvents
import app.session.Session
import app.ui.base.BaseScreen
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.login.LoginWithMailCoroutine

class LoginViewModel(
    val userRepositoryImpl: UserRepository,
    val liveSession: AuthEvents,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {
    /**
     * login response when login API is called
     */
    val loginResultEvent: SingleLiveEvent<Resource<LoginResponse>> =
        SingleLiveEvent<Resource<LoginResponse>>()

    fun loginWithToken(token: String) {
        viewModelScope.launch {
            userRepositoryImpl.getUserProfile(token).collect {
                // Every emission, including loading and failure states, reaches observers before
                // any branching, so the screen sees all of them.
                loginResultEvent.value = it
                if (it is Resource.Success) {
                    val response = it.data.body()
                    if (response?.checkStatus() == true) {
                        // A null key is stored as an empty string.
                        Session.getInstance().accessToken = response?.key ?: ""
                        // A null isMergeAccount counts as not a merge account, so these four
                        // session events still fire.
                        if (response?.isMergeAccount != true) {
                            liveSession.loadingEvent.value = true
                            mergeAnalyticsHelper.logRegistration("facebook")
                            liveSession.loginResponse.value = response
                            liveSession.loggedOut.value = true
                        }
                        mergeAnalyticsHelper.logInUser(response?.name, response?.email, response?.userGuid)
                    }
                }
            }
        }
    }

    fun loginWithMail(email: String, password: String) {
        viewModelScope.launch { LoginWithMailCoroutine(this@LoginViewModel, email, password).login() }
    }
}
