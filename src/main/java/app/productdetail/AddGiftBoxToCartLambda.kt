/*
 * Runs the repository's uploadPhoto flow for the stored product id and writes every emitted value
 * into the view model's addToCartResult.
 */
package app.productdetail

import com.valdefen.android.ui.productdetail.ProductDetailViewModel
import kotlinx.coroutines.flow.collect

class AddGiftBoxToCartLambda(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int,
) {
    suspend operator fun invoke() = viewModel.productRepository.uploadPhoto(productId).collect {
        viewModel.addToCartResult.value = it
    }
}
