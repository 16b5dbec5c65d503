/*
 * Hosts the dynamic product screen and turns the view model's one-shot events into screen actions.
 * It inflates the layout into a lateinit binding, which must be set by createContentView before
 * setupViews reads it, or Kotlin throws on access. setupViews then binds the view model and passes
 * it the product-preparing argument from the intent. It starts the product load, picks the button
 * label, and collects events for as long as the activity's lifecycle lasts.
 */
package com.valdefen.android.ui.dynamicproduct

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import tr.com.drarenor.valdefen.databinding.ActivityDynamicProductBinding
import app.ui.dynamicproduct.DynamicProductActivityBase
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class DynamicProductActivity : DynamicProductActivityBase() {

	private val viewModel by viewModels<DynamicProductViewModel>()
	lateinit var binding: ActivityDynamicProductBinding

	override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
		binding = ActivityDynamicProductBinding.inflate(layoutInflater)
		setContentView(binding.root)
		return binding.root
	}

	override fun setupViews() {
		binding.lifecycleOwner = this
		binding.viewModel = viewModel

		// If the extra is missing this is null, so productId is null as well and loadProduct is
		// called with null.
		viewModel.productPreparing = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)
		val productId = viewModel.productPreparing?.productId
		// The load runs in the view model's scope, so it is tied to the view model's lifetime and
		// not the activity's.
		viewModel.viewModelScope.launch {
			viewModel.loadProduct(productId)
		}
		// If customizationTypes contains "WithPhoto", the label is continue_text; otherwise,
		// including when the list is null, it is accept_and_add_cart_text.
		binding.buttonText = if (
			viewModel.productPreparing?.customizationTypes.orEmpty().contains("WithPhoto")
		)
			getString(R.string.continue_text)
		else getString(R.string.accept_and_add_cart_text)

		// The events come from a channel, so each one is delivered once to this collector.
		viewModel.events.onEach { event ->
			when (event) {
				DynamicProductViewModel.UiEvent.ShowLoading -> {
					showProgress()
				}
				is DynamicProductViewModel.UiEvent.Error -> {
					showError(null, event.throwable) {}
				}
				is DynamicProductViewModel.UiEvent.ApiFail -> {
					showError(event.baseResponse, null) {}
				}
				DynamicProductViewModel.UiEvent.GoToPhotoSelection -> {
					startActivity(Intent(this@DynamicProductActivity, PhotoSelectionActivity::class.java).apply {
						putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, viewModel.productPreparing)
					})
				}
				DynamicProductViewModel.UiEvent.Back -> onBackPressed()
				DynamicProductViewModel.UiEvent.NavigateBack -> onBackPressed()
				// Opens MainActivity on tab position 3, then finishAffinity closes this activity
				// and the ones below it in the task.
				DynamicProductViewModel.UiEvent.GoToHome -> {
					val intent = Intent(this@DynamicProductActivity, MainActivity::class.java)
					intent.putExtra("tabPosition", 3)
					startActivity(intent)
					finishAffinity()
				}
				is DynamicProductViewModel.UiEvent.ShowFormError -> {
					// An errorType of 1 warns about an input area and 2 about an option area; null
					// or any other value shows nothing.
					when (event.errorType) {
						1 -> {
							showWarning(null, getString(R.string.warning_desc_input_area_dynamic), null) {}
						}
						2 -> {
							showWarning(null, getString(R.string.warning_desc_option_area_dynamic), null) {}
						}
					}
				}
				else -> Unit
			}
		}.launchIn(lifecycleScope)
	}
}
