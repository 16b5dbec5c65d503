/*
 * Handles each add-to-cart result for an art row, switching progress on while loading. On success
 * it stores the created basket item id on the row at the activity's index and refreshes that item.
 * Failures go to the activity's error display.
 */
package app.relatedproduct

import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import unnamed.RelatedProductAction

//Handle the result of add to cart action for art products
class ArtCartObserver(val activity: RelatedProductActivity) : Observer<Any> {
    /**
     * The value is cast without a check, so posting a non-Resource value throws here.
     */
    override fun onChanged(t: Any) = when(val result = t as Resource<*>) {
        is Resource.Loading -> {
            activity.hideProgress()
            activity.showProgress()
        }
        is Resource.Success<*> -> {
            activity.hideProgress()
            // Rows are addressed through activity.index at the time the result arrives, not the
            // index at the time of the tap.
            activity.relatedProducts[activity.index].isAdded = true
            activity.relatedProducts[activity.index].createdOrderId = (result.data.body() as GetCartResponse?)?.createdBasketItemId
            activity.adapter.notifyItemChanged(activity.index)
        }
        is Resource.ApiFail -> {
            activity.hideProgress()
            // Passes 0 for an API failure and 1 below for a thrown failure, together with this
            // observer.
            activity.showError(result.baseResponse, null, RelatedProductAction(0, this))
        }
        is Resource.Failure -> {
            activity.hideProgress()
            activity.showError(null, result.throwable, RelatedProductAction(1, this))
        }
    } }
