/*
 * When a save is reported, queues a SaveResultTask with both URIs to return the result from the
 * owner's activity.
 */
package app.editor.event

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

class SaveStateListener(val owner: SaveOwner) : EditorSaveState.a {
    override fun a(stateHandler: StateHandler, uri: Uri?, previewUri: Uri?) {
        // The owner's activity must be non-null here, or this throws.
        val activity = owner.activity!!
        ThreadUtils.d().addTask(SaveResultTask(activity, uri, previewUri, "OnResultSaving"))
    }
}
