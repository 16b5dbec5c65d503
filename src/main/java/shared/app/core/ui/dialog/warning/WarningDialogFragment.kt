/*
 * Shows a JetWarningDialogModel as an AlertDialog and forwards its button clicks to the listener.
 * newInstance stores the model in the arguments bundle under ARG_MODEL and sets the listener, and
 * onCreateDialog reads the model back under the same key.
 */
package shared.app.core.ui.dialog.warning

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valdefen.android.data.remote.model.jet.JetWarningDialogModel

/**
 * The same-day (jet) warning: the model's text with its positive and, when given, negative button.
 */
class WarningDialogFragment : DialogFragment() {

    interface WarningDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    var listener: WarningDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the fragment has no arguments. A bundle without the model
        // leaves the message and the button label null.
        val model = requireArguments().getParcelable<JetWarningDialogModel>(ARG_MODEL)
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(model?.desc)
            .setPositiveButton(model?.positiveButtonString) { _, _ -> listener?.onPositiveClick() }
        // A null negative label means the warning offers one button only.
        model?.negativeButtonString?.let { builder.setNegativeButton(it) { _, _ -> listener?.onNegativeClick() } }
        return builder.create()
    }

    companion object {
        private const val ARG_MODEL = "warningModel"

        fun newInstance(model: JetWarningDialogModel, listener: WarningDialogListener) =
            WarningDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_MODEL, model) }
                // The listener is a plain field and not part of the arguments, so a fragment the
                // system recreates has a null listener and the ?. calls drop the clicks.
                this.listener = listener
            }
    }
}
