/*
 * Adds a box to the cart through UploadPhotoCall and publishes each emitted result to
 * cartAddResult.
 */
package app.relatedproduct

import app.api.request.UploadPhotoCall
import com.valdefen.android.ui.relatedproduct.RelatedProductViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class InsertGiftBoxCoroutine(private val viewModel: RelatedProductViewModel, private val boxId: Int?, private val quantity: Int) {

    suspend fun execute() {
        // boxId!! throws before any request starts when the id is null; the call itself runs on
        // the IO dispatcher.
        val callbackFlow = UploadPhotoCall(viewModel.productRepository, boxId!!, quantity).asFlow().flowOn(Dispatchers.IO)

        callbackFlow.collect { viewModel.cartAddResult.value = it }
    }
}
