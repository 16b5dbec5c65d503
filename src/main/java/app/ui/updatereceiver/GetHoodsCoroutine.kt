/*
 * Loads the hoods for a city by running the request flow on the IO dispatcher, and posts each
 * result to the model's hoodEvent.
 */
package app.ui.updatereceiver

import app.remote.request.HoodRequest
import com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun getHoods(model: UpdateReceiverViewModel, cityId: Int?) {
    // A null city id posts nothing.
    if (cityId == null) return

    HoodRequest(model.userRepository, cityId).asFlow().flowOn(Dispatchers.IO).collect { model.hoodEvent.postValue(it) }
}
