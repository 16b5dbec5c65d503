/*
 * Drives the payment method selection screen by inflating its view binding, installing the root as
 * content and giving each option a ClickListener whose index picks its action. bindClickListeners
 * reads the binding, so it depends on createContentView having assigned it first.
 */
package com.valdefen.android.ui.paymentcardmethod

import android.os.Bundle
import android.view.ViewGroup
import tr.com.drarenor.valdefen.databinding.ActivityPaymentCardMethodBinding
import com.valdefen.android.ui.payment.PaymentBaseActivity

class PaymentCardMethodActivity : PaymentBaseActivity() {

    lateinit var paymentCardMethodBinding: ActivityPaymentCardMethodBinding

    override fun bindClickListeners() {

        // Lets LiveData used by the layout's binding expressions follow this activity's lifecycle.
        paymentCardMethodBinding.lifecycleOwner = this
        // Index 0 makes this view go back.
        paymentCardMethodBinding.editTextTextUseMasterPassCard.setOnClickListener(ClickListener(
            0,
            this
        )
        )

        // Index 1 checks the session phone number, then opens either the save-phone screen or the
        // Masterpass card list.
        paymentCardMethodBinding.editTextTextUsePhone.setOnClickListener(
            ClickListener(
                1,
                this
            )
        )
        // Index 2 opens FenneFenActivity directly.
        paymentCardMethodBinding.editTextPayWithCard.setOnClickListener(
            ClickListener(
                2,
                this
            )
        )

    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {

        paymentCardMethodBinding = ActivityPaymentCardMethodBinding.inflate(layoutInflater)
        setContentView(paymentCardMethodBinding.root)
        return paymentCardMethodBinding.root
    }

}
