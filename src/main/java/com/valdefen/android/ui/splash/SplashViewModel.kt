/*
 * Performs the splash screen's network work and publishes results through three single-delivery
 * events that the activity observes. The update check and the two logins delegate to imported
 * functions under aliased names, each launched in viewModelScope. The country request is collected
 * directly here. userRepository is shared with the activity, which reads and writes it directly.
 */
package com.valdefen.android.ui.splash

import androidx.lifecycle.viewModelScope
import app.remote.request.CurrentCountryRequest
import app.remote.request.UserRepository
import app.api.base.Resource
import app.session.AuthEvents
import app.ui.base.BaseScreen
import com.facebook.AccessToken
import com.valdefen.android.data.remote.model.CurrentCountryResponse
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.UpdateCheckResponse
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.di.splash.checkForUpdates as checkForUpdatesBody
import app.di.splash.loginWithMail as loginWithMailBody
import app.di.splash.loginWithToken as loginWithTokenBody

class SplashViewModel(
    userRepositoryImpl: UserRepository,
    val liveSession: AuthEvents,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {

    val userRepository: UserRepository = userRepositoryImpl
    val loginEvent = SingleLiveEvent<Resource<LoginResponse>>()
    val updateCheckEvent = SingleLiveEvent<Resource<UpdateCheckResponse>>()
    val currentCountryEvent = SingleLiveEvent<Resource<CurrentCountryResponse>>()

    /**
     * Launched in viewModelScope, so the work is cancelled when the view model is cleared.
     */
    fun checkForUpdates() {
        viewModelScope.launch {
            checkForUpdatesBody()
        }
    }

    fun getCurrentCountry() {

        viewModelScope.launch {

            // flowOn moves the request onto IO, while collection stays on viewModelScope's main
            // dispatcher. That is why setting each event value here is done on the main thread.
            CurrentCountryRequest(userRepository).asFlow().flowOn(Dispatchers.IO).collect { baseResponse ->

                when (baseResponse) {

                    is Resource.Success<*> -> {

                        // Falls back to country id 90 when the response has none
                        (baseResponse.data.body() as CurrentCountryResponse?)?.countryModel?.id.apply {

                            // The country id is saved before the event fires, so the activity's
                            // observer already sees the stored country.
                            val selectedCountryId = this ?: Constants.CountryId.TURKEY
                            userRepository.setCurrentCountryId(selectedCountryId)
                            currentCountryEvent.value = baseResponse

                        }

                    }

                    is Resource.Failure<*> -> {
                        // Only Success and Failure are forwarded; Loading and ApiFail results are
                        // dropped.
                        currentCountryEvent.value = baseResponse
                    }

                    else -> {}

                }

            }

        }

    }

    /**
     * True for any stored mode other than logged-out.
     */
    fun isLoggedIn() = userRepository.getCurrentUserLoggedInMode() != Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type

    fun isFirstRun() = userRepository.firstRun()

    fun refreshSession() {
        // In Facebook mode, the SDK's cached token is used only if it is present and unexpired;
        // otherwise nothing is launched. Every other mode goes through the mail login.
        if (userRepository.getCurrentUserLoggedInMode() == Constants.App.LoggedInMode.LOGGED_IN_MODE_FB.type) {
            val accessToken = AccessToken.getCurrentAccessToken()
            if (accessToken != null && !accessToken.isExpired) {
                viewModelScope.launch {
                    loginWithTokenBody(accessToken)
                }
            }

        } else {
            viewModelScope.launch {
                loginWithMailBody()
            }
        }
    }
}
