package com.valdefen.android.ui.giftnote

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.valdefen.android.data.remote.model.GiftNoteModel
import com.valdefen.android.ui.common.components.dialog.selectgiftnote.GiftNoteDialogViewModel

/**
 * Lets the user write a gift note, or start from one of the notes of a gift note theme; the
 * result goes to the callback given to buildDialog.
 */
class GiftNoteDialog : DialogFragment() {

    interface GiftNoteCallback {
        fun onGiftNoteChanged(giftNote: String)
        fun onGiftNoteDismissed()
        fun onGiftNoteSelected(giftNote: GiftNoteModel)
    }

    private val viewModel: GiftNoteDialogViewModel by viewModels()
    private var callback: GiftNoteCallback? = null
    private var themes: ArrayList<GiftNoteModel>? = null

    fun buildDialog(callback: GiftNoteCallback, themes: ArrayList<GiftNoteModel>?): GiftNoteDialog {
        this.callback = callback
        this.themes = themes
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        themes?.let { viewModel.gifts = it }
        val noteInput = EditText(requireContext())
        val builder = AlertDialog.Builder(requireContext())
            .setView(noteInput)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onGiftNoteChanged(noteInput.text.toString()) }
        if (viewModel.gifts.isNotEmpty()) {
            // Picking a theme fills the note with its first note, for the user to change.
            builder.setSingleChoiceItems(viewModel.gifts.map { it.title }.toTypedArray(), -1) { _, which ->
                val theme = viewModel.gifts[which]
                viewModel.noteTexts.set(theme.notes)
                callback?.onGiftNoteSelected(theme)
                noteInput.setText(theme.notes?.firstOrNull() ?: "")
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onGiftNoteDismissed()
    }
}
