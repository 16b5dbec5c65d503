/*
 * Runs the change-password request and publishes each emitted result to changePasswordResult.
 */
package app.changepassword.coroutines

import kotlinx.coroutines.flow.flowOn

import app.remote.request.ChangePasswordRequest
import com.valdefen.android.ui.changepassword.ChangePasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * This method calls the change password request
 */
suspend fun ChangePasswordViewModel.getChangePassword() {
	// flowOn runs the request on the IO dispatcher, while collecting and assigning values stay in
	// the caller's context.
	ChangePasswordRequest(userRepositoryImpl).asFlow().flowOn(Dispatchers.IO).also {
		it.collect {
			changePasswordResult.value = it
		}
	}

}
