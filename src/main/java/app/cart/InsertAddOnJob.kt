/*
 * Sends the gift wrap product id and cart line id on the IO dispatcher, posting each emission to
 * the cart event.
 */
package app.cart

import app.api.request.UploadPhotoCall
import com.valdefen.android.ui.cart.CartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun insertAddOnJob(viewModel : CartViewModel,productId : Int , id : Int){
    UploadPhotoCall(viewModel.productRepository,productId ,id).asFlow().flowOn(Dispatchers.IO).collect {
        viewModel.cartEvent.postValue(it)
    }
}
