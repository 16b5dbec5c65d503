package app.relatedproduct

import com.valdefen.android.ui.relatedproduct.RelatedProductViewModel
import kotlinx.coroutines.flow.collect

//Add a related product (accessory or art) to cart.
class AddAccessoryToCartAction(val viewModel: RelatedProductViewModel, val productId : Int) {
    /**
     * Every emission goes to cartResult, which the accessory and art observers both watch.
     */
    suspend fun run() {
        viewModel.productRepository.uploadPhoto(productId)
            .collect { viewModel.cartResult.value = it }
    }
}
