/*
 * Main screen view model with no members beyond those of BaseScreen.
 */
package com.valdefen.android.ui.home

import app.ui.base.BaseScreen
import app.session.init.SessionInitializer

class MainViewModel(dataManagerImp: SessionInitializer) : BaseScreen() {
}
