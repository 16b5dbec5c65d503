/*
 * Signs in with an email and password through CredentialLoginRequest, and passes each result to
 * the view model's loginResultEvent. When a successful response passes checkStatus, it logs an
 * email registration and publishes the response and a loading flag to liveSession. It then makes
 * sure a Session exists, stores the response key as its access token and marks loggedOut. Finally
 * it records the user's name, email and guid with the analytics helper.
 */
package app.login

import kotlinx.coroutines.flow.flowOn

import app.api.base.Resource
import app.remote.request.CredentialLoginRequest
import app.session.Session
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.ui.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import com.valdefen.android.utility.extensions.checkStatus

class LoginWithMailCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) {

    suspend fun login() {
        // The request runs upstream on Dispatchers.IO through flowOn, while each collected value
        // is handled in the caller's context.
        val dispatcher = CredentialLoginRequest(viewModel.userRepositoryImpl, email, password).asFlow().flowOn(Dispatchers.IO)
        dispatcher.collect { resource ->
            //Inform on ui the result of the request
            viewModel.loginResultEvent.value = resource
            // Non-success resources are only reported on the line above.
            if (resource is Resource.Success) {
                val loginResponse = resource.data.body()
                //If all is ok continue operations
                if (loginResponse?.checkStatus() == true) {
                    viewModel.mergeAnalyticsHelper.logRegistration("email")
                    //Update login live data
                    viewModel.liveSession.loginResponse.value = loginResponse
                    viewModel.liveSession.loadingEvent.value = true
                    if (Session.instance == null) {
                        Session.instance = Session()
                    }
                    // A null key stores an empty token.
                    Session.instance.accessToken = (loginResponse?.key ?: "")
                    //Session created
                    viewModel.liveSession.loggedOut.value = true
                    //store user info on Analytics
                    with(viewModel.mergeAnalyticsHelper) {
                        logInUser(
                            loginResponse?.name,
                            loginResponse?.email,
                            loginResponse?.userGuid
                        )
                    }
                }
            }
        }
    }
}
