package common.model.state.extensions

import app.state.HasStateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Binds the state handler to an object that needs one.
 */
fun HasStateHandler.bindStateHandlerSafe(stateHandler: StateHandler) {
    this.stateHandler = stateHandler
}
