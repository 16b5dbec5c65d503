/*
 * Drives the jet product detail screen: it loads a product for the saved hood, exposes it through
 * observable fields for data binding, and turns server results and user actions into one-shot
 * events. Every outward signal goes through eventChannel, which the screen reads as events, and
 * each send runs in viewModelScope, so pending sends stop when the view model is cleared. The
 * basket and delivery-time paths read productDetail and selectedHoodId, which stay null and -1
 * until getJetProductDetail has run. After a successful load, the server's nextAction string picks
 * which follow-up event, if any, is fired.
 */
package com.valdefen.android.ui.jetproductdetail

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.data.remote.repository.JetProductDetailRequest
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.data.remote.result.JetProductResult
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import app.ui.delivery.DeliveryTimeListener
import app.api.base.Resource
import app.api.request.CartRepository
import com.valdefen.android.data.remote.model.ProductDetailModel
import com.valdefen.android.data.remote.model.ProductDetailResponse
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.jet.DeliveryTimeModel
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import com.valdefen.android.utility.analytics.AnalyticsActions
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class JetProductDetailViewModel(private val jetRepositoryImpl: JetProductRepository, private val mergeAnalyticsHelper: MergeAnalyticsHelper) : BaseViewModel() {
    /**
     * With BUFFERED capacity, send suspends once the buffer is full, so an unread backlog pauses
     * the sending coroutines instead of dropping events.
     */
    val eventChannel = Channel<JetProductDetailEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, and events sent while nobody collects
     * wait in the buffer.
     */
    val events = eventChannel.receiveAsFlow() // outside access
    val productDetail = ObservableField<ProductDetailModel?>()
    /**
     * -1 means no saved address; null comes from a saved address that has no hood.
     */
    var selectedHoodId: Int? = -1
        private set
    val hoodText = ObservableField("")
    var deliveryTimeText = ObservableField<String?>()
    /**
     * Holds the nextAction of the last successful response, and becomes null when that response
     * was null.
     */
    private var currentNextAction: String? = "ChooseDeliveryTime"
    var selectedDeliveryTime: DeliveryTimeModel? = null
        private set
    /**
     * This flag and the next are set from outside; they gate the automatic picker and the
     * NavigateProductFlow event.
     */
    var isDeliveryTimeEnabled: Boolean = false
    var isDeliveryTimeVisible: Boolean = false

    fun getJetProductDetail(hoodProductId : Int){
        // The stored address is kept as a JSON string and parsed here
        val jetSellingAddress: SelectedJetAddressModel? = jetRepositoryImpl.preferences.getJetSellingAddress()?.let { Gson().fromJson(it, SelectedJetAddressModel::class.java) }
        if (jetSellingAddress != null) {
            // Null names print literally, so a missing town gives "null / X".
            hoodText.set("${jetSellingAddress.jetTown?.name} / ${jetSellingAddress.jetHood?.name}")
            // set notifies only when the value changes, so notifyChange forces bound views to
            // refresh even when the text is the same.
            hoodText.notifyChange()
            selectedHoodId = jetSellingAddress.jetHood?.id
        } else {
            selectedHoodId = -1
        }
        viewModelScope.launch {
            // The hood id sent may be -1 or null, as set above.
            JetProductDetailRequest(jetRepositoryImpl, hoodProductId, selectedHoodId).execute()
                .flowOn(Dispatchers.IO)
                .collect {
                // Sent for every emission before the branch, so the screen gets it ahead of
                // Loading, Success, failure and even Cancelled results.
                eventChannel.send(JetProductDetailEvent.AddressLoadingEvent)
                when (it) {
                    is JetProductResult.Loading -> eventChannel.send(JetProductDetailEvent.LoadingEvent)
                    is JetProductResult.Success -> {
                        // The success payload must be a ProductDetailResponse or null; any other
                        // type makes this cast throw.
                        val data = it.data as ProductDetailResponse?
                        productDetail.set(data?.productDetailModel)
                        productDetail.notifyChange()
                        eventChannel.send(JetProductDetailEvent.SuccessProductDetail(data))
                        // A null or unrecognised nextAction matches no branch and fires no
                        // follow-up; "ChooseDeliveryTime" opens the picker only while
                        // isDeliveryTimeEnabled is true.
                        when (data?.nextAction) {
                            "AddressNavigationRedirect" -> onClickAddress()
                            "ChooseDeliveryTime" -> {  if (isDeliveryTimeEnabled) openDatePickerDialog(productDetail.get()?.deliveryTimes) }
                            "ShowGoToBasketPopup" -> showGoToBasketPopup()
                            "InvalidHood" -> openInvalidHoodPopup()
                            "InvalidProductForSeller" -> openInvalidProductForSeller()
                            "OutOfBusiness" -> showOutOfBusiness()
                        }
                        // Assigned after the follow-up is dispatched, so it still holds the
                        // earlier value while that branch runs.
                        currentNextAction = data?.nextAction
                    }
                    is JetProductResult.ApiFail -> eventChannel.send(JetProductDetailEvent.ApiFail(it.baseResponse))
                    is JetProductResult.Error -> eventChannel.send(JetProductDetailEvent.Error(it.throwable))
                    // Cancellation sends nothing further.
                    JetProductResult.Cancelled -> Unit

                }
            }
        }
    }

    /** A product with nothing to prepare goes to the basket, then on to the basket screen. */
    fun productSaveTask(productId: Int, deliveryTime: Int?, hoodId: Int?) =
        saveToBasket(productId) { itemId, sellerHoodProductId -> JetProductDetailEvent.GoToBasketScreen(itemId, sellerHoodProductId) }

    /** A bundle goes to the basket, then on to its add-on products. */
    fun bundleSaveTask(productId: Int, deliveryTime: Int?, hoodId: Int?) =
        saveToBasket(productId) { itemId, sellerHoodProductId -> JetProductDetailEvent.GoToAddOnOrders(itemId, sellerHoodProductId) }

    /**
     * The add-to-basket request the product detail screen sends; it has no field for the hood or
     * the delivery time, so neither reaches the basket.
     */
    private fun saveToBasket(productId: Int, next: (Int?, Int?) -> JetProductDetailEvent) {
        // A new CartRepository is built for each call from the product repository's apiHelper and
        // preferences.
        viewModelScope.launch {
            CartRepository(jetRepositoryImpl.apiHelper, jetRepositoryImpl.preferences).uploadPhoto(productId).collect {
                when (it) {
                    is Resource.Loading -> eventChannel.send(JetProductDetailEvent.LoadingEvent)
                    is Resource.Success -> eventChannel.send(next(it.data.body()?.createdBasketItemId, productDetail.get()?.sellerHoodProductId))
                    is Resource.ApiFail -> eventChannel.send(JetProductDetailEvent.ApiFail(it.baseResponse))
                    is Resource.Failure -> eventChannel.send(JetProductDetailEvent.Error(it.throwable))
                }
            }
        }
    }

    /**
     * Takes an index into the product's images; the list is read when the handler is called,
     * before the launch, and is null if no product is loaded.
     */
    val addressSelectionHandler: (Int) -> Unit = { position ->
        val imageList = productDetail.get()?.images
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.OpenImageZoomScreen(
                    position,
                    imageList
                )
            )
        }
    }


    fun onClickAddress() {
        // Logged at once, before the event is queued, and also when the server's nextAction
        // triggers this rather than a tap.
        mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.JET_DETAIL_CLICK_ADDRESS)
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.OpenAddressEvent
            )
        }
    }


    fun openDatePickerDialog(deliveryTimes: ArrayList<DeliveryTimeModel>?) {
        // Also logged when the picker opens automatically after a load.
        mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.JET_DETAIL_CLICK_PICKER)
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.OpenDatePickerDialog(
                    deliveryTimes
                )
            )
        }
    }

    fun openInvalidProductForSeller() {
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.InvalidProductForSellerEvent
            )
        }
    }

    fun showOutOfBusiness() {
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.OutOfBusinessEvent
            )
        }
    }

    fun showGoToBasketPopup() {
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.GoToBasketPopupEvent
            )
        }
    }

    fun openInvalidHoodPopup() {
        viewModelScope.launch {
            eventChannel.send(
                JetProductDetailEvent.InvalidHoodEvent
            )
        }
    }

    var deliveryTimeListener: DeliveryTimeListener = object : DeliveryTimeListener {
        override fun onClick(deliveryTimeModel: DeliveryTimeModel) {
            // Kept so later reads use the last chosen slot; the fields reset only when the view
            // model is rebuilt.
            selectedDeliveryTime = deliveryTimeModel
            // Prefers displayContent unless it is null or blank: content " " with title "Today"
            // shows "Today".
            deliveryTimeText.set(if(!deliveryTimeModel.displayContent.isNullOrBlank()) selectedDeliveryTime?.displayContent else selectedDeliveryTime?.displayTitle)
            // The text above is updated even when both flags are false; only the navigation event
            // is held back.
            if (isDeliveryTimeEnabled || isDeliveryTimeVisible) {
                viewModelScope.launch {
                    eventChannel.send(
                        JetProductDetailEvent.NavigateProductFlow(
                            productDetail.get()?.sellerHoodProductId,
                            selectedDeliveryTime?.value,
                            selectedHoodId
                        )
                    )
                }
            }
        }
    }

    /**
     * Sealed, so a when over these events on the screen can be checked for covering each subtype.
     */
    sealed class JetProductDetailEvent {
        /** General Product Detail Events **/
        data class Error(val throwable: Throwable) : JetProductDetailEvent()
        object LoadingEvent : JetProductDetailEvent()
        object AddressLoadingEvent : JetProductDetailEvent()
        object OpenAddressEvent : JetProductDetailEvent()
        object ClickAddressEvent : JetProductDetailEvent()
        object InvalidHoodEvent : JetProductDetailEvent()
        object InvalidProductForSellerEvent : JetProductDetailEvent()
        object OutOfBusinessEvent : JetProductDetailEvent()
        object GoToBasketPopupEvent : JetProductDetailEvent()

        data class SuccessProductDetail(val productDetailResponse: ProductDetailResponse?) : JetProductDetailEvent()
        data class ApiFail(val baseResponse: BaseResponse) : JetProductDetailEvent()
        data class ShareButtonClick(val url: String?) : JetProductDetailEvent()
        data class GoToBasketScreen(val createdBasketItemId: Int?, val sellerHoodProductId: Int?) : JetProductDetailEvent()
        data class GoToAddOnOrders(val createdBasketItemId: Int?, val sellerHoodProductId: Int?) : JetProductDetailEvent()
        data class OpenImageZoomScreen(val selectedPosition: Int, val imageList: ArrayList<String>?) : JetProductDetailEvent()
        data class OpenDatePickerDialog(val deliveryTimes: ArrayList<DeliveryTimeModel>?) : JetProductDetailEvent()
        /**
         * Fields are var, so a receiver can change them after the event is sent.
         */
        data class NavigateProductFlow(var productId: Int?, var deliveryTime: Int?, var hoodId: Int?) : JetProductDetailEvent()
    }

}
