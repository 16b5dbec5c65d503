/*
 * Fetches neighbourhoods for a city with upstream work on the IO dispatcher and publishes each
 * result to hoodsResult. A null cityId sends no request.
 */
package app.address.handlers

import com.valdefen.android.ui.address.AddressViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

import app.remote.request.HoodRequest

internal suspend fun AddressViewModel.getHoodsContinuation(cityId: Int?) {
    cityId?.let {
        HoodRequest(repository, cityId).asFlow().flowOn(Dispatchers.IO).collect {
            hoodsResult.value = it
        }
    }
}
