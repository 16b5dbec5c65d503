/*
 * Keeps four single-delivery result events for order detail, cancel, return and refund, and starts
 * order work as coroutines in viewModelScope. Each public method hands the actual work to an
 * external coroutine or task object, passing this view model and the order id. The work is
 * cancelled when viewModelScope is cleared.
 */
package com.valdefen.android.ui.orderdetail

import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.order.OrderDetailResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import app.order.detail.DeleteOrderCoroutine
import app.order.detail.GetOrderDetailCoroutine
import app.order.detail.UpdateGiftNoteTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OrderDetailViewModel(val userRepository: UserRepository) : BaseScreen(){
    val orderDetailResult = SingleLiveEvent<Resource<OrderDetailResponse>>()
    val cancelResult = SingleLiveEvent<Resource<BaseResponse>>()
    val returnResult = SingleLiveEvent<Resource<BaseResponse>>()
    val refundResult = SingleLiveEvent<Resource<BaseResponse>>()

    /**
     * The id is an Int here but a String in the delete and gift-note calls, so callers must
     * convert accordingly.
     */
    fun getOrderDetail(orderId: Int) = viewModelScope.launch(block = GetOrderDetailCoroutine(this, orderId))

    fun deleteOrder(orderId: String) = viewModelScope.launch(block = DeleteOrderCoroutine(this, orderId))

    /**
     * A lambda is used instead of the block parameter because UpdateGiftNoteTask is invoked
     * through run().
     */
    fun updateGiftNote(orderId: String, giftNote: String) =
        viewModelScope.launch { UpdateGiftNoteTask(this@OrderDetailViewModel, orderId, giftNote).run() }
}
