/*
 * Observes payment info resources for ElriVioActivity and renders them on screen. Each change
 * first hides the progress indicator, so it stays visible only while Loading is the latest state.
 * On success, the price labels and the discount row are filled from the response's payment info
 * model, and the pay-at-door amount is stored on the activity before its door info text is
 * refreshed. API failures and thrown errors both go to the activity's showError with a
 * HostBackPressAction.
 */
package app.elrivio

import android.view.View
import androidx.lifecycle.Observer
import app.api.base.Resource
import unnamed.HostBackPressAction
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.utility.extensions.setStrikethroughText

class ElriVioObserver(val activity: ElriVioActivity):Observer<Resource<PaymentInfoResponse>>{
    override fun onChanged(resource: Resource<PaymentInfoResponse>) {
        activity.hideProgress()
            when(resource){
                is Resource.Loading-> activity.showProgress()

                is Resource.Success -> {
                    // A null body leaves paymentInfo null, so every price label is set to null
                    // text.
                    val response = resource.data.body()
                    val paymentInfo = response?.paymentInfoModel
                    activity.elriVioBinding.totalPriceTv.text = paymentInfo?.productsTotalString
                    activity.elriVioBinding.cargoPriceTv.text = paymentInfo?.cargoPriceString
                    activity.elriVioBinding.allTotalPriceTv.text = paymentInfo?.totalAmountString
                    activity.elriVioBinding.payAtDoorPriceTv.text = paymentInfo?.payAtDoorPriceString
                    // The discount row is shown when the response has a discount and hidden
                    // otherwise.
                    if (paymentInfo?.productsTotalBeforeDiscountString != null){
                        activity.elriVioBinding.discountLL.visibility = View.VISIBLE
                        activity.elriVioBinding.discountPriceTv.setStrikethroughText(paymentInfo.productsTotalBeforeDiscountString)
                    } else {
                        activity.elriVioBinding.discountLL.visibility = View.GONE
                    }
                    // A missing pay-at-door price is stored as a single space rather than null,
                    // and it is set before updateDoorInfoText runs.
                    activity.payAtDoorAmount = paymentInfo?.payAtDoorPriceString ?: " "
                    activity.updateDoorInfoText()
                }

                is Resource.ApiFail -> {
                    activity.showError(resource.baseResponse, null,HostBackPressAction(0, this))
                }

                is Resource.Failure -> {
                    activity.showError(null, resource.throwable,HostBackPressAction(0, this))
                }
            }
        }

}
