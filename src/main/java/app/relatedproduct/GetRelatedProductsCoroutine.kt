/*
 * Fetches related products for a category and hands every emitted result to the view model.
 */
package app.relatedproduct

import app.api.request.FetchRelatedProductsRequest
import com.valdefen.android.ui.relatedproduct.RelatedProductViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class GetRelatedProductsCoroutine(private val viewModel: RelatedProductViewModel, private val categoryId: Int?) {

    suspend fun execute() {
        // flowOn shifts only the request to the IO dispatcher; collecting and assigning stay in
        // the caller's context.
        FetchRelatedProductsRequest(viewModel.productRepository, categoryId).asFlow().flowOn(Dispatchers.IO).collect {
            viewModel.relatedProductsResult.value = it
        }
    }
}
