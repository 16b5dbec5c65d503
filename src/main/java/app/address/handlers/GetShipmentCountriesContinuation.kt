/*
 * Runs ShipmentCountriesRequest with its upstream on the IO dispatcher and writes every emitted
 * result into countriesResult until the flow finishes.
 */
package app.address.handlers

import com.valdefen.android.ui.address.AddressViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

import app.remote.request.ShipmentCountriesRequest

internal suspend fun AddressViewModel.getShipmentCountriesContinuation() {
    ShipmentCountriesRequest(repository).asFlow().flowOn(Dispatchers.IO).collect {
        countriesResult.value = it
    }
}
