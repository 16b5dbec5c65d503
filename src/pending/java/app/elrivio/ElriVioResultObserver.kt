package app.elrivio

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.api.base.ApiResponse
import app.api.base.Resource
import unnamed.HostBackPressAction
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.setStrikethroughText
import tr.com.drarenor.valdefen.R

class ElriVioResultObserver(private val activity: ElriVioActivity):Observer<Resource<ApiResponse<PaymentInfoResponse>>>{
    override fun onChanged(resource: Resource<ApiResponse<PaymentInfoResponse>>) {
        // Progress is hidden on every emission, and the Loading branch shows it again, so only
        // Loading leaves it visible.
        activity.hideProgress()
        when(resource){
            is Resource.Loading-> activity.showProgress()

            is Resource.Success -> {
                val viewModel = activity.viewModelOf()
                val selectedCard = activity.selectedCard
                if (selectedCard != null) {
                    // The card is recorded for analytics on any successful response, before
                    // checking whether payment was received.
                    viewModel.analyticsHelper.recordCreditCardNumberForFbAnalytics(selectedCard)
                }
                val focPayment = resource.data.model?.focPaymentReceived
                if (focPayment!=null){
                    val transId = focPayment.transId
                    if (transId != null) {
                        activity.startActivity(Intent(activity, PaymentCompleteActivity::class.java).apply {
                            // The transaction id is converted with toInt, so a value outside Int
                            // range or a non-numeric string fails here.
                            putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, transId.toInt())
                        })
                    }
                }else {
                    // No received payment means the server rejected it; its message is shown and
                    // the totals are refreshed from the same response.
                    activity.showWarning(activity.getString(R.string.info_text),resource.data.model?.errorMsg, null, HostBackPressAction{ })
                    val response = resource.data.model
                    val paymentInfo = response?.paymentInfoModel
                    activity.elriVioBinding.totalPriceTv.text = paymentInfo?.productsTotalString
                    activity.elriVioBinding.cargoPriceTv.text = paymentInfo?.cargoPriceString
                    activity.elriVioBinding.allTotalPriceTv.text = paymentInfo?.totalAmountString
                    // As on first load, the discount row is shown but never hidden again here.
                    if (paymentInfo?.productsTotalBeforeDiscountString != null){
                        activity.elriVioBinding.discountLL.visibility = View.VISIBLE
                        activity.elriVioBinding.discountPriceTv.setStrikethroughText(paymentInfo.productsTotalBeforeDiscountString)
                    }

                }

            }

            is Resource.ApiFail -> {
                // An API failure or a thrown error clears the selected card, so it has to be
                // chosen again.
                activity.setSelectedCard("")
                activity.showError(resource.apiResponse, null,HostBackPressAction{ })
            }

            is Resource.Failure -> {
                activity.setSelectedCard("")
                activity.showError(null, resource.throwable,HostBackPressAction{ })
            }
        }
    }
}
