/*
 * Holds one-shot observable results, each wrapped in Resource, for related products and for cart
 * fetch, add and remove. It declares no methods, so other code posts to these events and screens
 * such as RelatedProductActivity observe them.
 */
package com.valdefen.android.ui.relatedproduct

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.RelatedProductResponse
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class RelatedProductViewModel(productRepositoryImpl: CartRepository) : app.ui.base.BaseScreen() {

    val productRepository = productRepositoryImpl
    /**
     * RelatedProductActivity observes this one to fill its list and to handle errors.
     */
    val relatedProductsResult = SingleLiveEvent<app.api.base.Resource<com.valdefen.android.data.remote.model.RelatedProductResponse>>()
    val cartResult = SingleLiveEvent<app.api.base.Resource<com.valdefen.android.data.remote.model.cart.GetCartResponse>>()
    val cartAddResult = SingleLiveEvent<app.api.base.Resource<com.valdefen.android.data.remote.model.cart.GetCartResponse>>()
    val cartRemoveResult = SingleLiveEvent<app.api.base.Resource<com.valdefen.android.data.remote.model.cart.GetCartResponse>>()
}
