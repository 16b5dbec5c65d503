/*
 * Runs the pay-at-door checkout screen. It builds a tappable agreement sentence and a door-payment
 * notice, then requests payment info for the receiver id passed in the launching intent. The
 * gift-code and payment-info results go to the two observers, each given this activity. The
 * continue button places the order only while the agreement switch is checked. A successful result
 * opens PaymentCompleteActivity with the transaction id.
 */
package com.valdefen.android.ui.elrivio

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import app.api.base.Resource
import app.giftcode.ui.GiftCodeFragment
import app.elrivio.DistanceSellingContractSpan
import app.elrivio.ElriVioBaseActivity
import app.elrivio.ElriVioObserver
import app.elrivio.ElriVioResultObserver
import app.elrivio.PreliminaryInfoSpan
import app.elrivio.WithdrawalRightSpan
import tr.com.drarenor.valdefen.databinding.ActivityElriVioBinding
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.utility.Constants
import dagger.hilt.android.AndroidEntryPoint
import app.ui.viewutils.ViewUtils
import tr.com.drarenor.valdefen.R

@AndroidEntryPoint
class ElriVioActivity : ElriVioBaseActivity() {
    /**
     * Assigned in createContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var elriVioBinding: ActivityElriVioBinding
    val viewModel by viewModels<ElriVioViewModel>()
    /**
     * -1 matches the getIntExtra default, so a missing extra and an unset field look the same.
     */
    var receiverId = -1
    /**
     * On each gift-code submit, the previous giftCode moves into acceptedGiftCode. Submitting "A"
     * then "B" leaves acceptedGiftCode "A" and giftCode "B".
     */
    var giftCode = ""
    var acceptedGiftCode = ""
    /**
     * Read only when updateDoorInfoText runs, so the notice changes only when that method is
     * called again.
     */
    var payAtDoorAmount = ""

    override fun setupViews() {
        elriVioBinding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // The append order fixes the sentence: withdrawal-right link, preliminary-info link, the
        // plain "and" text, then the distance-selling link.
        val spannable = SpannableStringBuilder()
        val regularTypeface = ResourcesCompat.getFont(this, R.font.graphik_regular)
        val mediumTypeface = ResourcesCompat.getFont(this, R.font.graphik_medium)

        // The !! throws if the font fails to load. After it, mediumTypeface is smart-cast to
        // non-null, so the later calls need no !!.
        spannable.append(
            ViewUtils.clickableText(
                getString(R.string.right_of_withdrawal),
                mediumTypeface!!,
                WithdrawalRightSpan(this),
                resources.getColor(R.color.text),
                14,
            ),
        )
        spannable.append(
            ViewUtils.clickableText(
                getString(R.string.preliminary_information_form),
                mediumTypeface,
                PreliminaryInfoSpan(this),
                resources.getColor(R.color.text),
                14,
            ),
        )
        spannable.append(ViewUtils.styledText(getString(R.string.and_text), regularTypeface!!, 14))
        spannable.append(
            ViewUtils.clickableText(
                getString(R.string.distance_selling_contract),
                mediumTypeface,
                DistanceSellingContractSpan(
                    this,
                ),
                resources.getColor(R.color.text),
                14,
            ),
        )

        // Without LinkMovementMethod, taps on the clickable spans would not reach them.
        elriVioBinding.checkOutTv.movementMethod = LinkMovementMethod.getInstance()
        elriVioBinding.checkOutTv.text = spannable
        elriVioBinding.checkOutTv.setTextColor(resources.getColor(R.color.text))

        updateDoorInfoText()

        // The receiver id is read from the launching intent before this request runs, so it uses
        // the launched receiver id.
        receiverId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1)
        // The first request sends an empty gift code.
        viewModel.getPaymentInfo("pay-at-door", receiverId, "")

        viewModel.paymentInfoEvent.observe(this, ElriVioObserver(this))

        viewModel.cardPaymentInfoEvent.observe(this, ElriVioResultObserver(this))

        val intent = intent
        receiverId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1)

        elriVioBinding.giftCodeBtn.setOnClickListener {
            val giftCodeFragment = GiftCodeFragment().apply {
                arguments = Bundle()
                onSubmit = {
                    acceptedGiftCode = giftCode
                    giftCode = it
                    viewModel.applyGiftCodeAtDoor(it, receiverId, "pay-at-door")
                }
            }
            // The tag only names the dialog in the fragment manager.
            giftCodeFragment.show(supportFragmentManager, "FenneFenActivity")
        }

        elriVioBinding.continueBtn.setOnClickListener {
            // An unchecked agreement switch shows a warning, and no payment request is sent.
            if (elriVioBinding.checkOutSc.isChecked) {
                viewModel.payAtDoor(receiverId, giftCode)
            } else {
                showWarning(getString(R.string.warning_title), getString(R.string.warning_pay_error_desc), R.drawable.ic_warning_with_bg) {
                }
            }
        }

        // Every emission first clears the spinner, and only Loading shows it again. Success,
        // failures and any other state therefore end with no spinner.
        viewModel.payAtDoorEvent.observe(this) { resource ->
            hideProgress()
            when (resource) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    val intent = Intent(this, PaymentCompleteActivity::class.java)
                    // If the response body is null, the extra is put as null.
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, resource.data.body()?.transId)
                    startActivity(intent)
                }
                is Resource.ApiFail -> showError(response = resource.baseResponse, throwable = null) {
                }
                is Resource.Failure -> showError(response = null, throwable = resource.throwable) {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Builds the notice as regular text, the amount in medium weight with a trailing space, then
     * regular text again. An empty amount leaves a single space between the two parts.
     */
    fun updateDoorInfoText() {
        val spannable = SpannableStringBuilder()
        val regularTypeface = ResourcesCompat.getFont(this, R.font.graphik_regular)
        val mediumTypeface = ResourcesCompat.getFont(this, R.font.graphik_medium)

        spannable.append(ViewUtils.styledText(getString(R.string.pay_at_door_info_text_1), regularTypeface!!, 14))
        spannable.append(ViewUtils.styledText("$payAtDoorAmount ", mediumTypeface!!, 14))
        spannable.append(ViewUtils.styledText(getString(R.string.pay_at_door_info_text_2), regularTypeface, 14))

        elriVioBinding.payDoorDesc.text = spannable
        elriVioBinding.payDoorDesc.setTextColor(resources.getColor(R.color.text))
    }

    /**
     * setContentView must run before root is returned, so the screen shows this layout.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        elriVioBinding = ActivityElriVioBinding.inflate(layoutInflater)
        setContentView(elriVioBinding.root)
        return elriVioBinding.root
    }
}
