/*
 * Turns add-on row actions into cart requests launched in the cart view model's scope. Decreasing
 * at quantity one removes the line instead. Each job posts its results to the view model's cart
 * event.
 */
package app.cart

import androidx.lifecycle.viewModelScope
import app.cart.ui.AddonOrdersAdapter
import com.valdefen.android.data.remote.model.cart.AddonOrdersModel
import kotlinx.coroutines.launch

class AddOnOrderListener(private val host: CartFragment) : AddonOrdersAdapter.AddonActionListener {
    override fun onEditClick(model: AddonOrdersModel) {
    }

    override fun onIncreaseClick(model: AddonOrdersModel) {
        val productId = model?.id ?: -1
        host.cartViewModel.viewModelScope.launch {
            upCartItemJob(this@AddOnOrderListener.host.cartViewModel , productId)
        }
    }

    override fun onDecreaseClick(model: AddonOrdersModel) {
        val quantity = model?.quantity ?: 1
          val id = model?.id ?: -1
        // A quantity of 2 or more is decremented. A quantity of 1, or a null quantity that
        // defaults to 1, removes the line.
        if (quantity > 1) {
            host.cartViewModel.viewModelScope.launch {
                minCartItemJob(this@AddOnOrderListener.host.cartViewModel, id)
            }
        } else {
            host.cartViewModel.viewModelScope.launch {
                removeCartItemJob(this@AddOnOrderListener.host.cartViewModel, id)
            }
        }
    }
}
