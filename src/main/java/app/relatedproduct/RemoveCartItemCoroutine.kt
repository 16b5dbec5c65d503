/*
 * Removes one cart item through UpdateBasketAltCall and writes each emitted result to the view
 * model's cartRemoveResult.
 */
package app.relatedproduct

import app.api.request.UpdateBasketAltCall
import com.valdefen.android.ui.relatedproduct.RelatedProductViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class RemoveCartItemCoroutine(private val viewModel: RelatedProductViewModel, private val cartItemId: Int) {

    suspend fun execute() {
        val callbackFlow = UpdateBasketAltCall(viewModel.productRepository, cartItemId).asFlow().flowOn(Dispatchers.IO)

        // The request runs on IO while results land in the caller's context; execute returns only
        // once the flow completes.
        callbackFlow.collect { viewModel.cartRemoveResult.value = it }
    }
}
