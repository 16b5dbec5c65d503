/*
 * Confirm-button listener for the expiry picker dialog. It reads the month and year pickers,
 * writes them into the card form's expiry field, moves focus to the CVC field and closes the
 * dialog.
 */
package app.fennefen.listeners

import android.app.Dialog
import android.view.View
import android.widget.NumberPicker
import app.resources.ViewIds
import com.valdefen.android.ui.fennefen.FenneFenActivity

class ExpiryConfirmClickListener(private val activity: FenneFenActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Writes the picked expiry as "MM / YYYY", padding single-digit months with a zero
        activity.fenneFenBinding.expiryDateEt.setText(StringBuilder().append(if (dialog.findViewById<NumberPicker>(ViewIds.npMonth).value < 10) (StringBuilder().append("0").append(dialog.findViewById<NumberPicker>(ViewIds.npMonth).value)).toString() else dialog.findViewById<NumberPicker>(ViewIds.npMonth).value).append(" / ").append(dialog.findViewById<NumberPicker>(ViewIds.npYear).value).toString())
        activity.fenneFenBinding.cvcEt.requestFocus()
        dialog.dismiss()
    }
}
