/*
 * Hands ViewModelLazy the activity's own ViewModelStore, scoping view models to that activity.
 */
package com.valdefen.android.ui.address

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
