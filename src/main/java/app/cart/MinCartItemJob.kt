/*
 * Sends the decrement request for a cart line id on the IO dispatcher, posting every emission to
 * the cart event.
 */
package app.cart

import app.api.request.UpdateBasketCall2
import com.valdefen.android.ui.cart.CartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun minCartItemJob(viewModel: CartViewModel , id : Int){
    UpdateBasketCall2(viewModel.productRepository,id).asFlow().flowOn(Dispatchers.IO).collect {
        viewModel.cartEvent.postValue(it)
    }
}
