/*
 * Exposes the given SessionInitializer as dataManager for TutorialActivity's preference write.
 */
package com.valdefen.android.ui.tutorial

import app.session.init.SessionInitializer
import app.ui.base.BaseScreen

class TutorialViewModel(dataManagerImp: SessionInitializer) : BaseScreen() {
    val dataManager: SessionInitializer = dataManagerImp

}
