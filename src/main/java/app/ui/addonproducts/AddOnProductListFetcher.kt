/*
 * Builds an AddOnProductCall from the view model's productRepository and productId, runs its flow
 * on the IO dispatcher, and writes each emitted response into model.productResponse.
 */
package app.ui.addonproducts

import app.api.request.AddOnProductCall
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.addonproductlist.AddOnProductsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

class AddOnProductListFetcher(
    private val model: AddOnProductsViewModel,
    private val productId: Int
) {

    suspend fun fetch() =
        AddOnProductCall(model.productRepository, productId)
            .asFlow()
            .flowOn(Dispatchers.IO)
            .collect {
                model.productResponse.value = it
            }
}
