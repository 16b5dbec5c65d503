/*
 * Runs the repository's applyGifCode flow with its upstream work on Dispatchers.IO and stores each
 * emitted value in the view model's cardPaymentInfoEvent.
 */
package app.elrivio

import com.valdefen.android.ui.elrivio.ElriVioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun applyGifCode(viewModel:ElriVioViewModel, gifCode: String?, quantity: Int?, remoteApiToken: String?){
    viewModel.productRepository.applyGifCode(gifCode, quantity, remoteApiToken).flowOn(Dispatchers.IO).collect {
        viewModel.cardPaymentInfoEvent.value = it
    }
}
