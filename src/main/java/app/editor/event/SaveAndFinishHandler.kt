/*
 * Callable that ignores the state handler and passes the source and result URIs to the activity's
 * saveResult, with its flag set to true.
 */
package app.editor.event

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.EditorActivity

class SaveAndFinishHandler(val activity: EditorActivity) : (StateHandler, Uri?, Uri?) -> Unit {
    override fun invoke(stateHandler: StateHandler, sourceUri: Uri?, resultUri: Uri?) {
        activity.saveResult(sourceUri, resultUri, true)
    }
}
