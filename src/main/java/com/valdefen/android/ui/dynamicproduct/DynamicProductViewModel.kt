/*
 * Loads a product's customization data and records the user's choices as key/value request models.
 * loadProduct stores the repository response in an observable field that the layout binds to. The
 * UI calls optionListener, which upserts entries in requestModels by key. A load failure is sent
 * through a buffered channel that the activity reads as a flow.
 */
package com.valdefen.android.ui.dynamicproduct

import androidx.databinding.ObservableField
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import app.core.android.ui.screen.adapter.listener.OptionListener
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.dynamicproduct.DynamicProductRequestModel
import com.valdefen.android.data.remote.model.dynamicproduct.DynamicProductResponse
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class DynamicProductViewModel(private val productRepositoryImpl: ProductRepository) : BaseViewModel() {

	/**
	 * With a BUFFERED channel, send does not suspend until the buffer is full, so events queue up
	 * while no collector is active.
	 */
	private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
	val events = eventChannel.receiveAsFlow()

	var index = 0

	sealed class UiEvent {
		object ShowLoading : UiEvent()
		object NavigateBack : UiEvent()
		data class Error(val throwable: Throwable) : UiEvent()
		data class ApiFail(val baseResponse: BaseResponse) : UiEvent()
		object GoToHome : UiEvent()
		object GoToPhotoSelection : UiEvent()
		object Back : UiEvent()
		data class ShowFormError(val errorType: Int?) : UiEvent()
		object None : UiEvent()
	}

	var productPreparing: ArgProductPreparingModel? = null
	var responseLiveData = ObservableField<DynamicProductResponse>()

	/**
	 * Holds one entry per key. A repeated key overwrites the value, and null keys also collapse
	 * into a single entry.
	 */
	var requestModels = arrayListOf<DynamicProductRequestModel>()

	val optionListener = object : OptionListener {
		override fun onOptionSelected(customizationIndex: Int, optionIndex: Int, key: String?, value: String?) {
			// Example: selecting key "size" with value "M" adds an entry; selecting "size" with
			// "L" later changes that entry's value to "L".
			val model = requestModels.find { it.key == key }
			if (model != null) {
				model.apply {
					this.key = key
					this.value = value
				}
			} else {
				requestModels.add(DynamicProductRequestModel(key = key, value = value))
			}
			// A photo selector option shows its image as the title of the first customization item
			if (responseLiveData.get()?.dynamicProductCustomization?.customizationData?.get(customizationIndex)?.isPhotoSelector == true) {
				responseLiveData.get()?.dynamicProductCustomization?.customizationData?.get(0)?.title =
					responseLiveData.get()?.dynamicProductCustomization?.customizationData?.get(customizationIndex)?.options?.get(
						optionIndex
					)?.imageUrl
				// Changing title inside the held object does not fire the field's change callback,
				// so notifyChange makes the bound views read it again.
				responseLiveData.notifyChange()
			}
		}

		// Uses the same upsert by key as onOptionSelected but does not update a photo title; note
		// that value comes before key in this signature.
		override fun onOptionChanged(customizationIndex: Int, value: String?, key: String?) {
			val model = requestModels.find { it.key == key }
			if (model != null) {
				model.apply {
					this.key = key
					this.value = value
				}
			} else {
				requestModels.add(DynamicProductRequestModel(key = key, value = value))
			}
		}
	}

	// Loads the product customization for the given product id
	suspend fun loadProduct(productId: Int?) {
		try {
			// On success the response replaces the field's value. On an exception the previous
			// value stays and an Error event is queued for the activity.
			responseLiveData.set(productRepositoryImpl.getDynamicProduct(productId))
		} catch (exception: Exception) {
			eventChannel.send(UiEvent.Error(exception))
		}
	}
}
