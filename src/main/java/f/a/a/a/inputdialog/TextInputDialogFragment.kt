/*
 * Dialog fragment that takes a short text entry and passes it to onSubmit. createBinding inflates
 * the layout, and onViewCreated then wires it: each button gets an InputDialogClickListener that
 * points back at this fragment, and the input field gets its filters.
 */
package f.a.a.a.inputdialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BaseBindingSheet
import tr.com.drarenor.valdefen.databinding.FragmentInputDialogBinding

class TextInputDialogFragment : BaseBindingSheet<FragmentInputDialogBinding>() {

    /**
     * The caller sets this before the dialog is shown. If it is null, OK still dismisses on
     * non-blank text, but nothing receives that text.
     */
    var onSubmit: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * The returned binding is later read back as binding in onViewCreated.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInputDialogBinding {
        return FragmentInputDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.cancelBTN.setOnClickListener(
            InputDialogClickListener(
                0,
                this@TextInputDialogFragment
            )
        )
        binding.okBTN.setOnClickListener(
            InputDialogClickListener(
                1,
                this@TextInputDialogFragment
            )
        )

        // Setting filters replaces any filters from the layout. The character filter runs first,
        // then the 20-character length cap.
        binding.input.filters = arrayOf<InputFilter>(
            NameCharacterFilter,
            InputFilter.LengthFilter(20)
        )

    }

    override fun onBindingReleased() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
