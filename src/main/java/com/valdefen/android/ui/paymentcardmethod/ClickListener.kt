/*
 * Routes taps on the payment method screen: one listener is built per button with a fixed index,
 * and onClick switches on that index to go back or open the next screen. Every branch casts the
 * host to PaymentCardMethodActivity. Forwarding branches copy the receiver id extra from the
 * host's launching intent onto the new intent.
 */
package com.valdefen.android.ui.paymentcardmethod

import android.content.Intent
import android.view.View
import app.session.Session
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.ui.savephone.SavePhoneActivity
import com.valdefen.android.utility.Constants

// index 0: go back, 1: pay with a Masterpass card, 2: pay with a credit card
class ClickListener(private val index: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (index) {
            // A host of any other type makes this cast throw ClassCastException.
            0 -> (host as PaymentCardMethodActivity).onBackPressed()
            1 -> {

                // Creates the session lazily, so the phone number check below reads a non-null
                // instance.
                if (Session.instance == null) {
                    Session.instance = Session()
                }
                // Without a phone number in the session it has to be saved first
                if (Session.instance.phoneNumber.isNullOrBlank()) {

                    val intent =
                        Intent(host as PaymentCardMethodActivity, SavePhoneActivity::class.java)
                    // Forwards the receiver id the host was started with, or -1 when that extra is
                    // absent.
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_RECEIVER_ID,
                        host.intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1)
                    )
                    host.startActivity(intent)

                } else {
                    val intent =
                        Intent(host as PaymentCardMethodActivity, MasterpassCardListActivity::class.java)
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_RECEIVER_ID,
                        host.intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1)
                    )
                    host.startActivity(intent)
                }

            }
            // Unlike index 1, this branch opens its screen without checking the session.
            2 -> {

                val intent =
                    Intent(host as PaymentCardMethodActivity, FenneFenActivity::class.java)
                intent.putExtra(
                    Constants.ArgumentsConstants.ARG_RECEIVER_ID,
                    host.intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1)
                )
                host.startActivity(intent)

            }
            else -> throw NullPointerException()
        }

    }
}
