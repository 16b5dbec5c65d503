/*
 * Loads shipment countries for the country and language screen. It builds the request from the
 * view model's user repository on the IO dispatcher, then puts each response into countriesEvent.
 */
package app.di.selectcountry

import app.remote.request.ShipmentCountriesRequest
import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class ShipmentCountriesFetcher(private val viewModel: SelectCountryAndLangViewModel) {

    // Every response emitted by the request is published to the view model.
    suspend fun fetch() {
        val request = withContext(Dispatchers.IO) {
            ShipmentCountriesRequest(viewModel.userRepositoryImpl)
        }
        // Suspends until the flow completes.
        request.asFlow().collect { response ->
            viewModel.countriesEvent.value = response
        }
    }

}
