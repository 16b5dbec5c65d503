/*
 * Refreshes the session, publishes each result to loginEvent and, when a successful response
 * passes checkStatus, stores it, sets the shared Session's access token and logs the user into
 * analytics.
 */
package app.di.splash

import app.api.base.Resource
import kotlinx.coroutines.flow.flowOn
import app.remote.request.SessionRefreshRequest
import app.session.Session
import com.valdefen.android.ui.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import com.valdefen.android.utility.extensions.checkStatus

/**
 * This method triggers the login request
 */
suspend fun SplashViewModel.loginWithMail() {
	SessionRefreshRequest(userRepository).asFlow().flowOn(Dispatchers.IO).also { flow ->
		flow.collect {
			// This is published before the success check, so observers also receive non-success
			// results.
			loginEvent.value = it
			if (it is Resource.Success) {
				it.data.body().also { body ->
					if (body?.checkStatus() == true) {
						liveSession.loginResponse.value = body
						// Creates the shared Session if it is absent, so the token can be stored
						// on it.
						if (Session.instance == null) {
							Session.instance = Session()
						}
						(Session.instance
							?: throw NullPointerException("null cannot be cast to non-null type com.valdefen.android.data.session.Session")
								).also { session ->
							session.accessToken = body?.key ?: ""
						}

						mergeAnalyticsHelper.logInUser(body?.name, body?.email, body?.userGuid)
					}
				}
			}
		}
	}
}
