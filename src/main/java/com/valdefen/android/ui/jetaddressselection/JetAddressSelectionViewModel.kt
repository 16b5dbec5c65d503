/*
 * A view model for a three-step address picker: city, then town, then neighbourhood. Each
 * selection from the overlay listener stores its model in selectedPlaces at the current step.
 * Steps 0 and 1 then load the next level into places and advance stepIndex, which rewrites the
 * header and summary labels. The third selection saves all three picks as JSON in the repository
 * preferences, sets a session flag and sends Next. Repository failures become Error events on a
 * buffered channel that the screen collects as a flow.
 */
package com.valdefen.android.ui.jetaddressselection

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.data.session.LiveSession
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.ui.common.place.PlaceOverlaySelectionFragment
import com.google.gson.Gson
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.jet.AddressPlaceModel
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject
import kotlinx.coroutines.launch

class JetAddressSelectionViewModel @Inject constructor(
    private val jetRepositoryImpl: JetProductRepository,
    private val liveSession: LiveSession,
    private val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    init {
        mergeAnalyticsHelper.logScreenView("jet-delivery-address-selection")
    }

    sealed class ViewEvent {
        data class ApiFail(val baseResponse: BaseResponse) : ViewEvent()
        data class Error(val throwable: Throwable) : ViewEvent()
        object Refresh : ViewEvent()
        object Back : ViewEvent()
        object Next : ViewEvent()
    }

    /**
     * Events sent while no one is collecting wait in the buffer, and receiveAsFlow hands each
     * event to only one collector.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * These are read when labels change on each step, so the screen must assign them before a town
     * or neighbourhood list loads.
     */
    var cityPlaceholder = ""
    var townPlaceholder = ""
    var hoodPlaceholder = ""

    val headerText = ObservableField("")
    val stepIndex = ObservableField(0)
    val summaryText = ObservableField("")
    val places = ObservableField<ArrayList<AddressPlaceModel>>()
    /**
     * Slots 0, 1 and 2 hold the city, town and neighbourhood picked at the matching step. A null
     * model is stored as is.
     */
    private var selectedPlaces = arrayOfNulls<AddressPlaceModel>(3)

    val placeSelectionListener =
        object : PlaceOverlaySelectionFragment.PlaceOverlaySelectionListener {

            override fun onItemSelected(index: Int, model: AddressPlaceModel?) {
                // The step shown decides what a tap means; a stepIndex outside 0 to 2 ignores the
                // selection.
                when (stepIndex.get()) {
                    0 -> {
                        selectedPlaces[0] = model
                        // stepIndex moves only after getTowns returns, so a failed load keeps the
                        // city list and step.
                        viewModelScope.launch { loadTowns(model?.id) }
                    }
                    1 -> {
                        selectedPlaces[1] = model
                        viewModelScope.launch { loadHoods(model?.id) }
                    }
                    2 -> {
                        selectedPlaces[2] = model
                        // The address is written before Next is sent, so the screen can finish on
                        // Next with the pick already stored.
                        jetRepositoryImpl.preferences.saveSelectedAddress(
                            Gson().toJson(
                                SelectedJetAddressModel(
                                    selectedPlaces[0],
                                    selectedPlaces[1],
                                    selectedPlaces[2]
                                )
                            )
                        )

                        liveSession.pickedJetViaContactForm.set(true)

                        viewModelScope.launch { submitAddress() }
                    }
                }
            }

        }

    fun loadCities() {
        viewModelScope.launch {
            try {
                places.set(jetRepositoryImpl.getCities())
            } catch (throwable: Throwable) {
                eventChannel.send(ViewEvent.Error(throwable))
            }
        }
    }

    private suspend fun loadTowns(cityId: Int?) {
        try {
            places.set(jetRepositoryImpl.getTowns(cityId))
            // The step and labels change only after the new list is set; an exception skips both.
            advanceStep()
        } catch (throwable: Throwable) {
            eventChannel.send(ViewEvent.Error(throwable))
        }
    }

    private suspend fun loadHoods(townId: Int?) {
        try {
            places.set(jetRepositoryImpl.getHoods(townId))
            advanceStep()
        } catch (throwable: Throwable) {
            eventChannel.send(ViewEvent.Error(throwable))
        }
    }

    private suspend fun submitAddress() {
        eventChannel.send(ViewEvent.Next)
    }

    private fun updateStepLabel(index: Int) {
        when (index) {
            0 -> {
                headerText.set(cityPlaceholder)
                summaryText.set("Şehir Seç")
            }
            1 -> {
                headerText.set(townPlaceholder)
                // String interpolation yields the text null when the city model or its name is
                // null.
                summaryText.set("${selectedPlaces[0]?.name}")
            }
            2 -> {
                headerText.set(hoodPlaceholder)
                // A city named A and a town named B give the summary "A, B".
                summaryText.set("${selectedPlaces[0]?.name}, ${selectedPlaces[1]?.name}")
            }
        }
    }

    /**
     * Going from step 1 to step 2 shows the neighbourhood placeholder with a "city, town" summary.
     * A null stepIndex stays null, and the labels fall back to the city step.
     */
    fun advanceStep() {
        val current = stepIndex.get()
        stepIndex.set(current?.plus(1))
        updateStepLabel(current?.plus(1) ?: 0)
    }
}
