/*
 * Main-thread task that passes the handler and both Uris to the save state's export callback. The
 * callback must be set before run, because the !! throws a NullPointerException when it is null.
 */
package app.editor.state

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Invokes the save state's export callback.
 */
class SaveRunnable(
    private val saveState: EditorSaveState,
    private val stateHandler: StateHandler,
    private val sourceUri: Uri?,
    private val targetUri: Uri?
) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        saveState.exportCallback!!.onExport(stateHandler, sourceUri, targetUri)
    }
}
