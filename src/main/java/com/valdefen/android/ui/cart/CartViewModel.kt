/*
 * Backs the cart screen. getCart runs getCartJob on this view model's scope, cartEvent carries the
 * cart response states to observers, and visitCartPage reports the shown basket items to the
 * Insider SDK.
 */
package com.valdefen.android.ui.cart

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import app.cart.getCartJob
import androidx.lifecycle.viewModelScope
import com.useinsider.insider.Insider
import com.valdefen.android.data.remote.model.cart.CartProductItemModel
import kotlinx.coroutines.launch
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class CartViewModel(val productRepository: CartRepository):BaseScreen() {
    val cartEvent = SingleLiveEvent<Resource<GetCartResponse>>()

    fun getCart() = viewModelScope.launch { getCartJob(this@CartViewModel) }

    /** Tells the marketing SDK which products the basket shows. */
    fun visitCartPage(items: List<CartProductItemModel>?) {
        // A null list sends an empty array. Each item's id is turned into text, so a missing id
        // becomes "null", its name is also passed as a one-element array, and a missing original
        // price becomes 0.0.
        Insider.Instance.visitCartPage(items.orEmpty().map {
            Insider.Instance.createNewProduct(it.product?.id.toString(), it.product?.name, arrayOf(it.product?.name),
                it.product?.image, it.product?.price?.originalPrice ?: 0.0, it.product?.price?.currency)
        }.toTypedArray())
    }
}
