/*
 * Collects a repository flow for the given product id and writes each emitted result to
 * optionsResult.
 */
package app.ui.productwithtext

import com.valdefen.android.ui.productwithtext.ProductWithTextViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun ProductWithTextViewModel.loadProductOptions(
    productId: Int
) {
    productRepository.addItemToCart(null, productId, null, null)
        .collect { result -> optionsResult.value = result }
}
