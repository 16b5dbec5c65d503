/*
 * Fetches the cart with the request running on the IO dispatcher and posts every emission to the
 * cart event. The caller suspends until the flow completes.
 */
package app.cart

import app.api.request.FetchCartRequest
import com.valdefen.android.ui.cart.CartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun getCartJob(viewModel : CartViewModel) {
   FetchCartRequest(viewModel.productRepository).asFlow()
            .flowOn(Dispatchers.IO).collect {
                viewModel.cartEvent.postValue(it)
            }
}
