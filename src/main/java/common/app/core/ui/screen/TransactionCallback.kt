package common.app.core.ui.screen

import cardtek.masterpass.interfaces.TransactionListener
import cardtek.masterpass.response.InternalError
import cardtek.masterpass.response.ServiceError
import cardtek.masterpass.results.TransactionResult
import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationViewModel

/**
 * The wallet's answer to a purchase's 3-D Secure validation: a validated purchase completes the
 * basket's order, a refusal shows its text.
 */
class TransactionCallback(private val viewModel: Masterpass3DValidationViewModel) : TransactionListener {

    override fun onSuccess(result: TransactionResult) {
        viewModel.hideLoading()
        viewModel.onTransactionValidated(viewModel.purchaseMethodArg?.basketId)
    }

    override fun onServiceError(error: ServiceError) {
        viewModel.hideLoading()
        viewModel.openWarningDialog(error.responseDesc)
    }

    override fun onInternalError(error: InternalError) {
        viewModel.hideLoading()
        viewModel.openWarningDialog(error.errorDesc)
    }
}
