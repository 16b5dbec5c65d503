/*
 * Shows the Masterpass OTP screen and turns the view model's one-shot events into UI actions.
 * createContentView inflates the binding and sets it as the content view, and setupViews then uses
 * it. setupViews passes the timer length, OTP type and purchase argument from the launching intent
 * to the view model and starts its countdown. It then collects the view model's event flow for as
 * long as the activity's lifecycle scope lives.
 */
package com.valdefen.android.ui.masterpassotp

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel.ViewEvent
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.utility.Constants
import app.ui.masterpassotp.MasterpassOtpActivityBase
import tr.com.drarenor.valdefen.databinding.MasterpassOtpBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R

class MasterpassOtpActivity : MasterpassOtpActivityBase() {


    /**
     * Assigned only in createContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var masterpassOtpBinding: MasterpassOtpBinding


    private val viewModel by viewModels<MasterpassOtpViewModel>()


    override fun setupViews() {
        masterpassOtpBinding.lifecycleOwner = this
        masterpassOtpBinding.viewModel = viewModel
        // A missing "otp-time" extra gives 0 both for the bound value and for the timer length
        // passed on the next line.
        masterpassOtpBinding.otpTime = intent.getIntExtra("otp-time", 0)
        viewModel.startOtpTimer((intent.getIntExtra("otp-time", 0)))
        // Overwrites the view model's default with the "otp-type" extra, or falls back to the same
        // default when the extra is absent.
        viewModel.otpType = intent.getStringExtra("otp-type") ?: "new-card-otp"
        // Stays null when the launching intent has no "commit-purchase-arg" extra.
        viewModel.purchaseMethodArg =
            intent.getParcelableExtra("commit-purchase-arg")


        // Each event from the channel-backed flow reaches this single collector once, and
        // collection stops when lifecycleScope is cancelled.
        viewModel.events.onEach {
            when (it) {
                ViewEvent.Finish -> finish()
                is ViewEvent.Error -> showError(
                    null,
                    it.throwable
                ) { onBackPressed() }
                is ViewEvent.ApiFail -> showError(
                    it.baseResponse,
                    null
                ) { onBackPressed() }
                is ViewEvent.SuccessPurchase -> {
                    // The purchase's transId, possibly null, goes to PaymentCompleteActivity under
                    // the payment-complete argument key. This activity is not finished here.
                    val intent = Intent(this, PaymentCompleteActivity::class.java)
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, it.transId)
                    startActivity(intent)
                }
                is ViewEvent.ShowSuccessDialog -> {
                    showWarning(
                        getString(R.string.default_success_header),
                        it.desc,
                        null
                    ) {}
                }
                is ViewEvent.ShowWarningDialog -> {
                    showWarning(
                        null,
                        it.desc,
                        null
                    ) {}
                }
                // The view model's hideLoading sends ResendOtp: the progress goes.
                ViewEvent.ResendOtp -> {
                    hideProgress()
                }
                ViewEvent.BackPressed -> {
                    this.onBackPressed()
                }
                ViewEvent.RetryOtp -> {
                    showProgress()
                }
                // Empties the OTP field in place through its editable text instead of replacing
                // the text.
                ViewEvent.ClearOtpInput -> masterpassOtpBinding.otpInput.text.clear()
                ViewEvent.EmptyOtpInputWarning -> {
                    showWarning(
                        getString(R.string.warning_title_info),
                        getString(R.string.warning_masterpass_otp_input_desc),
                        null
                    ) {}
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The root is both set as the content view and returned to the base class.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        masterpassOtpBinding = MasterpassOtpBinding.inflate(layoutInflater)
        setContentView(masterpassOtpBinding.root)
        return masterpassOtpBinding.root
    }


}
