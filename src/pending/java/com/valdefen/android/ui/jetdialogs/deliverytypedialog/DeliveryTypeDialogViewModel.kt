package com.valdefen.android.ui.jetdialogs.deliverytypedialog

import androidx.databinding.ObservableField

import common.app.core.data.source.repository.impl.jet.JetProductRepository
import common.app.core.ui.base.viewmodel.BaseViewModel

class DeliveryTypeDialogViewModel(jetRepositoryImpl: JetProductRepository) : BaseViewModel()
{
    val showProgress = ObservableField(false)
    val isCargo = ObservableField(false)
    val isDelivery = ObservableField(false)

    /**
     * The isJet argument is stored in isDelivery; showProgress is always set true and only
     * isDelivery gets an explicit notifyChange.
     */
    fun setDialogState(isCargo: Boolean, isJet: Boolean)
    {
        showProgress.set(true)
        this.isCargo.set(isCargo)
        this.isDelivery.set(isJet)
        isDelivery.notifyChange()
    }

}
