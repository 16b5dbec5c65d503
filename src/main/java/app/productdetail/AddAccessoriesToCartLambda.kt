/*
 * Runs the repository's uploadPhoto flow for the stored product id and writes every emitted value
 * into the view model's cartResult.
 */
package app.productdetail

import com.valdefen.android.ui.productdetail.ProductDetailViewModel
import kotlinx.coroutines.flow.collect

class AddAccessoriesToCartLambda(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int,
) {
    suspend operator fun invoke() = viewModel.productRepository.uploadPhoto(productId).collect {
        viewModel.cartResult.value = it
    }
}
