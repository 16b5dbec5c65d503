/*
 * Fetches the city list by running the request flow on the IO dispatcher, and posts each emitted
 * value to turkeyCitiesEvent.
 */
package app.ui.updatereceiver

import app.remote.request.TurkeyCitiesRequest
import com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun getTurkeyCities(model: UpdateReceiverViewModel) {
    TurkeyCitiesRequest(model.userRepository).asFlow().flowOn(Dispatchers.IO).collect { model.turkeyCitiesEvent.postValue(it) }
}
