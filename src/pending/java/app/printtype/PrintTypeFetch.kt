package app.printtype

import app.api.request.FetchPrintTypeRequest
import app.inapp.util.CoroutineUtils
import com.valdefen.android.ui.printtype.PrintTypeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * The request's flow is moved to the IO dispatcher, and each emitted result is written to
 * printTypeResult as it arrives, so observers can see every emission in order.
 */
suspend fun PrintTypeViewModel.fetchPrintType(typeId: Int) {
    with(CoroutineUtils.flowOnDispatcher(FetchPrintTypeRequest(productRepository,typeId).asFlow(), Dispatchers.IO)) {
        collect {
            printTypeResult.value = it
        }
    }
}
