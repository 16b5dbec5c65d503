/*
 * Runs the repository's getPaymentInfo flow with its upstream work on Dispatchers.IO and assigns
 * each emitted value to the view model's paymentInfoEvent in the caller's context.
 */
package app.elrivio

import com.valdefen.android.ui.elrivio.ElriVioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun getPaymentInfo(viewModel: ElriVioViewModel, gifCode: String?, quantity: Int?, remoteApiToken: String?){
    viewModel.productRepository.getPaymentInfo(gifCode, quantity, remoteApiToken).flowOn(Dispatchers.IO).collect {
        viewModel.paymentInfoEvent.value = it
    }
}
