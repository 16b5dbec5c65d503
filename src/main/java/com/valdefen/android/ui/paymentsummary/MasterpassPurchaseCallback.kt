package com.valdefen.android.ui.paymentsummary

import cardtek.masterpass.interfaces.TransactionListener
import cardtek.masterpass.response.InternalError
import cardtek.masterpass.response.ServiceError
import cardtek.masterpass.results.TransactionResult

/**
 * The wallet's answer to the summary's purchase: a paid purchase goes on to payment complete with
 * the basket's order, a refusal shows its text.
 */
class MasterpassPurchaseCallback(private val viewModel: PaymentSummaryViewModel) : TransactionListener {

    override fun onSuccess(result: TransactionResult) {
        viewModel.hideLoading()
        viewModel.onPurchaseSucceeded(viewModel.selectedBankIndex)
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
