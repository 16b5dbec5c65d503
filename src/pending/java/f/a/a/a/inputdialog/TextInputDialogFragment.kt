package f.a.a.a.inputdialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BaseBindingSheet
import tr.com.drarenor.valdefen.databinding.FragmentInputDialogBinding
import q2.a0.a

class TextInputDialogFragment : BaseBindingSheet() {

    var onSubmit: ((String) -> Unit)? = null
    lateinit var binding: FragmentInputDialogBinding

    override fun N(savedInstanceState: Bundle?) {
        super.N(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * The returned binding is later read back as viewBinding in l0.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): a {
        return FragmentInputDialogBinding.inflate(inflater, container, false)
    }

    override fun l0(rootView: View, container: Bundle?) {

        // Fails if called before createBinding has produced a binding.
        binding = viewBinding!! as FragmentInputDialogBinding

        binding.cancelBTN.setOnClickListener(
            InputDialogClickListener(
                0,
                this@TextInputDialogFragment
            )
        )
        // Action 1 submits; action 0 on cancel just closes the dialog.
        binding.okBTN.setOnClickListener(
            InputDialogClickListener(
                1,
                this@TextInputDialogFragment
            )
        )

        // Replaces any filters set in the layout; the character filter runs before the
        // 20-character length cap.
        binding.input.filters = arrayOf<InputFilter>(
            NameCharacterFilter,
            InputFilter.LengthFilter(20)
        )

    }

    override fun onBindingReleased() {

    }

    override fun T() {
        super.T()
    }

}
