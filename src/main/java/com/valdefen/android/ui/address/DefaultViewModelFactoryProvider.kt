/*
 * Supplies the activity's default ViewModel factory whenever invoked, serving as ViewModelLazy's
 * factory producer.
 */
package com.valdefen.android.ui.address

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
