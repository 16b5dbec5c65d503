/*
 * Runs the card list screen: it inflates a layout bound to MasterpassCardListViewModel and turns
 * the view model's event stream into dialogs, progress indicators and navigation.
 * createContentView builds the binding that setupViews then fills, so the binding must exist
 * before setupViews runs. Values posted on the shared LiveSession drive the rest: a new card or a
 * link-to-card OTP result refreshes the cards and requests phone verification, and other fields
 * update the selection and the busy flag. The receiver id from the launching intent goes only into
 * the layout binding.
 */
package com.valdefen.android.ui.masterpasscardlist

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.valdefen.android.data.session.LiveSession
import tr.com.drarenor.valdefen.databinding.ActivityMasterpassCardListBinding
import app.dialog.info.InfoDialogFragment
import app.ui.masterpasscardlist.MasterpassCardListActivityBase
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardActivity
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListViewModel.ViewAction
import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity
import com.valdefen.android.ui.paymentsummary.PaymentSummaryActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_RECEIVER_ID
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_WEB_TITLE
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_WEB_URL


import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import tr.com.drarenor.valdefen.R

class MasterpassCardListActivity : MasterpassCardListActivityBase() {

    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes
     * and is created lazily on its first access in setupViews.
     */
    private val viewModel: MasterpassCardListViewModel by viewModels()
    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var masterpassCardListBinding: ActivityMasterpassCardListBinding
    /**
     * Must be set before setupViews, whose observers read it; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var liveSession: LiveSession
    /**
     * -1 means no receiver; getIntExtra returns this same -1 default when the launching intent
     * lacks ARG_RECEIVER_ID.
     */
    private var receiverId: Int = -1

