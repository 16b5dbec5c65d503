/*
 * Click handler shared by the input dialog's buttons, where the action code given at construction
 * chooses cancel or submit.
 */
package f.a.a.a.inputdialog

import android.view.View

class InputDialogClickListener(
    private val action: Int,
    private val dialog: TextInputDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View) {

        // 0: cancel, 1: submit the entered text if it is not blank
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // On blank input the dialog stays open and onSubmit is not called.
                if (dialog.binding.input.text.toString().isNotBlank()) {
                    dialog.onSubmit?.invoke(dialog.binding.input.text.toString())
                    dialog.dismiss()
                }
            }
            else -> throw KotlinNullPointerException()
        }

    }

}
