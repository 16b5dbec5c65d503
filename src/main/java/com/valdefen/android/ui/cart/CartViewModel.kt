package com.valdefen.android.ui.cart

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.utility.event.SingleLiveEvent

/**
 * Exposes cart results through cartEvent, a single live event, as Loading, Success or failure
 * states.
 */
class CartViewModel(val productRepository: CartRepository):BaseScreen() {
    val cartEvent = SingleLiveEvent<Resource<GetCartResponse>>()
}
