/*
 * Holds the user repository for login checks, plus ordersEvent, the one-shot event that carries
 * order-list results to the orders activity.
 */
package com.valdefen.android.ui.myorders

import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.order.OrderListResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class MyOrdersViewModel(
    val userRepository: UserRepository,
) : BaseScreen() {
    val ordersEvent = SingleLiveEvent<Resource<OrderListResponse>>()
}
