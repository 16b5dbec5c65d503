/*
 * Collects the repository flow for the chosen product and print type, storing each emitted result
 * in optionsResult for observers.
 */
package app.printtype

import com.valdefen.android.ui.printtype.PrintTypeViewModel

suspend fun PrintTypeViewModel.getOptionList(viewModel: PrintTypeViewModel, prevState: Int?, productId: Int, printType: String?, optionId: Int?) {
    viewModel.productRepository.addItemToCart(prevState, productId, printType, optionId).collect {
        viewModel.optionsResult.value = it
    }
}
