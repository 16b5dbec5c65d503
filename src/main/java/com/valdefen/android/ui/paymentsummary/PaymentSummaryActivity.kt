/*
 * Shows a payment summary for the card handed in by the launching screen and drives the payment
 * through PaymentSummaryViewModel. setupViews copies intent extras into the binding and view
 * model, starts the payment at once, then reacts to each PaymentSummaryEvent by showing dialogs,
 * retrying, or opening the OTP, 3D validation or completion screen. The view-model fields filled
 * from the extras are reused later to build those screens' arguments. onBackPressed hands the
 * selected index and card-changed flag back through the shared LiveSession.
 */
package com.valdefen.android.ui.paymentsummary

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.data.remote.model.masterpass.PurchaseMethodArg
import com.valdefen.android.data.session.LiveSession
import app.session.Session
import tr.com.drarenor.valdefen.databinding.ActivityPaymentSummaryBinding
import com.valdefen.android.ui.masterpasscardlist.adapter.CardAdapterModel
import com.valdefen.android.ui.dialog.EditDialog
import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationActivity
import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.ui.paymentsummary.PaymentSummaryViewModel.PaymentSummaryEvent
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_RECEIVER_ID
import app.ui.paymentsummary.PaymentSummaryActivityBase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R

class PaymentSummaryActivity : PaymentSummaryActivityBase() {

    val viewModel: PaymentSummaryViewModel by viewModels()

    /**
     * Assigned only in createContentView, so that must run before setupViews or any access throws.
     */
    lateinit var binding: ActivityPaymentSummaryBinding

    /**
     * Never assigned in this class; it must be set before setupViews or onBackPressed runs, or the
     * lateinit access throws.
     */
    lateinit var liveSession:LiveSession

