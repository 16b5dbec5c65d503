/*
 * Runs the Masterpass add-new-card screen. It inflates a data-binding layout and binds it to the
 * view model and to the token from the launching intent. It then turns the view model's events
 * into progress, warnings, errors, finishing, or a start of the OTP screen. A shared LiveSession
 * links this screen to the OTP screen: a "new-card-otp" value makes it post newCardAdded true and
 * close, and a back press posts false. setupViews reads the binding that createContentView
 * assigns, so it must run afterwards.
 */
package com.valdefen.android.ui.masterpassaddnewcard

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardViewModel.UiEvent
import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity

import app.ui.masterpassaddnewcard.MasterpassAddNewCardActivityBase
import com.valdefen.android.data.session.LiveSession
import tr.com.drarenor.valdefen.databinding.ActivityMasterpassAddNewCardBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import tr.com.drarenor.valdefen.R

/**
 * Masterpass yeni kart ekleme activity'si.
 */

class MasterpassAddNewCardActivity : MasterpassAddNewCardActivityBase() {

    /**
     * Supplied by viewModels(), so the same instance outlives configuration changes and is handed
     * to the layout in setupViews.
     */
    val viewModel: MasterpassAddNewCardViewModel by viewModels()
    lateinit var activityMasterpassAddNewCardBinding: ActivityMasterpassAddNewCardBinding

    /**
     * Nothing here assigns it, yet setupViews and onBackPressed read it, so it must be set before
     * either runs or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var liveSession: LiveSession

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // Kept in a field because setupViews reads this binding later.
        activityMasterpassAddNewCardBinding = ActivityMasterpassAddNewCardBinding.inflate(layoutInflater)
        setContentView(activityMasterpassAddNewCardBinding.root)
        return activityMasterpassAddNewCardBinding.root
    }

    override fun setupViews() {
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        activityMasterpassAddNewCardBinding.lifecycleOwner = this
        activityMasterpassAddNewCardBinding.viewModel = viewModel
        // Null when the launching intent carries no "masterpass-token" extra.
        activityMasterpassAddNewCardBinding.masterpassToken = intent.getStringExtra("masterpass-token")

        // launchIn(lifecycleScope) ties collection to this activity, so events stop being handled
        // once it is destroyed.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                UiEvent.Idle -> {}
                UiEvent.Loading -> { showProgress() }
                UiEvent.HideLoading -> { hideProgress() }
                // The save box was left unchecked: the card is not registered.
                UiEvent.Done -> { showWarning(null, getString(R.string.warning_terms_unchecked_desc), null, NoOpFunction.FIFTH) }
                is UiEvent.OpenWarningDialog -> { showWarning(null, event.desc, null, NoOpFunction.THIRD) }
                UiEvent.Reset -> { showWarning(null, getString(R.string.warning_empyty_form_desc), null, NoOpFunction.FOURTH) }
                is UiEvent.ApiFail -> { showError(event.baseResponse, null, NoOpFunction.SECOND) }
                is UiEvent.Error -> { showError(null, event.throwable, NoOpFunction.FIRST) }
                // Unlike the warnings above, this passes a header, no description and an empty
                // lambda instead of a NoOpFunction constant.
                UiEvent.Success -> { showWarning(getString(R.string.default_success_header), null, null) {} }
                UiEvent.Finished -> finish()
                // The wallet's link limit (1080): the account is blocked for new cards.
                UiEvent.Refresh -> {
                    showWarning(getString(R.string.warning_masterpass_block_account_title),
                        getString(R.string.warning_masterpass_block_account_desc)) {}
                }
                // The OTP screen reports back through liveSession.masterpassOTP, observed below,
                // not through an activity result.
                UiEvent.Navigate -> {
                    val intent = Intent(this, MasterpassOtpActivity::class.java)
                    intent.putExtra("otp-type", "new-card-otp")
                    intent.putExtra("otp-time", 180)
                    startActivity(intent)
                }
            }
        }.launchIn(lifecycleScope)
        // The observer is bound to this activity's lifecycle; only the "new-card-otp" type sent
        // above triggers action, and every other value is ignored.
        liveSession.masterpassOTP.observe(this) { selectedOTPType ->
            when (selectedOTPType) {
                "new-card-otp" -> {
                    // postValue delivers true on the main thread later, so observers may see it
                    // after finish has been called.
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
        // Posted after the default back handling has already run.
        liveSession.newCardAdded.postValue(false)
    }


}
