/*
 * Fetches a receiver's info by id by running the request flow on the IO dispatcher, and posts each
 * emitted value to receiverInfoEvent.
 */
package app.ui.updatereceiver

import app.remote.request.ReceiverInfoRequest
import com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun getReceiverInfo(model: UpdateReceiverViewModel, receiverId: Int) {
    ReceiverInfoRequest(model.userRepository, receiverId).asFlow().flowOn(Dispatchers.IO).collect { model.receiverInfoEvent.postValue(it) }
}
