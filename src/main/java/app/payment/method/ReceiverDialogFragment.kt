/*
 * Shows a bottom sheet with two payment buttons. Each button gets a PaymentOptionClickListener
 * that keeps a reference to this sheet and reads its arguments only when tapped. Once the root has
 * been laid out, the sheet's peek height is set to the root's measured height, so the whole
 * content shows in the collapsed state.
 */
package app.payment.method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.BaseBindingSheet
import tr.com.drarenor.valdefen.databinding.FragmentPaymentMethodBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valdefen.android.utility.extensions.waitForLayout
import app.ui.viewutils.ViewUtils

class ReceiverDialogFragment : BaseBindingSheet<FragmentPaymentMethodBinding>() {
    private lateinit var paymentMethodBinding: FragmentPaymentMethodBinding

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPaymentMethodBinding =
        FragmentPaymentMethodBinding.inflate(inflater, parent, false)

    override fun onBindingReleased() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        paymentMethodBinding = binding
        val frameLayout: LinearLayout = paymentMethodBinding.root
        // The root's height is zero until layout, so the height is read inside waitForLayout. The
        // root's parent is the view passed to BottomSheetBehavior.from.
        frameLayout.waitForLayout {
            val dialog = BottomSheetBehavior.from(paymentMethodBinding.root.parent as View)
            dialog.peekHeight = paymentMethodBinding.root.height
        }
        // Indices 0 and 1 must match the branches in PaymentOptionClickListener; changing either
        // side changes which screen a button opens.
        paymentMethodBinding.payAtTheDoorBTN.setOnClickListener(PaymentOptionClickListener(0, this))
        paymentMethodBinding.creditCardBTN.setOnClickListener(PaymentOptionClickListener(1, this))
        ViewUtils.setVisible(paymentMethodBinding.payAtTheDoorBTN, true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
