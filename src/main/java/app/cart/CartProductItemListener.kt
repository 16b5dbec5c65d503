/*
 * Maps cart product row actions to cart requests and analytics. Increase, decrease and gift wrap
 * launch suspend jobs in the cart view model's scope, and those jobs post results to its cart
 * event. Edit opens the product detail screen. The analytics calls run right after launch returns,
 * so they are sent without waiting for the request to finish or succeed.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import app.cart.ui.CartProductAdapter
import com.valdefen.android.data.remote.model.cart.CartProductItemModel
import com.useinsider.insider.Insider
import kotlinx.coroutines.launch
import android.content.Intent
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants

/**
 * Handles cart product actions from the cart adapter: each one launches a cart update
 * in the view model scope and, where the model is present, reports the change to analytics.
 */
class CartProductItemListener(private val host: CartFragment) : CartProductAdapter.CartActionListener {

    override fun onIncreaseClick(model: CartProductItemModel) {
        // A null id becomes -1, which is sent unchanged to the increase request.
        val productId = model?.id ?: -1
        host.cartViewModel.viewModelScope.launch {
            upCartItemJob(this@CartProductItemListener.host.cartViewModel , productId)
        }
        // Quantity is the row's value before this increase. The unit original price is reported as
        // both price and value, and a missing price or currency falls back to fixed defaults.
        model?.let {
            host.mergeAnalyticsHelper.firebaseAnalyticsHelper.addToCart(
                itemId = it.id.toString(),
                itemName = it.product?.name,
                price = it.product?.price?.originalPrice ?: 0.0,
                quantity = (it.quantity ?: 0).toLong(),
                value = it.product?.price?.originalPrice ?: 0.0,
                currency = it.product?.price?.currency
            )
            host.mergeAnalyticsHelper.facebookAnalyticsHelper.addToCart(
                contentId = it.id.toString(),
                contentType = it.product?.type ?: "product",
                currency = it.product?.price?.currency ?: "TRY",
                amount = it.product?.price?.originalPrice ?: 0.0
            )
            host.mergeAnalyticsHelper.addToCart(
                id = it.product?.id,
                name = it.product?.name,
                currency = it.product?.price?.currency ?: "TRY",
                price = it.product?.price?.originalPrice ?: 0.0,
                qty = it.quantity ?: 1,
                image = it.product?.image
            )
        }
    }

    override fun onEditClick(model: CartProductItemModel) {
        // Passes the nested product id, not the cart line id.
        host.startActivity(Intent(host.requireContext(), ProductDetailActivity::class.java)
            .putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, model.product?.id))
    }

    override fun onGiftWrapClick(model: CartProductItemModel) {
        // Both ids fall back to -1 when absent, and the add-on job receives both.
        val productId = model?.product?.giftWrapProduct?.id ?: -1
        val id = model?.id ?: -1
        host.cartViewModel.viewModelScope.launch {
            insertAddOnJob(this@CartProductItemListener.host.cartViewModel , productId, id)
        }
    }

    override fun onDecreaseClick(model: CartProductItemModel) {
        val quantity = model?.quantity ?: 1
        val id = model?.id ?: -1
        // For example, quantity 3 sends a decrement and quantity 1 removes the line. The removal
        // analytics below run in both cases.
        if (quantity > 1) {
            host.cartViewModel.viewModelScope.launch {
                minCartItemJob(this@CartProductItemListener.host.cartViewModel, id)
            }
        } else {
            host.cartViewModel.viewModelScope.launch {
                removeCartItemJob(this@CartProductItemListener.host.cartViewModel, id)
            }
        }
        model?.let {
            host.mergeAnalyticsHelper.firebaseAnalyticsHelper.removeFromCart(
                itemId = it.id.toString(),
                itemName = it.product?.name,
                price = it.product?.price?.originalPrice ?: 0.0,
                quantity = (it.quantity ?: 0).toLong(),
                value = it.product?.price?.originalPrice ?: 0.0,
                currency = it.product?.price?.currency
            )
            // A null product id is sent as the text "null".
            Insider.Instance.itemRemovedFromCart(it.product?.id.toString())
        }
    }
}
