/*
 * Handles each remove-from-cart result on the related product screen. While loading it shows
 * progress. On success it clears the row's basket id and added flag and redraws it. On failure it
 * passes the error to the activity.
 */
package app.relatedproduct

import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import unnamed.RelatedProductHolderActionTwo

//Handle the result of remove cart action product.
class CartRemovalObserver(val activity: RelatedProductActivity) : Observer<Any> {
    override fun onChanged(t: Any) = when(val result = t as Resource<*>) {
        is Resource.Loading -> {
            activity.hideProgress()
            activity.showProgress()
        }
        is Resource.Success<*> -> {
            activity.hideProgress()
            // Clearing the id and flag means the next tap on this row takes the add branch of the
            // toggle handler.
            activity.relatedProducts[activity.index].createdOrderId = null
            activity.relatedProducts[activity.index].isAdded = false
            activity.adapter.notifyItemChanged(activity.index)
        }
        is Resource.ApiFail -> {
            activity.hideProgress()
            // 0 marks an API failure and 1 below marks a thrown one; this observer goes with it.
            activity.showError(result.baseResponse, null, RelatedProductHolderActionTwo(0, this))
        }
        is Resource.Failure -> {
            activity.hideProgress()
            activity.showError(null, result.throwable, RelatedProductHolderActionTwo(1, this))
        }
    } }
