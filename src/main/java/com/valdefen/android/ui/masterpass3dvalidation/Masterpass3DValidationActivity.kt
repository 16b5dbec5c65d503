/*
 * Hosts the 3D Secure web view for a Masterpass purchase and turns the view model's events into
 * navigation, dialogs and progress. createContentView inflates the binding that setupViews and
 * onDestroy later use, so it has to run first. setupViews reads the purchase argument from the
 * intent, starts validation on the web view, then collects the event flow in lifecycleScope.
 * Progress is driven both by ShowLoading and HideLoading events and by the web view's own page
 * load callback.
 */
package com.valdefen.android.ui.masterpass3dvalidation

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import cardtek.masterpass.attributes.PageLoadListener

import com.valdefen.android.data.remote.model.masterpass.PurchaseMethodArg
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.utility.Constants

import tr.com.drarenor.valdefen.databinding.ActivityMasterpass3dValidationBinding
import app.ui.masterpass3dvalidation.Masterpass3DValidationActivityBase

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import tr.com.drarenor.valdefen.R

class Masterpass3DValidationActivity : Masterpass3DValidationActivityBase() {
    private val viewModel by viewModels<Masterpass3DValidationViewModel>()
    /**
     * Assigned only in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityMasterpass3DValidationBinding: ActivityMasterpass3dValidationBinding

    override fun setupViews() {
        activityMasterpass3DValidationBinding.lifecycleOwner = this
        activityMasterpass3DValidationBinding.viewModel = viewModel

        // Null when the extra is missing; the view model's field accepts null, so nothing fails
        // here.
        val purchaseMethodArg = intent.getParcelableExtra<PurchaseMethodArg>("commit-purchase-arg")

        viewModel.purchaseMethodArg = purchaseMethodArg

        // Validation starts before the collector below; the view model's buffered channel holds
        // the ShowLoading it sends until collection begins.
        viewModel.validateTransaction(activityMasterpass3DValidationBinding.mpWepView)

        viewModel.events.onEach { event ->
            when (event) {
                is Masterpass3DValidationViewModel.ViewEvent.GoBack -> onBackPressed()
                is Masterpass3DValidationViewModel.ViewEvent.ApiFail -> {
                    // Every failure path shows a dialog and then leaves through onBackPressed in
                    // its callback.
                    showError(event.baseResponse, null) {
                        onBackPressed()
                    }
                }
                is Masterpass3DValidationViewModel.ViewEvent.Error -> {
                    showError(null, event.throwable) {
                        onBackPressed()
                    }
                }
                is Masterpass3DValidationViewModel.ViewEvent.OpenWarningDialog -> {
                    showWarning(description = event.desc) {
                        onBackPressed()
                    }
                }
                is Masterpass3DValidationViewModel.ViewEvent.SuccessPurchase -> {
                    val intent =
                        Intent(this@Masterpass3DValidationActivity, PaymentCompleteActivity::class.java)
                    // Passes the transaction id on to the payment complete screen; this activity
                    // does not finish itself here.
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, event.transId)
                    startActivity(intent)
                }
                is Masterpass3DValidationViewModel.ViewEvent.HideLoading -> {
                    hideProgress()
                }
                is Masterpass3DValidationViewModel.ViewEvent.ShowLoading -> {
                    showProgress()
                }
            }
        }.launchIn(lifecycleScope)

        // Page loads inside the web view toggle progress too, so a HideLoading event and
        // onPageFinishLoad can both hide it.
        activityMasterpass3DValidationBinding.mpWepView.setPageLoadCallback(object : PageLoadListener {
            override fun onPageFinishLoad() {
                hideProgress()
            }

            override fun onPageStartLoad() {
                showProgress()
            }

        })
    }

    override fun onDestroy() {
        // Clears the callback so the web view stops calling into this activity once it is
        // destroyed.
        activityMasterpass3DValidationBinding.mpWepView.setPageLoadCallback(null)
        super.onDestroy()
    }

    override fun createContentView(savedInstanceState: Bundle?) : ViewGroup {
        activityMasterpass3DValidationBinding =
            ActivityMasterpass3dValidationBinding.inflate(layoutInflater)
        setContentView(activityMasterpass3DValidationBinding.root)

        return activityMasterpass3DValidationBinding.root
    }

}
