/*
 * Runs the credit-card payment screen. setupViews first builds the tappable agreement text,
 * attaches the card-number formatter and asks the view model for the totals. It then wires the
 * buttons and observes four view-model streams: totals, gift-code results, 3-D Secure payment and
 * direct payment. The gift-code reference kept in referenceNo is sent with every payment and
 * reload. acceptedReferenceNo keeps the last good reference so that a rejected code can be rolled
 * back.
 */
package com.valdefen.android.ui.fennefen

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat.getFont
import app.ui.viewutils.ViewUtils
import app.resources.ViewIds
import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityPayWithCreditCardBinding
import app.giftcode.ui.GiftCodeFragment
import app.fennefen.listeners.DismissClickListener
import app.fennefen.listeners.DistanceSellingContractSpan
import app.fennefen.listeners.ExpiryConfirmClickListener
import app.fennefen.listeners.MonthPickerListener
import app.fennefen.listeners.FenneFenActivityBase
import app.fennefen.listeners.PreliminaryInformationSpan
import app.fennefen.listeners.RightOfWithdrawalSpan
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_RECEIVER_ID
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_TRANSACTION_ID
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_WEB_TITLE
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_WEB_URL
import com.valdefen.android.utility.extensions.setStrikethroughText
import tr.com.drarenor.valdefen.R
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class FenneFenActivity : FenneFenActivityBase() {

    /**
     * Every request and all four observed streams go through this view model.
     */
    private val viewModel: FenneFenViewModel by viewModels()
    lateinit var fenneFenBinding: ActivityPayWithCreditCardBinding
    /**
     * Stays -1 when the launching intent has no ARG_RECEIVER_ID extra, and that value is still
     * sent with every request.
     */
    var receiverId = -1
    /**
     * Empty until a gift code is submitted. It is the reference passed to both payment calls and
     * to the totals reload after a gift code.
     */
    private var referenceNo = ""
    /**
     * Holds the reference that was in use just before the latest gift-code submit. The failure
     * branches of paymentInfoState put it back into referenceNo.
     */
    private var acceptedReferenceNo = ""

    private var isUpdatingCardNumber = false // Track if we are updating the input to avoid recursion
    override fun setupViews() {

        // The four pieces are appended back to back in this order, with no separator added here.
        // Any spacing must come from the string resources themselves.
        val content = SpannableStringBuilder()

        val regularFont = getFont(this, R.font.graphik_regular)
        val defaultFont = getFont(this, R.font.graphik_medium)

        val rightOfTxt = getString(R.string.right_of_withdrawal)
        content.append(
            ViewUtils.clickableText(
                text = rightOfTxt,
                typeface = defaultFont!!,
                span = RightOfWithdrawalSpan(this),
                color = ContextCompat.getColor(this, R.color.text),
                sizeSp = 13
            )
        )

        val preliminaryInfoTxt = getString(R.string.preliminary_information_form)
        content.append(
            ViewUtils.clickableText(
                text = preliminaryInfoTxt,
                typeface = defaultFont,
                span = PreliminaryInformationSpan(this),
                color = ContextCompat.getColor(this, R.color.text),
                sizeSp = 13
            )
        )

        val andTxt = getString(R.string.and_text)
        content.append(
            ViewUtils.styledText(
                text = andTxt,
                typeface = regularFont!!,
                sizeSp = 13
            )
        )

        val contractTxt = getString(R.string.distance_selling_contract)
        content.append(
            ViewUtils.clickableText(
                text = contractTxt,
                typeface = defaultFont,
                span = DistanceSellingContractSpan(this),
                color = ContextCompat.getColor(this, R.color.text),
                sizeSp = 13
            )
        )

        fenneFenBinding.checkoutTv.apply {
            // Without LinkMovementMethod, the clickable spans in checkoutTv would be drawn but
            // would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = content
            setTextColor(resources.getColor(R.color.text))
        }

        fenneFenBinding.creditCardEt.addTextChangedListener(cardNumberWatcher)
        receiverId = intent.getIntExtra(ARG_RECEIVER_ID, -1)
        // The first totals request uses an empty reference, because no gift code has been applied
        // yet.
        viewModel.getPaymentInfoForCreditCard(receiverId = receiverId, referenceNo = "")

        fenneFenBinding.expiryDateEt.setOnClickListener { showExpiryDialog() }

        fenneFenBinding.continueBtn.setOnClickListener {
            // 19 characters is 16 digits plus the three spaces the watcher inserts. For example,
            // "1234 5678 9012 3456" passes, while a 15-digit number (18 characters) fails.
            if (fenneFenBinding.creditCardEt.text.isNullOrEmpty() || fenneFenBinding.creditCardEt.text?.length != 19) {
                showWarning(
                    null,
                    getString(R.string.warning_credit_card_validate_desc),
                    R.drawable.ic_warning_with_bg
                ) {}
                return@setOnClickListener
            }

            if (fenneFenBinding.expiryDateEt.text.isNullOrEmpty()) {
                showWarning(
                    null,
                    getString(R.string.warning_credit_card_validate_desc),
                    R.drawable.ic_warning_with_bg
                ) {}
                return@setOnClickListener
            }

            // A CVC with fewer than 3 characters is rejected. This check and the two before it all
            // show the same warning text.
            if (fenneFenBinding.cvcEt.text.isNullOrEmpty() || fenneFenBinding.cvcEt.text?.length!! < 3) {
                showWarning(
                    null,
                    getString(R.string.warning_credit_card_validate_desc),
                    R.drawable.ic_warning_with_bg
                ) {}
                return@setOnClickListener
            }

            // The agreement switch must be on before payment. This case has its own warning text,
            // different from the three field checks.
            if (!fenneFenBinding.checkoutSC.isChecked) {
                showWarning(
                    null,
                    getString(R.string.warning_pay_error_desc),
                    R.drawable.ic_warning_with_bg
                ) {}
                return@setOnClickListener
            }

            // The 3-D Secure switch chooses between the two payment calls. Both strip the
            // formatting spaces from the card number, so only digits are sent.
            if (fenneFenBinding.threeDSecureSC.isChecked) {
                viewModel.pay3dSecure(
                    ccNo = fenneFenBinding.creditCardEt.text.toString().replace(" ", ""),
                    expDate = fenneFenBinding.expiryDateEt.text.toString(),
                    cardCvc = fenneFenBinding.cvcEt.text.toString(),
                    receiverId = receiverId,
                    referenceNo = referenceNo
                )
            } else {
                viewModel.fenneFen(
                    ccNo = fenneFenBinding.creditCardEt.text.toString().replace(" ", ""),
                    expDate = fenneFenBinding.expiryDateEt.text.toString(),
                    cardCvc = fenneFenBinding.cvcEt.text.toString(),
                    receiverId = receiverId,
                    referenceNo = referenceNo
                )
            }
        }

        fenneFenBinding.giftCodeBtn.setOnClickListener {
            // The fragment's onSubmit runs only when the user submits a code. Until then,
            // referenceNo is unchanged.
            val giftCodeFragment = GiftCodeFragment().also {
                it.arguments = Bundle()
                // The code is stored before the request so later payments carry it. If applying it
                // fails, the paymentInfoState observer restores the previously accepted one.
                it.onSubmit = { referenceNo ->
                    acceptedReferenceNo = this@FenneFenActivity.referenceNo
                    setReferenceNo(referenceNo)
                    viewModel.applyGiftCode(referenceNo, receiverId, "credit-card")
                }
            }

            giftCodeFragment.show(supportFragmentManager, FenneFenActivity::class.java.simpleName)
        }

        // Handles the 3-D Secure request. On success, it opens SecurityBrowserActivity and passes
        // the response's htmlContent under ARG_WEB_URL, not a URL.
        viewModel.creditCardPaymentState.observe(this) { state ->
            hideProgress()
            when (state) {
                is Resource.Loading -> {
                    showProgress()
                }

                is Resource.Success -> {
                    val intent = Intent(this, SecurityBrowserActivity::class.java).apply {
                        putExtra(ARG_WEB_URL, state.data.body()?.data?.htmlContent)
                        putExtra(ARG_TRANSACTION_ID, state.data.body()?.data?.transId)
                        putExtra(ARG_WEB_TITLE, getString(R.string.payment_complete_text))
                    }
                    startActivity(intent)
                }

                is Resource.ApiFail -> {
                    showError(state.baseResponse, null) {}
                }

                is Resource.Failure -> {
                    showError(null, state.throwable) {}
                }
            }
        }

        // Handles the direct, non-3-D payment. On success, it goes straight to
        // PaymentCompleteActivity with the returned transId.
        viewModel.creditCardPaymentResult.observe(this) { state ->
            hideProgress()
            when (state) {
                is Resource.Loading -> {
                    showProgress()
                }

                is Resource.Success -> {
                    val intent = Intent(this, PaymentCompleteActivity::class.java).apply {
                        putExtra(ARG_PAYMENT_COMPLETE_ID, state.data.body()?.data?.transId)
                    }
                    startActivity(intent)
                }

                is Resource.ApiFail -> {
                    showError(state.baseResponse, null) {}
                }

                is Resource.Failure -> {
                    showError(null, state.throwable) {}
                }
            }
        }

        // Fills the price rows from the payment-info response. This stream serves both the first
        // load and each reload after a gift code.
        viewModel.paymentInfoResult.observe(this) { resource ->
            hideProgress()
            when (resource) {
                is Resource.Loading -> {
                    showProgress()
                }

                is Resource.Success -> {
                    val data = resource.data.body()
                    val paymentInfoModel = data?.paymentInfoModel
                    fenneFenBinding.totalPriceTv.text = paymentInfoModel?.productsTotalString
                    fenneFenBinding.cargoPriceTv.text = paymentInfoModel?.cargoPriceString
                    fenneFenBinding.allTotalPriceTv.text = paymentInfoModel?.totalAmountString

                    // The discount row is shown when the response has a pre-discount total and
                    // hidden otherwise.
                    if (paymentInfoModel != null && paymentInfoModel.productsTotalBeforeDiscountString != null) {
                        fenneFenBinding.discountLL.visibility = View.VISIBLE
                        fenneFenBinding.discountPriceTV.setStrikethroughText(paymentInfoModel.productsTotalBeforeDiscountString)
                    } else {
                        fenneFenBinding.discountLL.visibility = View.GONE
                    }
                }

                is Resource.ApiFail -> {
                    // Both failure branches give showError a callback that leaves the screen,
                    // because the page cannot be used without its totals.
                    showError(resource.baseResponse, null) { onBackPressed() }
                }

                is Resource.Failure -> {
                    showError(null, resource.throwable) { onBackPressed() }
                }
            }
        }

        // Receives the result of applyGiftCode.
        viewModel.paymentInfoState.observe(this) { resource ->
            hideProgress()
            when (resource) {
                is Resource.Loading -> {
                    showProgress()
                }

                is Resource.Success -> {
                    // Each successful gift-code response triggers a totals reload with the current
                    // referenceNo, whether or not the response also completed the payment.
                    viewModel.getPaymentInfoForCreditCard(receiverId, this.referenceNo)

                    val data = resource.data.body()
                    // A non-null focPaymentReceived means the order needs no card payment. The
                    // screen then opens PaymentCompleteActivity, but only if a transId is present.
                    if (data?.focPaymentReceived != null) {
                        val transactionId = data.focPaymentReceived?.transId

                        if (transactionId != null) {
                            val intent = Intent(this, PaymentCompleteActivity::class.java)
                            intent.putExtra(ARG_PAYMENT_COMPLETE_ID, transactionId)
                            startActivity(intent)
                        }
                    } else {
                        // Otherwise it shows the response's errorMsg as an info warning. It then
                        // fills the same rows and discount toggle as paymentInfoResult, using the
                        // paymentInfoModel in this response.
                        showWarning(getString(R.string.info_text), data?.errorMsg, null) {}
                        val paymentInfoModel = data?.paymentInfoModel
                        fenneFenBinding.totalPriceTv.text = paymentInfoModel?.productsTotalString
                        fenneFenBinding.cargoPriceTv.text = paymentInfoModel?.cargoPriceString
                        fenneFenBinding.allTotalPriceTv.text = paymentInfoModel?.totalAmountString

                        if (paymentInfoModel != null && paymentInfoModel.productsTotalBeforeDiscountString != null) {
                            fenneFenBinding.discountLL.visibility = View.VISIBLE
                            fenneFenBinding.discountPriceTV.setStrikethroughText(paymentInfoModel.productsTotalBeforeDiscountString)
                        } else {
                            fenneFenBinding.discountLL.visibility = View.GONE
                        }
                    }
                }

                is Resource.ApiFail -> {
                    // A failed gift code is replaced by the previously accepted one so the next
                    // payment is not sent with a reference the server rejected.
                    setReferenceNo(acceptedReferenceNo)
                    showError(resource.baseResponse, null) {}
                }

                is Resource.Failure -> {
                    // Network or exception failures roll back the reference the same way as API
                    // failures.
                    setReferenceNo(acceptedReferenceNo)
                    showError(null, resource.throwable) {}
                }
            }
        }

        fenneFenBinding.backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // fenneFenBinding is lateinit. Any access to it before this assignment throws, so
        // setupViews depends on this having run first.
        fenneFenBinding = ActivityPayWithCreditCardBinding.inflate(layoutInflater)
        setContentView(fenneFenBinding.root)
        return fenneFenBinding.root
    }

    /**
     * Only the gift-code submit and the two rollback branches change the reference. Each replaces
     * it outright.
     */
    private fun setReferenceNo(referenceNo: String) {
        this.referenceNo = referenceNo
    }

    // Month/two-digit-year picker dialog for the card's expiry date
    private fun showExpiryDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_expire_date)
        // Keeps the last two digits of the year. For example, a year ending in 31 gives 31, and
        // the year picker then spans 31 through 99.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100

        val months = ArrayList<String>()
        // Zero-pads single-digit months: 7 becomes "07" and 12 stays "12". These labels line up
        // with picker values 1..12.
        for (month in 1..12) {
            months.add(if (month < 10) "0$month" else month.toString())
        }
        // The month labels sit in a shared holder. The year picker's listener receives the same
        // holder that the month picker's displayed values were taken from.
        val displayedMonths = Ref.ObjectRef<Array<String>>()
        displayedMonths.element = months.toTypedArray()

        val monthPicker = dialog.findViewById<NumberPicker>(ViewIds.npMonth)
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.displayedValues = displayedMonths.element
        // With wrapping off, scrolling past 12 does not jump back to 1.
        monthPicker.wrapSelectorWheel = false
        monthPicker.value = 1

        val yearPicker = dialog.findViewById<NumberPicker>(ViewIds.npYear)
        yearPicker.minValue = currentYear
        yearPicker.maxValue = 99
        // With wrapping off, the year cannot scroll from 99 back to the current year, or below the
        // current year.
        yearPicker.wrapSelectorWheel = false
        yearPicker.value = currentYear

        // Only year changes are listened to. The listener receives the dialog, the month bounds 1
        // and 12, and the shared label holder.
        dialog.findViewById<NumberPicker>(ViewIds.npYear)
            .setOnValueChangedListener(MonthPickerListener(dialog, 1, 12, displayedMonths))
        dialog.findViewById<TextView>(ViewIds.btnCancel).setOnClickListener(DismissClickListener(dialog))
        dialog.findViewById<TextView>(ViewIds.btnSucces).setOnClickListener(ExpiryConfirmClickListener(this, dialog))
        dialog.show()
    }

    /**
     * Keeps creditCardEt in groups of four digits separated by single spaces. It also updates the
     * card-brand icon from the first character.
     */
    private val cardNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // No action needed
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // No action needed
        }

        override fun afterTextChanged(editable: Editable) {
            // A leading 4 shows the Visa icon, a leading 5 shows the Mastercard icon, and anything
            // else hides the icon. When the field is empty, the icon keeps its previous state.
            if (editable.isNotEmpty()) {
                val firstCharacter = editable[0].toString()

                if (firstCharacter == "4") {
                    fenneFenBinding.cardTypeIv.setImageResource(R.drawable.ic_visa)
                    ViewUtils.setVisible(fenneFenBinding.cardTypeIv, true)
                } else if (firstCharacter == "5") {
                    ViewUtils.setVisible(fenneFenBinding.cardTypeIv, true)
                    fenneFenBinding.cardTypeIv.setImageResource(R.drawable.ic_mastercard)
                } else
                    ViewUtils.setVisible(fenneFenBinding.cardTypeIv, false)
            }

            val space = ' '
            val input = editable.toString()

            // Pattern to ensure input stays in the format "XXXX XXXX XXXX XXXX" while allowing partial entry
            val pattern = Regex("^(\\d{4}\\s)*\\d{0,4}(?<!\\s)$")

            // The watcher returns early when the text already fits the pattern or when the call
            // comes from this watcher's own edits. For example, "1234 5678 9" matches and is left
            // alone, while "12345" does not match and is reformatted.
            if (isUpdatingCardNumber || pattern.matches(input)) {
                return
            }

            // Each delete and insert below fires afterTextChanged again on the same Editable. The
            // flag makes those nested calls return immediately.
            isUpdatingCardNumber = true

            // Remove spaces
            val positionOfSpaces = LinkedList<Int>()
            // Records the index of every space, from left to right.
            var divide = input.indexOf(space)
            while (divide >= 0) {
                positionOfSpaces.offerLast(divide)
                divide = input.indexOf(space, startIndex = divide + 1)
            }
            // Spaces are deleted starting from the last index, so each deletion does not shift the
            // indices still waiting in the list.
            while (!positionOfSpaces.isEmpty()) {
                val position = positionOfSpaces.removeLast()
                editable.delete(position, position + 1)
            }

            // Add spaces
            var pos = 0
            while (true) {
                pos += 1
                // The position is 5·pos − 1, which gives 4, 9, 14 and so on. For "12345", pos 1
                // inserts at 4 to give "1234 5", and pos 2 (index 9 against length 6) stops the
                // loop. Sixteen digits get spaces at 4, 9 and 14, for a length of 19.
                val actualPos = 4 * pos + (pos - 1)
                if (actualPos >= editable.length) {
                    break
                }
                editable.insert(actualPos, space.toString())
            }

            // Set cursor position
            val cursorPosition = fenneFenBinding.creditCardEt.selectionStart
            if (cursorPosition > 0 && editable[cursorPosition - 1] == space) {
                fenneFenBinding.creditCardEt.setSelection(cursorPosition - 1)
            }

            // The flag is cleared only after all edits are done, so the next user keystroke is
            // formatted normally.
            isUpdatingCardNumber = false
        }
    }
}
