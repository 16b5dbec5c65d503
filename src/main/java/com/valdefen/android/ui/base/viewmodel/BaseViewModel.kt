package com.valdefen.android.ui.base.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * Base of the newer screens' view models. inProgress is raised by start and lowered by finish
 * around a request, so a bound layout can show its progress.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Observable so a data-bound layout follows it without a lifecycle owner.
     */
    val inProgress = ObservableBoolean(false)

    fun start() {
        inProgress.set(true)
    }

    fun finish() {
        inProgress.set(false)
    }
}
