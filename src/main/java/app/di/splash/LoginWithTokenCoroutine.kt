/*
 * Logs in by fetching the user profile with the AccessToken's token string, then handles success
 * the same way as loginWithMail: publish the result, check the status, store the response, set the
 * session token and log the user into analytics.
 */
package app.di.splash

import app.api.base.Resource
import app.session.Session
import com.facebook.AccessToken
import com.valdefen.android.ui.splash.SplashViewModel
import kotlinx.coroutines.flow.collect
import com.valdefen.android.utility.extensions.checkStatus

/**
 * This method logs in with the given access token
 */
suspend fun SplashViewModel.loginWithToken(token: AccessToken) {
	// No flowOn is applied here, so any dispatcher switch depends on getUserProfile itself.
	userRepository.getUserProfile(token.token).also { flow ->
		flow.collect {
			loginEvent.value = it
			if (it is Resource.Success) {
				it.data.body().also { body ->
					if (body?.checkStatus() == true) {
						liveSession.loginResponse.value = body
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
