package app.order.detail

import app.remote.request.SendGiftUseCase
import com.valdefen.android.ui.orderdetail.OrderDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * Suspending body of the gift note update started by [OrderDetailViewModel].
 * @param viewModel instance of OrderDetailViewModel
 */

class UpdateGiftNoteTask(
    private val viewModel: OrderDetailViewModel,
    private val orderId: String,
    private val giftNote: String
) {
    /**
     * Builds the use case on each call, so each run sends the order id and note given to this
     * task.
     */
    suspend fun run() {
        val sendGiftUseCase = SendGiftUseCase(viewModel.userRepository, orderId, giftNote)

        // Every result emitted by the use case is handed on to the view model
        sendGiftUseCase.asFlow().flowOn(Dispatchers.IO).collect {
            viewModel.refundResult.postValue(it)
        }
    }
}
