package app.ui.base

import androidx.lifecycle.ViewModel

/**
 * Screens extend ViewModel through this type so they share one base class.
 */
abstract class BaseScreen : ViewModel()
