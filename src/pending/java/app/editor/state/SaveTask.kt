/*
 * Thread task that passes the handler and Uris to owner.callback.onExport and then calls
 * ThreadUtils.finishTask. If the callback throws, finishTask is not reached.
 */
package app.editor.state

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Runs the owner's export callback.
 */
class SaveTask(
    private val owner: SaveOwner,
    private val stateHandler: StateHandler,
    private val sourceUri: Uri?,
    private val targetUri: Uri?
) : ThreadUtils.ThreadRunnable() {
    override fun run() {
        owner.callback.onExport(stateHandler, sourceUri, targetUri)
        ThreadUtils.finishTask()
    }
}
