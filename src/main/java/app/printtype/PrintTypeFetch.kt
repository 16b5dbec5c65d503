/*
 * Runs the print-type request for the given id on the IO dispatcher and stores each emitted result
 * in the view model's printTypeResult.
 */
package app.printtype

import kotlinx.coroutines.flow.flowOn

import app.api.request.FetchPrintTypeRequest
import com.valdefen.android.ui.printtype.PrintTypeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun PrintTypeViewModel.fetchPrintType(typeId: Int) {
    with(FetchPrintTypeRequest(productRepository,typeId).asFlow().flowOn(Dispatchers.IO)) {
        collect {
            printTypeResult.value = it
        }
    }
}