    /**
     * Returns the same root it sets as content, so the caller gets the view that is actually
     * displayed.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        masterpassCardListBinding = ActivityMasterpassCardListBinding.inflate(layoutInflater)
        setContentView(masterpassCardListBinding.root)
        return masterpassCardListBinding.root
    }

    override fun setupViews() {
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        masterpassCardListBinding.lifecycleOwner = this
        masterpassCardListBinding.viewModel = viewModel

        receiverId = intent.getIntExtra(ARG_RECEIVER_ID, -1)

        masterpassCardListBinding.masterpassReceiverId = receiverId

        viewModel.loadInitialData()

        // Collected in lifecycleScope, so events keep being handled until the activity is
        // destroyed, including while it is stopped.
        viewModel.events.onEach { handleEvent(it) }.launchIn(lifecycleScope)

        // LiveData hands its latest value to a new observer, so a true left over from an earlier
        // add runs this block as soon as the screen starts. isLinking is set for both true and
        // false, but only true triggers back navigation, a card refresh and phone verification.
        liveSession.newCardAdded.observe(this, Observer {
            viewModel.isLinking = true
            if (it) {
                onBackPressed()
                viewModel.refreshCards()
                viewModel.requestPhoneVerification()
            }
        })

        // Only the link-to-card-otp value, the same otp-type this activity sends to
        // MasterpassOtpActivity, triggers the refresh; any other string is ignored.
        liveSession.masterpassOTP.observe(this, Observer {
            when(it) {
                "link-to-card-otp" -> {
                    viewModel.isLinking = true
                    onBackPressed()
                    viewModel.refreshCards()
                    viewModel.requestPhoneVerification()
                }
            }
        })

        // -1 is treated as no selection and leaves the view model's selectedIndex unchanged.
        liveSession.newSelectedIndex.observe(this, Observer {
            if(it != -1 ) {
                viewModel.selectedIndex = it
            }
        })

        // The flag becomes isBusy, which is later sent as is_failed_commit_purchase when
        // PaymentSummaryActivity is opened.
        liveSession.isCardChanged.observe(this, Observer {
            viewModel.isBusy = it
        })
    }

    /**
     * Maps each ViewAction from the view model to one UI reaction; the empty lambdas passed to
     * showError and showWarning mean those dialogs need no follow-up.
     */
    private fun handleEvent(event: ViewAction) {
        when (event) {

            is ViewAction.ApiFail -> {
                showError(event.baseResponse, null) {}
            }
            is ViewAction.Error -> {
                showError(null, event.throwable) {}
            }
            is ViewAction.HideLoading -> {
                hideProgress()
            }
            is ViewAction.ShowLoading -> {
                showProgress()
            }
            is ViewAction.NavigateBack -> {
                onBackPressed()
            }

            is ViewAction.NavigateAddNewCardScreen -> {
                startActivity(Intent(this, MasterpassAddNewCardActivity::class.java).apply {
                    putExtra("masterpass-token", event.token)
                })
            }

            is ViewAction.OpenWarningDialog -> {
                showWarning(description = event.desc) {}
            }
            is ViewAction.OpenDeleteCardDialog -> {
                // Deletion happens only in onConfirm, so closing the dialog any other way keeps
                // the card. The card name comes from the event.
                InfoDialogFragment.newInstance(getString(R.string.info_text),
                    "Kartınızı silmek istediğine emin misiniz?", R.drawable.ic_warning_with_bg,
                    object : InfoDialogFragment.InfoDialogListener {
                    override fun onConfirm() {
                        viewModel.deleteCard(event.cardName)
                    }
                }, true).show(supportFragmentManager, "MasterpassCardListActivity")
            }
            ViewAction.NavigateLinkToCardOtp -> {
                startActivity(Intent(this, MasterpassOtpActivity::class.java).apply {
                    // 180 goes out as the otp-time extra. The otp-type string matches the value
                    // the masterpassOTP observer in setupViews waits for.
                    putExtra("otp-time", 180)
                    putExtra("otp-type", "link-to-card-otp")
                })
            }
            ViewAction.NavigateBackToCards -> {
                // Confirming the success dialog hands control back to the view model through
                // onSuccessDialogConfirm.
                showWarning(getString(R.string.default_success_header)) {
                    viewModel.onSuccessDialogConfirm()
                }
            }
            is ViewAction.NavigateCreditCard -> {
                startActivity(Intent(this, FenneFenActivity::class.java).apply {
                    putExtra(ARG_RECEIVER_ID, event.receiverId)
                })
            }

            is ViewAction.NavigatePaymentSummary -> {
                startActivity(Intent(this, PaymentSummaryActivity::class.java).apply {
                    putExtra("basket-id", event.basketId)
                    putExtra("masterpass-token", event.mpToken)
                    putExtra(ARG_RECEIVER_ID, event.receiverId)
                    putExtra("selected-card-model", event.cardAdapterModel)
                    // Reads isBusy at launch time, so the extra reflects the latest value from the
                    // isCardChanged observer.
                    putExtra("is_failed_commit_purchase", viewModel.isBusy)
                })
            }

            ViewAction.NavigateDone -> {
                InfoDialogFragment.newInstance(
                    getString(R.string.info_text),
                    getString(R.string.masterpass_invalid_account_error_desc),
                    R.drawable.ic_warning_with_bg,
                    object : InfoDialogFragment.InfoDialogListener {
                        override fun onConfirm() {
                            // Opens the in-app browser with a close button and then finishes this
                            // screen, so going back from the browser does not return to the card
                            // list.
                            val intent = Intent(this@MasterpassCardListActivity, BrowserActivity::class.java)
                            intent.putExtra(ARG_WEB_URL, "https://www.masterpassturkiye.com/Login.aspx")
                            intent.putExtra(ARG_WEB_TITLE, "Masterpass")
                            intent.putExtra("isCloseButton", true)

                            startActivity(intent)
                            this@MasterpassCardListActivity.finish()
                        }
                    }, true).show(this@MasterpassCardListActivity.supportFragmentManager, "MasterpassCardListActivity")
            }
            ViewAction.NavigateMenu -> {
                showWarning(
                    getString(R.string.warning_title_info),
                    getString(R.string.masterpass_sellect_payment_type)) {}
            }
            ViewAction.NavigateSupport -> {
                showWarning(
                    getString(R.string.warning_masterpass_block_account_title),
                    getString(R.string.warning_masterpass_block_account_desc)) {}
            }
            is ViewAction.NavigateHome -> {
                onBackPressed()
            }
        }
    }

}
