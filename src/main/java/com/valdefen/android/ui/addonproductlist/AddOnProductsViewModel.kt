/*
 * Holds the single-delivery stream of add-on product fetch results that AddOnProductsActivity
 * observes, alongside the cart repository property.
 */
package com.valdefen.android.ui.addonproductlist

import app.api.request.CartRepository
import app.api.base.Resource
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.AddOnProductResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class AddOnProductsViewModel(val productRepository: CartRepository) : BaseScreen() {
   val productResponse = SingleLiveEvent<Resource<AddOnProductResponse>>()
}
