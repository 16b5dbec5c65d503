/*
 * Shows an alert dialog with a single text field; OK passes the typed text to onConfirm.
 */
package com.valdefen.android.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for one line of text; confirming hands it to onConfirm.
 */
class EditDialog : DialogFragment() {

    /**
     * A plain field with a no-op default, so it is lost if the dialog is recreated.
     */
    var onConfirm: (String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        // Both buttons close the dialog; only OK calls onConfirm.
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance() = EditDialog()
    }
}
