/*
 * Shows a screen that lists districts without same-day delivery. bindView wires the binding to the
 * view model, sets the title and starts loading district names. It then turns each view model
 * event into a dismiss, a back press, a page open or an error dialog. bindView reads the binding
 * that inflateView creates, so inflateView must have run first.
 */
package com.valdefen.android.ui.samedeliverydistrict

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import tr.com.drarenor.valdefen.databinding.ActivitySameDeliveryDistrictBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class SameDeliveryDistrictActivity : SameDeliveryDistrictBaseActivity() {

    override fun bindView() {
        sameDeliveryDistrictBinding.lifecycleOwner = this
        sameDeliveryDistrictBinding.viewModel = viewModel

        viewModel.apply {
            title = getString(R.string.no_same_day_delivery_title)
            // This runs in the view model's scope, so the loading is not cancelled when the
            // activity is recreated; each bindView call starts one more load.
            viewModelScope.launch {
                loadDistrictNames(viewModel)
            }
        }

        // Events are collected in lifecycleScope, so collection stops when the activity is
        // destroyed; the flow comes from a channel, so each event reaches only one collector.
        viewModel.events
            .onEach { event ->
                when (event) {
                    SameDeliveryDistrictViewModel.Event.Dismiss -> dismiss()
                    SameDeliveryDistrictViewModel.Event.Back -> onBackPressed()
                    SameDeliveryDistrictViewModel.Event.Open -> openPage()
                    is SameDeliveryDistrictViewModel.Event.ApiFail -> showError(response = event.baseResponse, throwable = null) {}
                    is SameDeliveryDistrictViewModel.Event.Error -> showError(response = null, throwable = event.throwable) {}
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * This is assigned only in inflateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sameDeliveryDistrictBinding: ActivitySameDeliveryDistrictBinding

    override fun inflateView(savedInstanceSate: Bundle?): ViewGroup {
        sameDeliveryDistrictBinding = ActivitySameDeliveryDistrictBinding.inflate(layoutInflater)
        setContentView(sameDeliveryDistrictBinding.root)
        return sameDeliveryDistrictBinding.root
    }

    /**
     * This is resolved lazily on first access and kept across configuration changes.
     */
    private val viewModel: SameDeliveryDistrictViewModel by viewModels()
}
