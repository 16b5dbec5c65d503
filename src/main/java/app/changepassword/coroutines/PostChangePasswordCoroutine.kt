/*
 * Sends the old, new and repeated passwords through ChangePasswordUseCase and publishes every
 * emitted result to baseResult.
 */
package app.changepassword.coroutines

import kotlinx.coroutines.flow.flowOn

import app.remote.request.ChangePasswordUseCase
import com.valdefen.android.ui.changepassword.ChangePasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * This method calls request to change user password
 */
suspend fun ChangePasswordViewModel.postChangePassword(oldPassword: String, newPassword: String, repeatPassword: String) {
	ChangePasswordUseCase(userRepositoryImpl, newPassword, oldPassword, repeatPassword).asFlow().flowOn(Dispatchers.IO).also {
		it.collect {
			// Each emission overwrites baseResult, so observers see only the latest state.
			baseResult.value = it
		}
	}

}
