package com.valdefen.android.ui.payment

import app.ui.dialog.BaseActivity

/**
 * Base of the payment-choice screens: their views are set up by binding the choices' click
 * listeners.
 */
abstract class PaymentBaseActivity : BaseActivity() {

    protected abstract fun bindClickListeners()

    override fun setupViews() = bindClickListeners()
}
