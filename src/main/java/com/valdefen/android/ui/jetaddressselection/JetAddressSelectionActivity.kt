package com.valdefen.android.ui.jetaddressselection

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import tr.com.drarenor.valdefen.databinding.ActivityJetAddressSelectionBinding
import app.ui.jetaddressselection.JetAddressSelectionActivityBase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R

class JetAddressSelectionActivity : JetAddressSelectionActivityBase() {

    private lateinit var binding: ActivityJetAddressSelectionBinding

    private val viewModel by viewModels<JetAddressSelectionViewModel>()

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityJetAddressSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        return binding.root
    }

    override fun setupViews() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.fragmentManager = supportFragmentManager

        // Placeholders must be set before any step advances, because the step labels copy them
        // into the header.
        viewModel.cityPlaceholder = getString(R.string.jet_address_city_select_text)
        viewModel.townPlaceholder = getString(R.string.jet_address_town_select_text)
        viewModel.hoodPlaceholder = getString(R.string.jet_address_hood_select_text)

        // The header and summary for the city step are set here; the view model only sets its own
        // labels once the town step is reached. A recreated screen keeps its view model, so its
        // step goes back to the city too.
        viewModel.stepIndex.set(0)
        viewModel.headerText.set(getString(R.string.jet_address_city_select_text))
        viewModel.loadCities()
        viewModel.summaryText.set(getString(R.string.jet_select_city_text))

        // Events are read from a buffered channel, so one sent before this collector starts waits
        // in the buffer; each event reaches one collector only.
        viewModel.events.onEach { event ->
            when (event) {
                is JetAddressSelectionViewModel.ViewEvent.Refresh -> refresh()
                is JetAddressSelectionViewModel.ViewEvent.Back -> onBackPressed()
                is JetAddressSelectionViewModel.ViewEvent.Next -> next()
                is JetAddressSelectionViewModel.ViewEvent.ApiFail ->
                    showError(
                        response = event.baseResponse,
                        throwable = null,
                        block = {}
                    )
                is JetAddressSelectionViewModel.ViewEvent.Error ->
                    showError(
                        response = null,
                        throwable = event.throwable,
                        block = {}
                    )
            }
        }.launchIn(lifecycleScope)
    }

    /** Starts the picking over, from the city. */
    private fun refresh() {
        recreate()
    }

    /** The picked address is in the preferences: back to the screen that asked for it. */
    private fun next() {
        setResult(RESULT_OK)
        finish()
    }
}
