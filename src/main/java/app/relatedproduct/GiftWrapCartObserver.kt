/*
 * Handles each add-to-cart result for a gift wrap row, showing progress while loading. On success
 * it marks the row at activity.index as added and stores its basket item id. Failures are shown
 * through the activity's error display.
 */
package app.relatedproduct

import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import unnamed.RelatedProductAltAction

//Handle the result of add to cart action for gift wrap
class GiftWrapCartObserver(val activity: RelatedProductActivity) : Observer<Any> {
    /**
     * Any value that is not a Resource makes this cast throw.
     */
    override fun onChanged(t: Any) = when(val result = t as Resource<*>) {
        is Resource.Loading -> {
            activity.hideProgress()
            activity.showProgress()
        }
        is Resource.Success<*> -> {
            activity.hideProgress()
            activity.relatedProducts[activity.index].isAdded = true
            // The stored id is what a later tap uses to remove the gift wrap; a null response body
            // leaves it null.
            activity.relatedProducts[activity.index].createdOrderId = (result.data.body() as GetCartResponse?)?.createdBasketItemId
            activity.adapter.notifyItemChanged(activity.index)
        }
        is Resource.ApiFail -> {
            activity.hideProgress()
            // The first argument is 0 for an API failure and 1 below for a thrown failure, passed
            // with this observer.
            activity.showError(result.baseResponse, null, RelatedProductAltAction(0, this))
        }
        is Resource.Failure -> {
            activity.hideProgress()
            activity.showError(null, result.throwable, RelatedProductAltAction(1, this))
        }
    } }
