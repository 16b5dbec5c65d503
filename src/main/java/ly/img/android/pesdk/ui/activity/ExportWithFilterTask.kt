/*
 * Exports the current picture with its filter applied, away from the UI thread. run loads the
 * source and calls prepareOutput, whose job starts the export with a SaveStateListener built
 * around this task. Because the task is a (StateHandler, Uri?, Uri?) function, invoke then
 * receives the source and result URIs and queues a SaveResultTask on the worker.
 */
package ly.img.android.pesdk.ui.activity

import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import app.core.AppContext
import android.net.Uri
import app.editor.event.SaveResultTask
import app.editor.state.SaveStateListener

class ExportWithFilterTask(name: String, taskName: String, private val activity: CameraPreviewActivity, private val handler: StateHandler) : ThreadUtils.WorkerTask(taskName), (StateHandler, Uri?, Uri?) -> Unit {


    override fun run() {
        handler[LoadState::class].loadSource()

        val job: () -> Unit = {
            val editorSaveState = activity.editorSaveStateLazy
            val listener = SaveStateListener(this)
            editorSaveState.startExport(AppContext.getContext(), listener, null)
        }
        activity.editorSaveStateLazy.prepareOutput(activity, job)
    }

    /** The export is done: the camera screen returns the filtered photo. */
    override fun invoke(stateHandler: StateHandler, sourceUri: Uri?, resultUri: Uri?) {
        ThreadUtils.getWorker().addTask(SaveResultTask(activity, resultUri, sourceUri, "OnResultSaving"))
    }
}