    override fun setupViews() {
        binding.lifecycleOwner = this
        binding.viewModel = this.viewModel
        binding.selectedCard = intent.getParcelableExtra("selected-card-model")
        // A missing extra, a missing card or a null maskedPan all fall back to an empty string.
        viewModel.cardHolderName = (intent.getParcelableExtra("selected-card-model") as CardAdapterModel?)?.card?.maskedPan ?: ""
        // -1 is used whenever the extra is absent; the same defaulting applies to the receiver id
        // below.
        viewModel.selectedBankIndex = intent.getIntExtra("basket-id",-1)
        viewModel.useBasketPurchase = intent.getBooleanExtra("is_failed_commit_purchase",false)
        binding.masterpassToken = intent.getStringExtra("masterpass-token") ?: ""
        viewModel.selectedCardIndex = intent.getIntExtra(ARG_RECEIVER_ID, -1)
        // Starts the payment every time setupViews runs, with an empty third argument; the Retry
        // event repeats this call with the stored basketId instead.
        viewModel.payWithMasterpass("pay-with-masterpass",viewModel.selectedCardIndex, "")

        // Collected in lifecycleScope, so events stop being handled once the activity is
        // destroyed.
        viewModel.eventFlow.onEach{ paymentSummaryEvent ->
            when(paymentSummaryEvent){
                is PaymentSummaryEvent.ApiFail -> showError(paymentSummaryEvent.baseResponse, null){}
                is PaymentSummaryEvent.Error -> showError(null, paymentSummaryEvent.throwable){}
                is PaymentSummaryEvent.Cancelled -> showWarning() {}
                is PaymentSummaryEvent.NavigateBack -> onBackPressed()
                is PaymentSummaryEvent.NavigatePaymentComplete -> {
                    // A null transId means no navigation happens at all for this event.
                    paymentSummaryEvent.transId?.let{ txId ->
                        val intent = Intent(this@PaymentSummaryActivity, PaymentCompleteActivity::class.java)
                        intent.putExtra(ARG_PAYMENT_COMPLETE_ID,txId)
                        startActivity(intent)
                    }
                }
                is PaymentSummaryEvent.HideLoading -> hideProgress()
                PaymentSummaryEvent.Retry -> viewModel.payWithMasterpass("pay-with-masterpass", viewModel.selectedCardIndex, viewModel.basketId)
                is PaymentSummaryEvent.OpenWarningDialog -> showWarning(description = paymentSummaryEvent.desc){}

                PaymentSummaryEvent.Close -> {
                    // Retry the payment with the value entered in the dialog
                    val dialog = EditDialog.newInstance()
                    // The entered value is kept on the view model so later Retry, Refresh and Back
                    // events reuse it.
                    dialog.onConfirm = { basketId ->
                        viewModel.basketId = basketId
                        viewModel.purchaseWithMasterpass(basketId,viewModel.selectedCardIndex,"pay-with-masterpass")
                    }
                    dialog.show(supportFragmentManager, "PaymentSummaryActivity")
                }
                PaymentSummaryEvent.Refresh -> {
                    // Refresh and Back build the same PurchaseMethodArg: giftCode takes basketId,
                    // basketId takes selectedBankIndex and receiverId takes selectedCardIndex.
                    val intent = Intent(this@PaymentSummaryActivity, MasterpassOtpActivity::class.java)
                    intent.putExtra("otp-type","purchase-otp")
                    intent.putExtra("otp-time",180)
                    intent.putExtra("commit-purchase-arg",PurchaseMethodArg(
                        phoneNumber = Session.instance.phoneNumber ?: "",
                        giftCode = viewModel.basketId,
                        basketId = viewModel.selectedBankIndex,
                        receiverId = viewModel.selectedCardIndex,
                        creditCardNumber = viewModel.cardHolderName?.drop(10) ?: ""
                    ))
                    startActivity(intent)
                }
                PaymentSummaryEvent.Back -> {
                    val intent = Intent(this@PaymentSummaryActivity, Masterpass3DValidationActivity::class.java)
                    intent.putExtra("3d-type","purchase-3d-validation")
                    intent.putExtra("commit-purchase-arg",PurchaseMethodArg(
                        phoneNumber = Session.instance.phoneNumber ?: "",
                        giftCode = viewModel.basketId,
                        basketId = viewModel.selectedBankIndex,
                        receiverId = viewModel.selectedCardIndex,
                        creditCardNumber = viewModel.cardHolderName?.drop(10) ?: ""
                    ))
                    startActivity(intent)
                }
                is PaymentSummaryEvent.ApiFailPaymentInfo -> showError(null, null){
                    onBackPressed()
                }
                is PaymentSummaryEvent.ErrorPaymentInfo -> showError(null, null){
                    onBackPressed()
                }

                is PaymentSummaryEvent.SuccessPurchase -> {
                    val intent = Intent(this@PaymentSummaryActivity, PaymentCompleteActivity::class.java)
                    // Unlike NavigatePaymentComplete, transId is put into the intent without a
                    // null check.
                    intent.putExtra(ARG_PAYMENT_COMPLETE_ID,paymentSummaryEvent.transId)
                    startActivity(intent)
                }
                is PaymentSummaryEvent.OpenSuccessDialog -> showWarning(this@PaymentSummaryActivity.getString(R.string.default_success_header), paymentSummaryEvent.desc){}
            }
        }.launchIn(lifecycleScope)

        // Keeps useBasketPurchase in step with card changes made elsewhere while this screen is
        // observing.
        liveSession.isCardChanged.observe(this){
            viewModel.useBasketPurchase = it
        }
    }

    override fun onBackPressed() {
        // Written before super.onBackPressed so the values are in LiveSession when the previous
        // screen resumes.
        liveSession.newSelectedIndex.value = viewModel.selectedBankIndex
        liveSession.isCardChanged.value = viewModel.useBasketPurchase
        super.onBackPressed()
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // Inflated here rather than in setupViews, because setupViews reads binding.
        val vg = ActivityPaymentSummaryBinding.inflate(layoutInflater)
        this.binding = vg
        setContentView(vg.root)
        return vg.root
    }
}
