/*
 * Links an existing account through FacebookLinkRequest using the given email and password, and
 * passes each result to the view model's loginResultEvent. When a response succeeds and passes
 * checkStatus, it makes sure a Session exists and stores the response key as the access token. It
 * then sets the loading flag, the login response and the loggedOut flag on the view model's
 * liveSession, in that order.
 */
package app.callbacks

import kotlinx.coroutines.flow.flowOn

import app.api.base.Resource
import app.remote.request.FacebookLinkRequest
import app.session.Session
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.ui.mergeaccount.MergeAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import com.valdefen.android.utility.extensions.checkStatus

class MergeAccountCoroutine(
    private val viewModel: MergeAccountViewModel,
    private val email: String,
    private val password: String
) {

    suspend fun mergeAccount() {
        // flowOn moves only the upstream request onto Dispatchers.IO, while the collect block
        // below still runs in the caller's coroutine context.
        val dispatcher = FacebookLinkRequest(viewModel.userRepositoryImpl, email, password).asFlow().flowOn(Dispatchers.IO)
        dispatcher.collect { resource ->
            //Inform on ui the result of the request
            viewModel.loginResultEvent.value = resource
            if (resource is Resource.Success) {
                val loginResponse = resource.data.body()
                //If all is ok continue operations
                if (loginResponse?.checkStatus() == true) {
                    if (Session.instance == null) {
                        Session.instance = Session()
                    }
                    // A null key stores an empty token.
                    Session.instance.accessToken = (loginResponse?.key ?: "")
                    //Session created
                    viewModel.liveSession.loadingEvent.value = true
                    //Update login live data
                    viewModel.liveSession.loginResponse.value = loginResponse
                    viewModel.liveSession.loggedOut.value = true
                }

            }
        }
    }
}
