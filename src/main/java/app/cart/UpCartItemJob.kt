/*
 * Sends the increment request for a cart line id on the IO dispatcher, posting each emission to
 * the view model's cart event.
 */
package app.cart

import app.api.request.UpdateBasketCall
import com.valdefen.android.ui.cart.CartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun upCartItemJob(viewModel: CartViewModel, id: Int) {
    UpdateBasketCall(viewModel.productRepository, id).asFlow().flowOn(Dispatchers.IO)
        .collect {
            viewModel.cartEvent.postValue(it)
        }
}
