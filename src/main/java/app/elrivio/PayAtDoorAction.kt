package app.elrivio

import app.api.request.PayAtDoorCall
import com.valdefen.android.ui.elrivio.ElriVioViewModel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * Binds one pay-at-door request to the view model it reports to; index and token are passed
 * unchanged to PayAtDoorCall.
 */
class PayAtDoorAction(
    val viewModel: ElriVioViewModel,
    val index: Int,
    val token: String
) {

    // Runs the pay-at-door request off the main thread and forwards every result to the view model
    suspend fun run() {
        // Suspends until the flow completes; collection happens in the caller's context, only the
        // upstream runs on Dispatchers.IO.
        PayAtDoorCall(viewModel.productRepository, index, token).asFlow().flowOn(Dispatchers.IO)
            .collect { emit ->
                viewModel.payAtDoorEvent.postValue(emit)
            }
    }

}
