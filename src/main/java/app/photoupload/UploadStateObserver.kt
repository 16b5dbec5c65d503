/*
 * Reacts to each state of the product-upload request on behalf of PhotoUploadActivity. Every
 * emission hides the progress first, and only Loading shows it again. Success ends the
 * photo-selection session and logs add-to-cart events for the product when its details are known.
 * It then opens the related-products screen or returns to the main screen. Failure and ApiFail
 * show an error and go back.
 */
package app.photoupload

import android.content.Intent
import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import com.valdefen.android.utility.Constants

class UploadStateObserver<T>(@JvmField val activity: PhotoUploadActivity) :
    Observer<T> {

    override fun onChanged(response: T) {
        activity.hideProgress()
        // Values that are none of the four Resource states are ignored.
        when (response) {
            is Resource.Success<*> -> {
                //clear the selected photos
                SelectedPhotos.clear()
                SelectedPhotos.currentSession = null

                val productDetailModel = activity.productArgs?.productDetailModel
                if (productDetailModel != null) {
                    // Missing prices are logged as 0.0 and quantity is always 1; the Facebook call
                    // and the helper's own addToCart fall back to TRY, while Firebase gets the
                    // currency as it is, possibly null.
                    activity.analyticsHelper.run {
                        firebaseAnalyticsHelper.addToCart(
                            productDetailModel.id.toString(),
                            productDetailModel.name,
                            productDetailModel.priceModel?.originalPrice
                                ?: 0.0,
                            1,
                            productDetailModel.priceModel?.originalPrice
                                ?: 0.0,
                            productDetailModel.priceModel?.currency
                        )

                        facebookAnalyticsHelper.addToCart(
                            productDetailModel.id.toString(),
                            productDetailModel.type ?: "product",
                            productDetailModel.priceModel?.currency ?: "TRY",
                            productDetailModel.priceModel?.originalPrice ?: 0.0
                        )

                        addToCart(
                            productDetailModel.id,
                            productDetailModel.name,
                            productDetailModel.priceModel?.currency
                                ?: "TRY",
                            productDetailModel.priceModel?.originalPrice
                                ?: 0.0,
                            1,
                            null
                        )
                    }
                }

                // A null body yields a null createdBasketItemId, which sends control to the
                // main-screen branch.
                val response = response.data.body() as GetCartResponse?
                val createdBasketItemId = response?.createdBasketItemId
                // Both conditions must hold; the related-products screen then receives the product
                // id and the created basket item id as its order id.
                if (activity.productArgs?.hasRelatedProducts == true &&
                    createdBasketItemId != null
                ) {
                    val intent = Intent(activity, RelatedProductActivity::class.java)
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_PRODUCT_ID,
                        activity.productArgs?.productId
                    )
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_ORDER_ID,
                        createdBasketItemId
                    )
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(
                        Intent(activity, MainActivity::class.java)
                            .putExtra("tabPosition", 3)
                    )
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, which leaves the main screen with tab position 3 on top.
                    activity.finishAffinity()
                }
            }
            is Resource.Failure<*> -> {
                // Both error branches call onBackPressed through the callback given to showError;
                // Failure passes the throwable and ApiFail passes the server's base response.
                activity.showError(null, response.throwable) {
                    activity.onBackPressed()
                }
            }
            is Resource.ApiFail<*> -> {
                activity.showError(response.baseResponse, null) {
                    activity.onBackPressed()
                }
            }
            is Resource.Loading<*> -> {
                activity.showProgress()
            }
            else -> {
            }
        }
    }
}
