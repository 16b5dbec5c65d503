package app.myorders

import app.remote.request.OrderListRequest
import com.valdefen.android.ui.myorders.MyOrdersViewModel
import f.m.a.v0.w
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

// loads the order list on the IO dispatcher and posts each result to ordersEvent
suspend fun MyOrdersViewModel.OrderListLoader() {
  // The flow is collected inside this suspend call, so it returns only after the request flow
  // completes.
  w.L(OrderListRequest(userRepository).asFlow(), Dispatchers.IO)
    .collect {
      ordersEvent.set(it)
    }
}
