/*
 * Observes the result of submitting a gift code for ElriVioActivity. As in the first-load
 * observer, each change hides progress, and Loading shows it again. On success, a response with
 * focPaymentReceived carrying a transaction id opens PaymentCompleteActivity with that id.
 * Otherwise, the server's error message is shown as a warning, and the totals and discount row are
 * refreshed from the returned payment info. On either kind of failure, the activity's gift code
 * reverts to the accepted one and the error is shown with an empty callback.
 */
package app.elrivio

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.setStrikethroughText
import tr.com.drarenor.valdefen.R

class ElriVioResultObserver(val activity: ElriVioActivity):Observer<Resource<PaymentInfoResponse>>{
    override fun onChanged(resource: Resource<PaymentInfoResponse>) {
        activity.hideProgress()
        when(resource){
            is Resource.Loading-> activity.showProgress()

            is Resource.Success -> {
                val viewModel = activity.viewModel
                val giftCode = activity.giftCode
                if (giftCode != null) {
                    // The gift code is recorded for analytics on any successful response, before
                    // checking whether payment was received.
                    viewModel.mergeAnalyticsHelper.recordCreditCardNumberForFbAnalytics(giftCode)
                }
                val focPayment = resource.data.body()?.focPaymentReceived
                // A received payment without a transId does nothing more here: no screen is opened
                // and no warning is shown.
                if (focPayment!=null){
                    val transId = focPayment.transId
                    if (transId != null) {
                        activity.startActivity(Intent(activity, PaymentCompleteActivity::class.java).apply {
                            putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, transId)
                        })
                    }
                }else {
                    // The warning's callback is an empty lambda, and a null errorMsg is passed
                    // through as it is.
                    activity.showWarning(activity.getString(R.string.info_text),resource.data.body()?.errorMsg, null, { })
                    val response = resource.data.body()
                    val paymentInfo = response?.paymentInfoModel
                    // Unlike the first-load observer, this branch leaves the pay-at-door price
                    // label and the activity's payAtDoorAmount unchanged.
                    activity.elriVioBinding.totalPriceTv.text = paymentInfo?.productsTotalString
                    activity.elriVioBinding.cargoPriceTv.text = paymentInfo?.cargoPriceString
                    activity.elriVioBinding.allTotalPriceTv.text = paymentInfo?.totalAmountString
                    // As on first load, the discount row is shown with a discount and hidden without.
                    if (paymentInfo?.productsTotalBeforeDiscountString != null){
                        activity.elriVioBinding.discountLL.visibility = View.VISIBLE
                        activity.elriVioBinding.discountPriceTv.setStrikethroughText(paymentInfo.productsTotalBeforeDiscountString)
                    } else {
                        activity.elriVioBinding.discountLL.visibility = View.GONE
                    }

                }

            }

            is Resource.ApiFail -> {
                // An API failure or a thrown error puts back the previously accepted code, so the
                // payment is not sent with one the server rejected.
                activity.giftCode = activity.acceptedGiftCode
                // Here showError gets the API's base response and no throwable, while the Failure
                // branch below passes them the other way round.
                activity.showError(resource.baseResponse, null,{ })
            }

            is Resource.Failure -> {
                activity.giftCode = activity.acceptedGiftCode
                activity.showError(null, resource.throwable,{ })
            }
        }
    }
}
