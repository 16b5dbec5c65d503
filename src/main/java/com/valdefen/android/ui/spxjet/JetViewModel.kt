/*
 * Backs a jet-delivery home screen: it exposes observable flags and texts for data binding and
 * logs one screen view when it is created. Category and product taps arrive through its feed
 * listener and are turned into NavigationEvent values. These are sent through a buffered channel,
 * so collectors of events get each tap as an event and do the navigation themselves.
 */
package com.valdefen.android.ui.spxjet

import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.MessageBarActionModel
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import app.session.Session
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.ui.home.feed.listener.HomeFeedListener
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import androidx.databinding.ObservableField
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class JetViewModel(
        jetRepositoryImpl: JetProductRepository,
        private val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {

    /**
     * Buffered, so a send from a tap suspends only when the buffer is full; each event is
     * delivered to a single receiver.
     */
    val events = Channel<NavigationEvent>(Channel.BUFFERED)

    init {
        events.receiveAsFlow()
    }

    /**
     * Computed once at construction from the session's country, so a later change of country does
     * not update it.
     */
    val isTurkey = ObservableField<Boolean>(
            when (Session.getInstance().countryId) {
                Constants.CountryId.TURKEY -> true
                else -> false
            }
    )

    val isLoading = ObservableField<Boolean>(false)

    val searchText = ObservableField("")

    val pageTitle = ObservableField<String>("")

    val isRefreshing = ObservableField(false)

    /**
     * Init blocks and initialisers run in declaration order, so this runs once per instance and
     * each new view model logs one screen view.
     */
    init {
        mergeAnalyticsHelper.logScreenView("jet-delivery-home")
    }

    /**
     * Jet page Messagebar pseudo product
     */
    val messageBarProduct = HomeFeedProductModel("MessageBar", "", null, null, null, null, null, null)

    init {
        // the product list itself starts empty
        arrayListOf(messageBarProduct)
    }

    /**
     * Holds null until a list is set.
     */
    val products = ObservableField<ArrayList<HomeFeedProductModel>>()

    /**
     * A var, so callers can replace this default; onClick and message-bar actions do nothing here.
     */
    var listener: HomeFeedListener = object : HomeFeedListener {

        override fun onClick() {

        }

        override fun onCategoryClick(categoryId: Int, categoryName: String) {
            // Launched in viewModelScope, so a send still waiting on a full buffer is cancelled
            // when the view model is cleared.
            viewModelScope.launch {
                events.send(
                        NavigationEvent.NavigateJetCategory(categoryId, categoryName)
                )
            }
        }

        override fun onProductClick(productId: Int) {
            viewModelScope.launch {
                events.send(
                        NavigationEvent.NavigateProductDetail(productId)
                )
            }
        }

        override fun onMessageBarActionClick(messageBarAction: MessageBarActionModel?) {
        }
    }

    sealed class NavigationEvent {
        data class NavigateJetCategory(var id: Int, var name: String): NavigationEvent()
        data class NavigateProductDetail(val productId: Int): NavigationEvent()
    }
}
