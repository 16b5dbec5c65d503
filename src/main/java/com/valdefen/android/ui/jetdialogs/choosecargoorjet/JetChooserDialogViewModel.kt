/*
 * Holds observable flags for a chooser dialog; setDialogState records whether cargo or jet
 * applies, sets showProgress to true and then forces a change notification on it.
 */
package com.valdefen.android.ui.jetdialogs.choosecargoorjet

import androidx.databinding.ObservableField

import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.ui.base.viewmodel.BaseViewModel

class JetChooserDialogViewModel(jetRepositoryImpl: JetProductRepository) : BaseViewModel()
{
    val showProgress = ObservableField(false)
    val isCargo = ObservableField(false)
    val isJet = ObservableField(false)

    fun setDialogState(isCargo: Boolean, isJet: Boolean)
    {
        showProgress.set(true)
        this.isCargo.set(isCargo)
        this.isJet.set(isJet)
        // Fires even if showProgress was already true, since ObservableField.set alone notifies
        // only when the value changes.
        showProgress.notifyChange()
    }

}
