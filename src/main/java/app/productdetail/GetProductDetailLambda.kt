/*
 * Fetches one product's detail through FetchProductDetailRequest and writes each emitted result to
 * the view model's productDetailResult.
 */
package app.productdetail

import app.api.request.FetchProductDetailRequest
import com.valdefen.android.ui.productdetail.ProductDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class GetProductDetailLambda(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int,
) {
    suspend operator fun invoke() =
        FetchProductDetailRequest(viewModel.productRepository, productId).asFlow().flowOn(Dispatchers.IO).collect {
            // flowOn shifts only the upstream request onto Dispatchers.IO, so this assignment runs
            // in the caller's coroutine context.
            viewModel.productDetailResult.value = it
        }
}
