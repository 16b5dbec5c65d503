/*
 * Marks a type that exposes a settable state handler.
 */
package app.state

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

interface HasStateHandler {
    var stateHandler: StateHandler
}
