package app.myorders

import app.remote.request.OrderListRequest
import com.valdefen.android.ui.myorders.MyOrdersViewModel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

// loads the order list on the IO dispatcher and posts each result to ordersEvent
suspend fun MyOrdersViewModel.OrderListLoader() {
  // The flow is collected inside this suspend call, so it returns only after the request flow
  // completes.
  OrderListRequest(userRepository).asFlow().flowOn(Dispatchers.IO)
    .collect {
      ordersEvent.postValue(it)
    }
}
