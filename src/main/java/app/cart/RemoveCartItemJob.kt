/*
 * Removes a cart line by id through its request flow on the IO dispatcher. Each emitted result
 * goes to the cart event.
 */
package app.cart

import app.api.request.UpdateBasketAltCall
import com.valdefen.android.ui.cart.CartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun removeCartItemJob(viewModel: CartViewModel, id: Int) {
    UpdateBasketAltCall(viewModel.productRepository, id).asFlow().flowOn(Dispatchers.IO)
        .collect {
            viewModel.cartEvent.postValue(it)
        }
}
