package com.valdefen.android.ui.masterpassaddnewcard

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardViewModel.UiEvent
import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity
import com.valdefen.android.utility.Constants

import app.ui.dialog.BaseActivity
import app.shared.core.ui.base.CancelClickListener
import app.shared.core.ui.base.CardTypeCallbackAdapter
import app.shared.core.ui.base.ConfirmClickListener
import app.shared.core.ui.base.MonthValueChangedListener
import com.valdefen.android.data.session.LiveSession
import tr.com.drarenor.valdefen.databinding.ActivityMasterpassAddNewCardBinding

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import tr.com.drarenor.valdefen.R

/**
 * Masterpass yeni kart ekleme activity'si.
 */

class MasterpassAddNewCardActivity : BaseActivity() {

    val viewModel: MasterpassAddNewCardViewModel by viewModels()
    lateinit var activityMasterpassAddNewCardBinding: ActivityMasterpassAddNewCardBinding

    @Inject lateinit var liveSession: LiveSession

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityMasterpassAddNewCardBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_masterpass_add_new_card
        )
        setContentView(activityMasterpassAddNewCardBinding.root)
        return activityMasterpassAddNewCardBinding.root as ViewGroup
    }

    override fun bindView() {
        activityMasterpassAddNewCardBinding.lifecycleOwner = this
        activityMasterpassAddNewCardBinding.viewModel = viewModel
        // The token comes from the launching intent and is null when that extra is absent.
        activityMasterpassAddNewCardBinding.masterpassToken = intent.getStringExtra("masterpass-token")
        activityMasterpassAddNewCardBinding.cardNoMpEt.setCardTypeCallback(CardTypeCallbackAdapter(viewModel))

        viewModel.eventFlow.onEach { event ->
            when (event) {
                UiEvent.SelectExpireDate -> { showExpireDatePicker() }
                is UiEvent.ShowLoading -> { showLoading() }
                UiEvent.Idle -> {}
                is UiEvent.ShowMessage -> { showMessageDialog(null, event.text, NoOpFunction.SECOND) }
                UiEvent.TermsUncheckedWarning -> { showWarningDialog(null, getString(R.string.warning_terms_unchecked_desc), null, NoOpFunction.FIFTH) }
                is UiEvent.Warning -> { showWarningDialog(null, event.text, null, NoOpFunction.THIRD) }
                UiEvent.EmptyFormWarning -> { showWarningDialog(null, getString(R.string.warning_empyty_form_desc), null, NoOpFunction.FOURTH) }
                is UiEvent.ShowMessageTitle -> { showMessageDialog(event.text, null, NoOpFunction.FIRST) }
                is UiEvent.Back -> onBackPressed()
                // The OTP screen is told which flow it serves and is given 180 for its timer; the
                // result comes back through liveSession.masterpassOTP.
                UiEvent.OpenNewCardOtp -> {
                    val intent = Intent(this, MasterpassOtpActivity::class.java)
                    intent.putExtra("otp-type", "new-card-otp")
                    intent.putExtra("otp-time", 180)
                    startActivity(intent)
                }
                is UiEvent.CardRegistered -> { showCardRegistered() }
                UiEvent.OpenTerms -> {
                    val intent = Intent(this, BrowserActivity::class.java)
                    intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, "https://www.masterpassturkiye.com/TermsAndConditions.aspx")
                    intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, "Masterpass")
                    startActivity(intent)
                }
            }
        }.launchIn(lifecycleScope)
        // A "new-card-otp" result marks the card as added and closes this screen; other types are
        // ignored here.
        liveSession.masterpassOTP.observe(this) { selectedOTPType ->
            when (selectedOTPType) {
                "new-card-otp" -> {
                    // postValue delivers asynchronously, so observers may see true after finish()
                    // has run.
                    liveSession.newCardAdded.postValue(true)
                    finish()
                }
                "link-to-card-otp" -> {
                }
                else -> {}
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving with back reports that no card was added, including when the Back event triggers
        // it.
        liveSession.newCardAdded.postValue(false)
    }


    private fun showExpireDatePicker() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_expire_date)

        val c: Calendar = Calendar.getInstance()
        // Only the last two digits of the year are kept, so 2025 gives 25; the year picker starts
        // there and cannot go below the current year.
        val yearCurrent: Int = c.get(Calendar.YEAR) % 100

        val startMonth = 1
        val endMonth = 12

        // With 1 and 12 this is 12, one picker entry per month.
        val monthCount = endMonth - startMonth + 1

        val months = ArrayList<String>()
        for (i in 1..monthCount) {
            // Single-digit months get a leading zero, so 1 shows as "01" and 12 as "12".
            months.add(if (i < 10) "0$i" else i.toString())
        }
        val monthsStr: Array<String> = months.toTypedArray()

        val npMonth = dialog.findViewById<NumberPicker>(R.id.npMonth)
        npMonth.minValue = 1
        npMonth.maxValue = monthCount
        // The displayed labels are indexed from minValue, so the array length must equal maxValue
        // - minValue + 1, which monthCount guarantees.
        npMonth.displayedValues = monthsStr
        npMonth.wrapSelectorWheel = false
        npMonth.value = 1

        // Yıl iki haneli seçilir
        val npYear = dialog.findViewById<NumberPicker>(R.id.npYear)
        npYear.minValue = yearCurrent
        // The upper bound is 99 because the year is two digits; values past that would need a
        // century.
        npYear.maxValue = 99
        npYear.wrapSelectorWheel = false
        npYear.value = yearCurrent
        // The listener gets the month range and labels so it can rebuild the month picker when the
        // year changes.
        npYear.setOnValueChangedListener(MonthValueChangedListener(dialog, startMonth, endMonth, monthsStr))

        dialog.findViewById<TextView>(R.id.btnCancel).setOnClickListener(CancelClickListener(dialog))
        dialog.findViewById<TextView>(R.id.btnSucces).setOnClickListener(ConfirmClickListener(this, dialog))
        dialog.show()
    }

}
