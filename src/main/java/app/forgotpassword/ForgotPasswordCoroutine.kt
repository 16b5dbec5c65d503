/*
 * Sends an email request for the given address, runs its flow upstream on the IO dispatcher, and
 * posts each emitted event to responseEvent with postValue.
 */
package app.forgotpassword

import app.remote.request.EmailRequest
import com.valdefen.android.ui.forgotpassword.ForgotPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun ForgotPasswordViewModel.forgotPassword(email: String) {
    EmailRequest(
        this.userRepositoryImpl,
        email
    ).asFlow().flowOn(Dispatchers.IO).collect { responseEvent.postValue(it) }
}
