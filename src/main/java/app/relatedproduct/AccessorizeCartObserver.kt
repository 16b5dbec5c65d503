/*
 * Handles each add-to-cart result for an accessory row on the related product screen. It shows
 * progress while loading. On success it marks the row at the activity's current index as added and
 * redraws it. On failure it shows an error.
 */
package app.relatedproduct

import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import unnamed.RelatedProductHolderAction

//Handle the result of add to cart action for accessorize product
class AccessorizeCartObserver(val activity: RelatedProductActivity) : Observer<Any> {
    /**
     * The cast throws ClassCastException if anything other than a Resource is delivered.
     */
    override fun onChanged(t: Any) = when(val result = t as Resource<*>) {
        is Resource.Loading -> {
            activity.hideProgress()
            activity.showProgress()
        }
        is Resource.Success<*> -> {
            activity.hideProgress()
            activity.relatedProducts[activity.index].isAdded = true
            // Keeps the created basket item id so a later tap can remove it; a null body leaves
            // the id null.
            activity.relatedProducts[activity.index].createdOrderId = (result.data.body() as GetCartResponse?)?.createdBasketItemId
            activity.adapter.notifyItemChanged(activity.index)
        }
        is Resource.ApiFail -> {
            activity.hideProgress()
            // The code 0 marks an API failure and 1 marks a thrown failure; this observer is
            // handed along with it.
            activity.showError(result.baseResponse, null, RelatedProductHolderAction(0, this))
        }
        is Resource.Failure -> {
            activity.hideProgress()
            activity.showError(null, result.throwable, RelatedProductHolderAction(1, this))
        }
    } }
