/*
 * Exposes product-detail, cart and add-to-cart results as one-shot events. It starts accessory or
 * gift-box add-to-cart requests, each built as a lambda object from this view model and the
 * product id and invoked at once inside viewModelScope.
 */
package com.valdefen.android.ui.productdetail

import androidx.lifecycle.viewModelScope
import app.productdetail.AddAccessoriesToCartLambda
import app.productdetail.AddGiftBoxToCartLambda
import kotlinx.coroutines.launch

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.ProductDetailResponse
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class ProductDetailViewModel(
    val productRepository: CartRepository) :  BaseScreen() {

    val productDetailResult: SingleLiveEvent<Resource<ProductDetailResponse>> = SingleLiveEvent()

    val cartResult: SingleLiveEvent<Resource<GetCartResponse>> = SingleLiveEvent()

    /**
     * This stream is separate from cartResult, so add-to-cart outcomes and plain cart loads reach
     * their observers independently.
     */
    val addToCartResult: SingleLiveEvent<Resource<GetCartResponse>> = SingleLiveEvent()

    fun getCartCount(): Int = productRepository.preferenceHelper.getCountryId()

    fun addAccessoriesToCart(productId: Int) {
        // The lambda is handed this view model, whose productRepository and result events are
        // public, and the trailing () invokes it inside the launched coroutine.
        viewModelScope.launch { AddAccessoriesToCartLambda(this@ProductDetailViewModel, productId)() }
    }

    fun addGiftBoxToCart(productId: Int) {
        viewModelScope.launch { AddGiftBoxToCartLambda(this@ProductDetailViewModel, productId)() }
    }
}
