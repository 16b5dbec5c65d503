/*
 * Holds the state for a data-bound dialog: a list of gift models, an observable list of note texts
 * and an observable loading flag.
 */
package com.valdefen.android.ui.common.components.dialog.selectgiftnote

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.GiftNoteModel

class GiftNoteDialogViewModel : BaseScreen() {
	var gifts = arrayListOf<GiftNoteModel>()
	var noteTexts = ObservableField<ArrayList<String>>()
	var loading = ObservableBoolean(false)
}
