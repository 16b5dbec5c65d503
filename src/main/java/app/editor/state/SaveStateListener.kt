/*
 * Adapts a Kotlin function to EditorSaveState.ExportCallback so a lambda can act as the export
 * callback, passing all three arguments through unchanged.
 */
package app.editor.state

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Forwards export callbacks to the given function.
 */
class SaveStateListener(
    private val callback: (StateHandler, Uri?, Uri?) -> Unit
) : EditorSaveState.ExportCallback {
    override fun onExport(stateHandler: StateHandler, sourceUri: Uri?, targetUri: Uri?) {
        callback(stateHandler, sourceUri, targetUri)
    }
}
