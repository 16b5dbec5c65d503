/*
 * Bottom sheet for entering a gift code, built on BaseBindingSheet with FragmentGiftCodeBinding.
 * onViewCreated wires the cancel and use buttons to GiftCodeClickListener handlers, which read
 * this fragment's binding and onSubmit.
 */
package app.giftcode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.BaseBindingSheet
import tr.com.drarenor.valdefen.databinding.FragmentGiftCodeBinding

class GiftCodeFragment : BaseBindingSheet<FragmentGiftCodeBinding>() {


    /**
     * The caller sets this before the user submits. If it is null, a submitted code is dropped but
     * the sheet still dismisses.
     */
    var onSubmit: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGiftCodeBinding =
        FragmentGiftCodeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created by createBinding before onViewCreated runs.
        binding.also {
            it.cancelBTN.setOnClickListener(GiftCodeClickListener.Cancel(this))
            it.useGiftCodeBTN.setOnClickListener(GiftCodeClickListener.UseGiftCode(this))
        }
    }

    override fun onBindingReleased() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
