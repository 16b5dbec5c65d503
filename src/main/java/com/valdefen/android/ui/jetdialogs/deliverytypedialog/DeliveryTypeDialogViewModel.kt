/*
 * Holds observable flags for a delivery type dialog; setDialogState sets showProgress to true,
 * stores isCargo and puts its isJet argument into isDelivery.
 */
package com.valdefen.android.ui.jetdialogs.deliverytypedialog

import androidx.databinding.ObservableField

import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.ui.base.viewmodel.BaseViewModel

class DeliveryTypeDialogViewModel(jetRepositoryImpl: JetProductRepository) : BaseViewModel()
{
    val showProgress = ObservableField(false)
    val isCargo = ObservableField(false)
    val isDelivery = ObservableField(false)

    fun setDialogState(isCargo: Boolean, isJet: Boolean)
    {
        showProgress.set(true)
        this.isCargo.set(isCargo)
        this.isDelivery.set(isJet)
        // Forces bound views to re-read isDelivery even when set left its value unchanged.
        isDelivery.notifyChange()
    }

}
