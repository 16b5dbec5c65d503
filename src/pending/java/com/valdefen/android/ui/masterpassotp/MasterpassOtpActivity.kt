package com.valdefen.android.ui.masterpassotp

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel.ViewEvent
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.utility.Constants
import app.ui.dialog.BaseActivity
import tr.com.drarenor.valdefen.databinding.MasterpassOtpBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R

/**
 * Screen where the user enters the Masterpass one-time code; the view model drives it through
 * one-shot events.
 */
class MasterpassOtpActivity : BaseActivity() {


    lateinit var masterpassOtpBinding: MasterpassOtpBinding


    private val viewModel by viewModels<MasterpassOtpViewModel>()


    override fun bindView() {
        masterpassOtpBinding.lifecycleOwner = this
        masterpassOtpBinding.viewModel = viewModel
        // A missing "otp-time" extra gives 0, so the timer starts already at zero.
        masterpassOtpBinding.otpTime = intent.getIntExtra("otp-time", 0)
        viewModel.startOtpTimer((intent.getIntExtra("otp-time", 0)))
        // With no "otp-type" extra this falls back to the same default the view model starts with.
        viewModel.otpType = intent.getStringExtra("otp-type") ?: "new-card-otp"
        viewModel.purchaseMethodArg =
            intent.getParcelableExtra("commit-purchase-arg")


        // Events are collected in lifecycleScope, so collection stops when the activity is
        // destroyed.
        viewModel.events.onEach {
            when (it) {
                ViewEvent.Finish -> finish()
                is ViewEvent.Error -> showErrorDialog(
                    null,
                    it.throwable
                ) { onBackPressed() }
                is ViewEvent.ApiFail -> showErrorDialog(
                    it.baseResponse,
                    null
                ) { onBackPressed() }
                is ViewEvent.SuccessPurchase -> {
                    // Passes the transaction id on to the completion screen; a null transId adds
                    // no usable id.
                    val intent = Intent(this, PaymentCompleteActivity::class.java)
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, it.transId)
                    startActivity(intent)
                }
                is ViewEvent.ShowSuccessDialog -> {
                    showDialog(
                        getString(R.string.default_success_header),
                        it.desc,
                        null
                    ) {}
                }
                is ViewEvent.ShowWarningDialog -> {
                    showDialog(
                        null,
                        it.desc,
                        null
                    ) {}
                }
                // Both branches call methods of BaseActivity with no arguments.
                ViewEvent.ResendOtp -> {
                    resendOtp()
                }
                ViewEvent.BackPressed -> {
                    this.onBackPressed()
                }
                ViewEvent.RetryOtp -> {
                    retryOtp()
                }
                // Clears the input field directly on the binding.
                ViewEvent.ClearOtpInput -> masterpassOtpBinding.otpInput.clear()
                ViewEvent.EmptyOtpInputWarning -> {
                    showDialog(
                        getString(R.string.warning_title_info),
                        getString(R.string.warning_masterpass_otp_input_desc),
                        null
                    ) {}
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // DataBindingUtil.setContentView already sets the content view, so the next call sets the
        // same root again.
        masterpassOtpBinding = DataBindingUtil.setContentView(this, R.layout.activity_masterpass_otp)
        setContentView(masterpassOtpBinding.root)
        return masterpassOtpBinding.root as ViewGroup
    }


}
