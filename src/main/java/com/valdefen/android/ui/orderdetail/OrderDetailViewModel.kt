package com.valdefen.android.ui.orderdetail

import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.order.OrderDetailResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen

/**
 * Each operation on an order has its own single-delivery result, so an observer of one never sees
 * the state of another.
 */
class OrderDetailViewModel(val userRepository: UserRepository) : BaseScreen(){
    val orderDetailResult = SingleLiveEvent<Resource<OrderDetailResponse>>()
    val cancelResult = SingleLiveEvent<Resource<BaseResponse>>()
    val returnResult = SingleLiveEvent<Resource<BaseResponse>>()
    val refundResult = SingleLiveEvent<Resource<BaseResponse>>()
}
