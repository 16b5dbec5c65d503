/*
 * Handles taps on a related product row. If the row is already in the cart, the tap removes the
 * cart item; otherwise it adds the product using the path for its type. Each branch stores the
 * tapped index on the activity, launches the request in the view model scope and registers an
 * observer that later updates that row. Analytics events are sent for every removal and for every
 * add with a non-null item.
 */
package app.relatedproduct

import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.RelatedProductModel
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import com.valdefen.android.utility.Constants
import com.useinsider.insider.Insider
import kotlinx.coroutines.launch

//Click listener for adding or removing the product.
class CartItemToggleHandler(val activity: RelatedProductActivity) : (Int, RelatedProductModel?) -> Unit {

    /**
     * A null item falls to the add branch, where no type matches and no analytics are sent.
     */
    override fun invoke(index: Int, item: RelatedProductModel?) {

        //Check if the relatedProduct is added
        if (item?.isAdded == true) {
            // The observers read activity.index when the result arrives, so it must be set before
            // the request is launched.
            activity.index = index;
            val cartItemId = item.createdOrderId

            //Remove the cart item if its id is known.
            cartItemId?.let { activity.viewModel.viewModelScope.launch { RemoveCartItemCoroutine(activity.viewModel, cartItemId).execute() } }
            // This runs even when no removal was launched, and each tap adds a new observer owned
            // by the activity.
            activity.viewModel.cartRemoveResult.observe(activity, CartRemovalObserver(activity))

            //Send analytics for removing item from the cart.
            activity.analyticsHelper.firebaseAnalyticsHelper.removeFromCart(
                item.id.toString(), item.name, item.priceModel?.originalPrice ?: 0.0, 1, item.priceModel?.originalPrice ?: 0.0, item.priceModel?.currency)

            Insider.Instance.itemRemovedFromCart(item.id.toString())


        } else {
            //Add the product otherwise.
            activity.index = index
            // Accessories and art go through the same request and the same cartResult; only the
            // observer that updates the row differs.
            if (item?.type == Constants.ProductType.ACCESSORIZE) {
                // A missing product id is sent as -1.
                activity.viewModel.viewModelScope.launch { AddAccessoryToCartAction(activity.viewModel, item.id ?: -1).run() }
                activity.viewModel.cartResult.observe(activity, AccessorizeCartObserver(activity))
            }
            else if (item?.type == Constants.ProductType.ART) {
                activity.viewModel.viewModelScope.launch { AddAccessoryToCartAction(activity.viewModel, item.id ?: -1).run() }
                activity.viewModel.cartResult.observe(activity, ArtCartObserver(activity))
            }
            else if(item?.type == Constants.ProductType.GIFTWRAP) {
                // Gift wrap also needs the activity's orderId, which becomes -1 when missing.
                activity.viewModel.viewModelScope.launch { InsertGiftBoxCoroutine(activity.viewModel, item.id ?: -1, activity.orderId ?: -1).execute() }
                activity.viewModel.cartAddResult.observe(activity, GiftWrapCartObserver(activity))
            }

            if(item != null) {
                //Send analytics for adding item to the cart.

                activity.analyticsHelper.firebaseAnalyticsHelper.addToCart(
                    item.id.toString(), item.name, item.priceModel?.originalPrice ?: 0.0, 1, item.priceModel?.originalPrice ?: 0.0, item.priceModel?.currency)

                // When the item's type or currency is missing, Facebook receives "product" and
                // "TRY" instead.
                activity.analyticsHelper.facebookAnalyticsHelper.addToCart(
                    item.id.toString(), item.type ?: "product", item.priceModel?.currency ?: "TRY", item.priceModel?.originalPrice?: 0.0)

                activity.analyticsHelper.addToCart( item.id, item.name, item.priceModel?.currency ?: "TRY", item.priceModel?.originalPrice
                    ?: 0.0, 1, item.image)
            }

        }
    }
}
