/*
 * Runs TurkeyCitiesRequest with its upstream on the IO dispatcher and assigns each emitted result
 * to citiesResult until the flow completes.
 */
package app.address.handlers

import com.valdefen.android.ui.address.AddressViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

import app.remote.request.TurkeyCitiesRequest

internal suspend fun AddressViewModel.getTurkeyCitiesContinuation() {
    TurkeyCitiesRequest(repository).asFlow().flowOn(Dispatchers.IO).collect {
        citiesResult.value = it
    }
}
